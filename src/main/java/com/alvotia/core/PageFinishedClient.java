/*
 * Waits for the SDK page to finish loading, then runs a script in the same WebView built from the
 * task's payload and the profile's country code.
 */
package com.alvotia.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
    private final LoadTask task;

    PageFinishedClient(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The format string receives the payload first and the country code second, so its
        // placeholders must follow that order.
        task.loader.webView.evaluateJavascript(
                String.format(WebSdkResources.SCRIPT_FORMAT, task.payload, task.profile.getCountryCode()),
                new EvaluateCallback(this));
    }
}
