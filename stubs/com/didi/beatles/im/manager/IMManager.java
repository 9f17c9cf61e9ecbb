// Stand-in for the IM SDK's manager, the side that talks to the IM server (a host). No IM server
// runs here: reports and sends are answered as failed.
package com.didi.beatles.im.manager;

import android.app.Activity;

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback;
import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.module.IIMMessageModule;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.net.IMNetCallback;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;
import com.didi.beatles.im.plugin.IMPluginDbCallBack;
import com.didi.beatles.im.utils.IMLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class IMManager {

    public static final int ERROR_NO_SERVER = -1;

    private static final IMManager INSTANCE = new IMManager();

    private final IIMMessageModule messageModule = new NoServerMessageModule();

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
            IMLog.d("[getComplainTypeAndContent] no IM server");
            callback.failure(new IOException("no IM server"));
        }

        @Override
        public void submitComplain(IMComplainSubmitData data, String remark, List<Integer> typeIds,
                                   List<IMComplainMsgInfo> messages, IMNetCallback<IMBaseResponse> callback) {
            IMLog.d("[submitComplain] no IM server, session " + (data != null ? data.getSid() : null));
            callback.failure(new IOException("no IM server"));
        }
    }
}
