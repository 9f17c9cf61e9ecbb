// Stand-in for the IM SDK's manager, the side that talks to the IM server (a host). No IM server
// runs here: reports and sends are answered as failed.
package com.didi.beatles.im.manager;

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback;
import com.didi.beatles.im.module.IIMMessageModule;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.utils.IMLog;

import java.util.Map;

public final class IMManager {

    public static final int ERROR_NO_SERVER = -1;

    private static final IMManager INSTANCE = new IMManager();

    private IMManager() {
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** No chat is synced here, so there is no message store. */
    public IIMMessageModule getMessageModel() {
        return null;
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
}
