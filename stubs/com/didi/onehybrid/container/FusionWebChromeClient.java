// Stand-in for the hybrid web container SDK: the chrome client of a container's web view.
package com.didi.onehybrid.container;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class FusionWebChromeClient extends WebChromeClient {

    protected final FusionWebView fusionWebView;

    public FusionWebChromeClient(FusionWebView webView) {
        this.fusionWebView = webView;
    }

    /** The file chooser of older web views; a page's chooser is handled by subclasses. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
