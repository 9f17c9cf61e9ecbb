package com.didi.flutter.uni_im;

import android.content.Context;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.flutter.uni_im.config.BusinessConfigHelper;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

import util2.SafeParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves the IM channels from the IM engine: unread counts go to the listeners Dart registered,
 * and chats open on the engine's pages.
 */
public class UniImServiceImpl implements UniBasicImService {
    private final Logger2 logger = LoggerFactory.getLogger("UniImServiceImpl");

    public final Context context;
    public final Map<String, OnRegisterChatMessageListenerCallback> chatListeners = new HashMap<>();
    public OnRegisterSessionMessageListenerCallback sessionListener;
    public OnRegisterAllChatMessageListenerCallback allChatListener;
    public OnRegisterNewMessageListenerCallback newMessageListener;

    public UniImServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void registerChatMessageListener(String sessionId, OnRegisterChatMessageListenerCallback callback) {
        chatListeners.put(sessionId, callback);
    }

    @Override
    public void unregisterChatMessageListener(String sessionId) {
        chatListeners.remove(sessionId);
    }

    @Override
    public void notifyChatMessageArrive(String sessionId) {
        OnRegisterChatMessageListenerCallback callback = chatListeners.get(sessionId);
        if (callback == null) {
            return;
        }
        UniChatMessageModel model = new UniChatMessageModel();
        model.setSessionId(sessionId);
        model.setUnReadCount(IMEngine.getInstance(context).getUnreadCount(sessionId));
        callback.onEvent(model);
    }

    @Override
    public void registerSessionMessageListener(OnRegisterSessionMessageListenerCallback callback) {
        sessionListener = callback;
    }

    @Override
    public void unregisterSessionMessageListener() {
        sessionListener = null;
    }

    @Override
    public void notifySessionMessageArrive() {
        if (sessionListener == null) {
            return;
        }
        UnreadCountModel2 model = new UnreadCountModel2();
        model.setUnReadCount(IMEngine.getInstance(context).getAllUnreadCount());
        sessionListener.onEvent(model);
    }

    @Override
    public void registerAllChatMessageListener(OnRegisterAllChatMessageListenerCallback callback) {
        allChatListener = callback;
    }

    @Override
    public void unregisterAllChatMessageListener() {
        allChatListener = null;
    }

    @Override
    public void notifyAllChatMessageArrive() {
        if (allChatListener == null) {
            return;
        }
        UnreadCountModel model = new UnreadCountModel();
        model.setUnReadCount(IMEngine.getInstance(context).getAllUnreadCount());
        allChatListener.onEvent(model);
    }

    @Override
    public void registerNewMessageListener(OnRegisterNewMessageListenerCallback callback) {
        newMessageListener = callback;
    }

    @Override
    public void unregisterNewMessageListener() {
        newMessageListener = null;
    }

    @Override
    public void startChatDetail(ChatSessionModel model) {
        if (model == null) {
            return;
        }
        IMBusinessParam param = new IMBusinessParam();
        param.setSessionId(model.sessionId);
        param.setSecret(model.imSecret);
        param.setSelfUid(SafeParser.parseLongOrZero(model.userId));
        param.setSelfUserName(model.userName);
        param.setSelfUserAvatar(model.userAvatarUrl);
        param.setPeerUid(SafeParser.parseLongOrZero(model.peerUserId));
        param.setPeerUserName(model.peerUserName);
        param.setPeerUserAvatar(model.peerAvatarUrl);
        param.setsOrderId(model.orderId);
        param.setExtendPayLoad(model.extendPayLoad);
        param.setSceneKey(model.shortMessageSceneKey);
        logger.info("startChatDetail " + model.sessionId);
        IMEngine.getInstance(context).startChatDetailActivity(context, param, 0);
    }

    @Override
    public void startChatList(PageConfigModel model) {
        IMEngine.getInstance(context).startChatListActivity(context);
    }

    @Override
    public String generateSessionId(UserInfoModel model) {
        return String.valueOf(IMEngine.generateSessionId((int) model.businessId, SafeParser.parseLongOrZero(model.uid)));
    }

    @Override
    public void saveBusinessConfig(String type, PoiMessageModel model) {
        BusinessConfigHelper.sendLocation(type, model);
    }

    /**
     * Dart disposed a listener: it is dropped wherever it is held.
     */
    @Override
    public void dispose(DisposableCallback callback) {
        chatListeners.values().remove(callback);
        if (sessionListener == callback) {
            sessionListener = null;
        }
        if (allChatListener == callback) {
            allChatListener = null;
        }
        if (newMessageListener == callback) {
            newMessageListener = null;
        }
    }
}
