package com.alvotia.core;

import android.webkit.ValueCallback;

/**
 * Receives the string result of the script that PageFinishedClient runs in the WebView.
 */
class EvaluateCallback implements ValueCallback<String> {
    private final PageFinishedClient client;

    EvaluateCallback(PageFinishedClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(String s) {
    }
}
