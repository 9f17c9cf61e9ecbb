// Stand-in for the hybrid web container SDK: the reply to one JS call, sent back into the page that made it.
package com.didi.onehybrid.jsbridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsCallback implements JsReply {

    private final WebView webView;
    private final String callbackId;

    public JsCallback(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void onCallback(Object... args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        final String script = "window.__fusion_callback && window.__fusion_callback("
                + JSONObject.quote(callbackId) + "," + array + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    public void replySuccess() {
        onCallback();
    }

    public void onCallBack(Object... args) {
        onCallback(args);
    }

    @Override
    public void send(Object... args) {
        onCallback(args);
    }
}
