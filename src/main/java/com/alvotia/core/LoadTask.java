/*
 * Background step that creates a hidden, JavaScript-enabled WebView, stores it on the loader and
 * loads the SDK page. The PageFinishedClient reaches the WebView, payload and profile back through
 * this task.
 */
package com.alvotia.core;

import android.view.View;
import android.webkit.WebView;

class LoadTask extends ThrowingTask {
    final WebViewLoader loader;
    final String payload;
    final DeviceProfile profile;

    LoadTask(WebViewLoader loader, String payload, DeviceProfile profile) {
        this.loader = loader;
        this.payload = payload;
        this.profile = profile;
    }

    @Override
    public void execute() {
        try {
            // Assigning the view to the loader is what lets PageFinishedClient reach it later
            // through task.loader.
            loader.webView = new WebView(WebViewLoader.context(loader));
            loader.webView.setVisibility(View.INVISIBLE);
            loader.webView.getSettings().setJavaScriptEnabled(true);
            loader.webView.setWebViewClient(new PageFinishedClient(this));
            // Any failure while creating or loading the view is swallowed, so the load simply does
            // not happen.
            loader.webView.loadUrl(WebSdkResources.PAGE_URL);
        } catch (Exception ignored) {
        }
    }
}
