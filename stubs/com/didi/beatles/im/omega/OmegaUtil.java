// Stand-in for the IM SDK's chat-page analytics (an analytics host): events are logged.
package com.didi.beatles.im.omega;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.utils.IMLog;

import java.util.Map;

public final class OmegaUtil {
    private OmegaUtil() {
    }

    public static void trackSendMsgOmega(int businessId, long sessionId, int source) {
        IMLog.d("[OmegaUtil] send " + businessId + " " + sessionId + " " + source);
    }

    public static void trackTitleNamePath(String name, IMSession session, int path) {
        IMLog.d("[OmegaUtil] title " + path);
    }

    public static void trackIMEvent(String event, Map<String, Object> params) {
        IMLog.d("[OmegaUtil] " + event + " " + params);
    }

    public static void trackFloatWindowOmega(String event, IMMessage message) {
        trackFloatWindowOmega(event, message, null);
    }

    public static void trackFloatWindowOmega(String event, IMMessage message, Map<String, ?> params) {
        IMLog.d("[OmegaUtil] " + event + " session " + (message != null ? message.getSid() : null) + " " + params);
    }

    public static void trackOperationOmega(int action, IMMessage message) {
        IMLog.d("[OmegaUtil] operation " + action + " session " + (message != null ? message.getSid() : null));
    }

    public static void trackOperationOmegaNew(IMMessage message) {
        IMLog.d("[OmegaUtil] operation opened, session " + (message != null ? message.getSid() : null));
    }
}
