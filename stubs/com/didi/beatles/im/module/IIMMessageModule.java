// Stand-in for the IM SDK's message store of the chats synced from the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.api.entity.IMLocationEntity;
import com.didi.beatles.im.api.entity.IMSendMessageResponse;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.net.IMNetCallback;
import com.didi.beatles.im.picture.entity.IMLocalMedia;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;
import com.didi.beatles.im.plugin.IMPluginDbCallBack;

import java.util.List;

public interface IIMMessageModule {

    interface MessageListCallback {
        void onMessages(List<IMMessage> messages);
    }

    interface ResponseCallback {
        void onResponse(IMSendMessageResponse response);
    }

    void loadHistoryMessageByMid(long sid, long mid, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                 IMPluginDBSearchCallBack callback);

    void updateDataByPluginId(long sid, long mid, int pluginId, String data, IMPluginDbCallBack callback);

    void insertOrReplacePlugin(long sid, long mid, String plugin, IMPluginDbCallBack callback);

    void getComplainTypeAndContent(IMBusinessParam param, IMNetCallback<IMComplainTypeResponse> callback);

    void submitComplain(IMComplainSubmitData data, String remark, List<Integer> typeIds,
                        List<IMComplainMsgInfo> messages, IMNetCallback<IMBaseResponse> callback);

    void registerMessageCallback(IMMessageCallback callback, long sid);

    void unregisterMessageCallback(IMMessageCallback callback, long sid);

    void pullSingleMessage(int businessId, long sid, int source);

    void clearHolders();

    void loadHistoryMessage(long sid, long lastId, int count, boolean isLoadNew, boolean fromServer, Object extra,
                            int businessId, int sessionType);

    void insertMessage(IMMessage message);

    void getMessageReadStatus(long sid, List<Long> mids);

    void pushMessageReadStatus(long sid, List<Long> mids);

    void handleExpiredPicture(long sid);

    IMMessage sendTextMessage(String content, int type, IMBusinessParam param, IMSession session, Object extra,
                              int source, IMSendMessageCallback callback);

    IMMessage sendTextMessage(IMMessage message, IMBusinessParam param, IMSession session, IMSendMessageCallback callback);

    void sendTextMessageNotInsertDb(String content, int type, IMBusinessParam param, IMSession session, Object extra,
                                    int source, long sourceMid, ResponseCallback callback);

    IMMessage sendAudioMessage(String voicePath, int seconds, IMBusinessParam param, IMSession session,
                               IMSendMessageCallback callback);

    IMMessage sendAudioMessage(IMMessage message, IMBusinessParam param, IMSession session, IMSendMessageCallback callback);

    IMMessage sendEmojiMessage(String emojiId, String emojiKey, String emojiPrefix, String emojiDesc,
                               IMBusinessParam param, IMSession session);

    IMMessage sendImageMessage(String imageUrl, String imageFid, int width, int height, IMBusinessParam param,
                               IMSession session);

    IMMessage sendImageMessage(IMMessage message, IMBusinessParam param, IMSession session);

    void sendImageMessage(List<IMLocalMedia> media, IMBusinessParam param, IMSession session, MessageListCallback callback);

    void sendImageMessageNoDown(String imageUrl, String imageFid, int width, int height, IMBusinessParam param,
                                IMSession session, MessageListCallback callback);

    IMMessage sendLocationMessage(IMLocationEntity location, int type, IMBusinessParam param, IMSession session);

    IMMessage sendPluginMessage(int pluginId, String actionUrl, String text, int eid, IMBusinessParam param,
                                IMSession session, IMSendMessageCallback callback);

    void sendStreetViewMessage(int index, IMBusinessParam param, IMSession session);
}
