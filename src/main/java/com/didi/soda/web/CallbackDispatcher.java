/*
 * Contract for keeping JsReply callbacks by key and later invoking them with results.
 */
package com.didi.soda.web;

import com.didi.onehybrid.jsbridge.JsReply;

public interface CallbackDispatcher {
    void invoke(String key, Object... result);

    void register(String key, JsReply sodaCallback);
}
