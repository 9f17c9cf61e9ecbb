/*
 * Process-wide store of pending JsReply callbacks: register keeps the first callback given for a
 * key, and invoke sends results to it once and then drops it.
 */
package com.didi.soda.web;

import androidx.annotation.RestrictTo;

import com.didi.onehybrid.jsbridge.JsReply;
import com.didi.soda.web.tools.LogUtil;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class WebFusionCallback implements CallbackDispatcher {

    public HashMap<String, JsReply> callbacks;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    public static final class INSTANCE_HOLDER {
        private static WebFusionCallback INSTANCE = new WebFusionCallback();

        private INSTANCE_HOLDER() {
        }
    }

    public static WebFusionCallback getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    private WebFusionCallback() {
        if (null == callbacks) {
            callbacks = new HashMap<>();
        }
    }

    @Override
    public void invoke(String key, Object... result) {
        JsReply sodaCallback = callbacks.get(key);
        if (null == sodaCallback) {
            LogUtil.log("callbackFusion is null");
            return;
        }
        sodaCallback.send(result);
        // Removing the entry after sending makes each callback one-shot; a second invoke with the
        // same key only logs.
        callbacks.remove(key);
    }

    @Override
    public void register(String key, JsReply sodaCallback) {
        // An existing entry wins, so a new callback for a key that is still pending is dropped.
        if (null != callbacks.get(key)) {
            return;
        }
        callbacks.put(key, sodaCallback);
    }
}
