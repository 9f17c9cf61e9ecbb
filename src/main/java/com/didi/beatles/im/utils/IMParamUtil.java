package com.didi.beatles.im.utils;

import android.text.TextUtils;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

/**
 * The order and source a chat page reports its events with.
 */
public final class IMParamUtil {

    private IMParamUtil() {
    }

    /** The order the chat is about: the opener's, else the one the session names. */
    public static String getTraceOrderId(IMBusinessParam param, IMSession session) {
        if (param != null && !TextUtils.isEmpty(param.getsOrderId())) {
            return param.getsOrderId();
        }
        if (session != null && session.getExtendSessionInfo() != null) {
            return session.getExtendSessionInfo().orderId;
        }
        return null;
    }

    public static String getTraceExtra(IMBusinessParam param, int source) {
        return "source=" + source + (param != null ? "&product=" + param.getProductId() : "");
    }
}
