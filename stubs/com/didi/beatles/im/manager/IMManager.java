// Stand-in for the IM SDK's manager, the side that talks to the IM server (a host). No IM server
// runs here: reports and sends are answered as failed; the messages of a chat are kept here only,
// and so are the complaint types and rules it offers and the complaints it takes.
package com.didi.beatles.im.manager;

import android.app.Activity;

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback;
import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse.BodyBean.ComplaintInfoBean;
import com.didi.beatles.im.api.entity.IMConfigResponse;
import com.didi.beatles.im.api.entity.IMLocationEntity;
import com.didi.beatles.im.api.entity.IMSendMessageResponse;
import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.module.IIMGlobalModule;
import com.didi.beatles.im.module.IIMSessionModule;
import com.didi.beatles.im.module.IMMessageCallback;
import com.didi.beatles.im.module.IMModifyHelperForbidCallback;
import com.didi.beatles.im.module.IMSendMessageCallback;
import com.didi.beatles.im.module.IMSessionCallback;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.picture.entity.IMLocalMedia;
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig;
import com.didi.beatles.im.utils.UiThreadHandler;
import com.didi.beatles.im.module.IIMMessageModule;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.net.IMNetCallback;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;
import com.didi.beatles.im.plugin.IMPluginDbCallBack;
import com.didi.beatles.im.utils.IMLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class IMManager {

    public static final int ERROR_NO_SERVER = -1;

    private static final IMManager INSTANCE = new IMManager();

    /** Status of a message on its way, and of one the server did not take. */
    public static final int STATUS_SENDING = 100;
    public static final int STATUS_FAILED = 300;

    private final NoServerMessageModule messageModule = new NoServerMessageModule();

    private final IIMSessionModule sessionModule = new NoServerSessionModule();

    private final IIMGlobalModule globalModule = new NoServerGlobalModule();

    private WeakReference<MessageAdapter> messageAdapter = new WeakReference<>(null);

    private WeakReference<Activity> chatPageActivity = new WeakReference<>(null);

    private IMManager() {
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** No chat is synced here: the message store holds nothing and every request to the server fails. */
    public IIMMessageModule getMessageModel() {
        return messageModule;
    }

    /** No chat is synced here: the session store knows only the chats the pages open. */
    public IIMSessionModule getSessionModel() {
        return sessionModule;
    }

    public IIMGlobalModule getGlobalModel() {
        return globalModule;
    }

    /** The complaints taken, oldest first. */
    public List<Complaint> getComplaints() {
        return Collections.unmodifiableList(messageModule.complaints);
    }

    /** A complaint as submitted: the session it is about, the remark, the types and the messages chosen. */
    public static final class Complaint {
        public final IMComplainSubmitData data;
        public final String remark;
        public final List<Integer> typeIds;
        public final List<IMComplainMsgInfo> messages;

        Complaint(IMComplainSubmitData data, String remark, List<Integer> typeIds, List<IMComplainMsgInfo> messages) {
            this.data = data;
            this.remark = remark;
            this.typeIds = typeIds;
            this.messages = messages;
        }
    }

    public void setmMessageAdapter(MessageAdapter adapter) {
        messageAdapter = new WeakReference<>(adapter);
    }

    /** The last message of a chat, kept with the chat for its entry in a session list. */
    public void updateSession(IMMessage message) {
        IMLog.d("[updateSession] session " + (message != null ? message.getSid() : null));
    }

    /**
     * A message changed here (read, say): the chat keeps the message itself, so the change is kept
     * with it; no server is told.
     */
    public void updateMessage(IMMessage message) {
        IMLog.d("[updateMessage] session " + (message != null ? message.getSid() : null));
    }

    /** No unread count is kept without an IM server, so there is no red dot to clear. */
    public void clearIMRedDot() {
    }

    public void setIMChatPageActivity(Activity activity) {
        chatPageActivity = new WeakReference<>(activity);
    }

    public Activity getIMChatPageActivity() {
        return chatPageActivity.get();
    }

    public void reportMessageStatus(int productId, int pluginId, int opType, Map<String, Object> detailMap,
                                    String path, IMReportMessageStatusCallback callback) {
        IMLog.d("[reportMessageStatus] no IM server, product " + productId + " plugin " + pluginId);
        if (callback != null) {
            callback.onFailure(ERROR_NO_SERVER, "no IM server");
        }
    }

    public void sendTextMessage(IMBusinessParam param, int messageType, String content, int source, Object ext,
                                IMAccessSendMessageCallback callback) {
        IMLog.d("[sendTextMessage] no IM server, type " + messageType);
        if (callback != null) {
            callback.onSendStatusChanged(ERROR_NO_SERVER, content, "no IM server");
        }
    }

    public void sendImageMessage(IMBusinessParam param, int messageType, String filePath, int source, Object ext,
                                 IMAccessSendMessageCallback callback) {
        IMLog.d("[sendImageMessage] no IM server, type " + messageType);
        if (callback != null) {
            callback.onSendStatusChanged(ERROR_NO_SERVER, filePath, "no IM server");
        }
    }

    private static final class NoServerMessageModule implements IIMMessageModule {

        private final Map<Long, List<IMMessage>> messagesOfSession = new ConcurrentHashMap<>();

        private final Map<Long, List<IMMessageCallback>> callbacksOfSession = new ConcurrentHashMap<>();

        private final AtomicLong lastMid = new AtomicLong(System.currentTimeMillis());

        /** The complaint types offered, ids 1 on, and the address of the complaint rules. */
        private static final String[] COMPLAIN_TYPES = {"Rude or offensive", "Harassment", "Spam or advertising"};
        private static final String COMPLAIN_RULES_LINK = "https://help.im.example/complain-rules";

        private final List<Complaint> complaints = new CopyOnWriteArrayList<>();

        @Override
        public void loadHistoryMessageByMid(long sid, long mid, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                            IMPluginDBSearchCallBack callback) {
            callback.error("no IM server");
        }

        @Override
        public void updateDataByPluginId(long sid, long mid, int pluginId, String data, IMPluginDbCallBack callback) {
            callback.error("no IM server");
        }

        @Override
        public void insertOrReplacePlugin(long sid, long mid, String plugin, IMPluginDbCallBack callback) {
            callback.error("no IM server");
        }

        @Override
        public void getComplainTypeAndContent(IMBusinessParam param, IMNetCallback<IMComplainTypeResponse> callback) {
            ComplaintInfoBean info = new ComplaintInfoBean();
            List<ComplaintInfoBean.TypeListBean> types = new ArrayList<>();
            for (int i = 0; i < COMPLAIN_TYPES.length; i++) {
                ComplaintInfoBean.TypeListBean type = new ComplaintInfoBean.TypeListBean();
                type.setId(i + 1);
                type.setType(COMPLAIN_TYPES[i]);
                types.add(type);
            }
            info.setType_list(types);
            ComplaintInfoBean.RulesContBeanX rules = new ComplaintInfoBean.RulesContBeanX();
            rules.setLink(COMPLAIN_RULES_LINK);
            info.setRules_cont(rules);
            IMComplainTypeResponse response = new IMComplainTypeResponse();
            response.setBody(new IMComplainTypeResponse.BodyBean());
            response.getBody().setComplaint_info(info);
            UiThreadHandler.post(() -> callback.success(response));
        }

        @Override
        public void submitComplain(IMComplainSubmitData data, String remark, List<Integer> typeIds,
                                   List<IMComplainMsgInfo> messages, IMNetCallback<IMBaseResponse> callback) {
            IMLog.d("[submitComplain] session " + (data != null ? data.getSid() : null) + " types " + typeIds);
            if (data == null || data.getSid() == 0 || typeIds == null || typeIds.isEmpty()) {
                UiThreadHandler.post(() -> callback.failure(new IOException("a complaint names its session and a type")));
                return;
            }
            complaints.add(new Complaint(data, remark, new ArrayList<>(typeIds), messages != null ? new ArrayList<>(messages) : new ArrayList<>()));
            UiThreadHandler.post(() -> callback.success(new IMBaseResponse()));
        }

        @Override
        public void registerMessageCallback(IMMessageCallback callback, long sid) {
            if (callback != null) {
                callbacksOfSession.computeIfAbsent(sid, k -> new CopyOnWriteArrayList<>()).add(callback);
            }
        }

        @Override
        public void unregisterMessageCallback(IMMessageCallback callback, long sid) {
            List<IMMessageCallback> callbacks = callbacksOfSession.get(sid);
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }

        @Override
        public void pullSingleMessage(int businessId, long sid, int source) {
            IMLog.d("[pullSingleMessage] no IM server to pull from");
        }

        @Override
        public void clearHolders() {
        }

        /**
         * Answers the kept messages of the chat: those after lastId when loading new ones, else the
         * last count before lastId (before all when lastId is 0), oldest first.
         */
        @Override
        public void loadHistoryMessage(long sid, long lastId, int count, boolean isLoadNew, boolean fromServer,
                                       Object extra, int businessId, int sessionType) {
            List<IMMessage> kept = messagesOf(sid);
            List<IMMessage> page = new ArrayList<>();
            synchronized (kept) {
                for (IMMessage message : kept) {
                    if (isLoadNew ? message.getMid() > lastId : lastId == 0 || message.getMid() < lastId) {
                        page.add(message);
                    }
                }
            }
            List<IMMessage> result = isLoadNew || page.size() <= count ? page : new ArrayList<>(page.subList(page.size() - count, page.size()));
            UiThreadHandler.post(() -> {
                for (IMMessageCallback callback : callbacksOf(sid)) {
                    callback.onHistoryMessageLoad(result, isLoadNew);
                }
            });
        }

        @Override
        public void insertMessage(IMMessage message) {
            if (message == null) {
                return;
            }
            if (message.getMid() == 0) {
                message.setMid(lastMid.incrementAndGet());
            }
            List<IMMessage> kept = messagesOf(message.getSid());
            synchronized (kept) {
                kept.add(message);
            }
        }

        @Override
        public void getMessageReadStatus(long sid, List<Long> mids) {
            IMLog.d("[getMessageReadStatus] no IM server, session " + sid);
        }

        @Override
        public void pushMessageReadStatus(long sid, List<Long> mids) {
            IMLog.d("[pushMessageReadStatus] no IM server, session " + sid);
        }

        @Override
        public void handleExpiredPicture(long sid) {
            IMLog.d("[handleExpiredPicture] no IM server, session " + sid);
        }

        @Override
        public IMMessage sendTextMessage(String content, int type, IMBusinessParam param, IMSession session, Object extra,
                                         int source, IMSendMessageCallback callback) {
            return send(newMessage(session, type, content), callback);
        }

        @Override
        public IMMessage sendTextMessage(IMMessage message, IMBusinessParam param, IMSession session,
                                         IMSendMessageCallback callback) {
            return send(message, callback);
        }

        @Override
        public void sendTextMessageNotInsertDb(String content, int type, IMBusinessParam param, IMSession session,
                                               Object extra, int source, long sourceMid, ResponseCallback callback) {
            IMSendMessageResponse response = noServerResponse();
            UiThreadHandler.post(() -> callback.onResponse(response));
        }

        @Override
        public IMMessage sendAudioMessage(String voicePath, int seconds, IMBusinessParam param, IMSession session,
                                          IMSendMessageCallback callback) {
            return send(newMessage(session, 131072, voicePath), callback);
        }

        @Override
        public IMMessage sendAudioMessage(IMMessage message, IMBusinessParam param, IMSession session,
                                          IMSendMessageCallback callback) {
            return send(message, callback);
        }

        @Override
        public IMMessage sendEmojiMessage(String emojiId, String emojiKey, String emojiPrefix, String emojiDesc,
                                          IMBusinessParam param, IMSession session) {
            return send(newMessage(session, 327680, emojiDesc), null);
        }

        @Override
        public IMMessage sendImageMessage(String imageUrl, String imageFid, int width, int height,
                                          IMBusinessParam param, IMSession session) {
            return send(newMessage(session, 196608, imageUrl), null);
        }

        @Override
        public IMMessage sendImageMessage(IMMessage message, IMBusinessParam param, IMSession session) {
            return send(message, null);
        }

        @Override
        public void sendImageMessage(List<IMLocalMedia> media, IMBusinessParam param, IMSession session,
                                     MessageListCallback callback) {
            List<IMMessage> sent = new ArrayList<>();
            for (IMLocalMedia item : media) {
                sent.add(send(newMessage(session, 196608, item.path), null));
            }
            callback.onMessages(sent);
        }

        @Override
        public void sendImageMessageNoDown(String imageUrl, String imageFid, int width, int height,
                                           IMBusinessParam param, IMSession session, MessageListCallback callback) {
            callback.onMessages(Collections.singletonList(send(newMessage(session, 196608, imageUrl), null)));
        }

        @Override
        public IMMessage sendLocationMessage(IMLocationEntity location, int type, IMBusinessParam param, IMSession session) {
            return send(newMessage(session, type, location != null ? location.displayname : null), null);
        }

        @Override
        public IMMessage sendPluginMessage(int pluginId, String actionUrl, String text, int eid, IMBusinessParam param,
                                           IMSession session, IMSendMessageCallback callback) {
            return send(newMessage(session, 65536, text), callback);
        }

        @Override
        public void sendStreetViewMessage(int index, IMBusinessParam param, IMSession session) {
            IMLog.d("[sendStreetViewMessage] no IM server, session " + (session != null ? session.getSessionId() : null));
        }

        private IMMessage newMessage(IMSession session, int type, String content) {
            IMMessage message = new IMMessage();
            message.setSid(session != null ? session.getSessionId() : 0L);
            message.setSenderUid(IMContextInfoHelper.getUid());
            message.setType(type);
            message.setContent(content);
            return message;
        }

        /**
         * Keeps the message with its chat and answers it as not sent: there is no server to take it.
         */
        private IMMessage send(IMMessage message, IMSendMessageCallback callback) {
            message.setStatus(STATUS_SENDING);
            if (message.getMid() == 0) {
                insertMessage(message);
            }
            IMLog.d("[send] no IM server, session " + message.getSid() + " type " + message.getType());
            IMSendMessageResponse response = noServerResponse();
            UiThreadHandler.post(() -> {
                message.setStatus(STATUS_FAILED);
                for (IMMessageCallback messageCallback : callbacksOf(message.getSid())) {
                    messageCallback.onSendStatusChanged(message, message.getType(), response);
                }
                if (callback != null) {
                    callback.onError(message.getContent(), response.errno, response.errmsg);
                }
            });
            return message;
        }

        private IMSendMessageResponse noServerResponse() {
            IMSendMessageResponse response = new IMSendMessageResponse();
            response.errno = ERROR_NO_SERVER;
            response.errmsg = "no IM server";
            return response;
        }

        private List<IMMessage> messagesOf(long sid) {
            return messagesOfSession.computeIfAbsent(sid, k -> Collections.synchronizedList(new ArrayList<>()));
        }

        private List<IMMessageCallback> callbacksOf(long sid) {
            List<IMMessageCallback> callbacks = callbacksOfSession.get(sid);
            return callbacks != null ? callbacks : Collections.emptyList();
        }
    }

    private static final class NoServerSessionModule implements IIMSessionModule {

        private final List<IMSessionCallback> callbacks = new CopyOnWriteArrayList<>();

        @Override
        public void registerSessionCallback(IMSessionCallback callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterSessionCallback(IMSessionCallback callback) {
            callbacks.remove(callback);
        }

        /** No session is synced here: the page goes on with the session its params describe. */
        @Override
        public void getSessionFromLocal(long sessionId, IMSessionCallback callback) {
            UiThreadHandler.post(() -> callback.onSessionLoad(new ArrayList<>()));
        }

        @Override
        public void syncSessionStatus(int businessId, int type, IMBusinessParam param, IMSession session,
                                      IMSessionCallback callback) {
            IMLog.d("[syncSessionStatus] no IM server");
            if (callback != null) {
                UiThreadHandler.post(() -> callback.onSessionOptionResult(null, ERROR_NO_SERVER));
            }
        }

        @Override
        public void clearUnreadCount(long sessionId) {
        }

        @Override
        public void clearHolders() {
        }

        @Override
        public void updateSessionEnableStatus(long sessionId, boolean enable, int input) {
            IMLog.d("[updateSessionEnableStatus] session " + sessionId + " " + enable);
        }

        @Override
        public void markHasInsertAddCommonWordGuideMsg(long sessionId, boolean inserted) {
        }

        @Override
        public void modifyHelperForbidState(long sessionId, boolean forbid, IMModifyHelperForbidCallback callback) {
            if (callback != null) {
                callback.onFailed("no IM server");
            }
        }
    }

    private static final class NoServerGlobalModule implements IIMGlobalModule {

        @Override
        public void loadGlobalConfig(boolean force) {
            IMLog.d("[loadGlobalConfig] no IM server");
        }

        @Override
        public List<IMBottomGuideConfig> getBtmGuideConfigList(int businessId) {
            return new ArrayList<>();
        }

        @Override
        public IMConfigResponse.ForbidConfig getForbidConfig() {
            return null;
        }
    }
}
