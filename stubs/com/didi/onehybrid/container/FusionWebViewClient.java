// Stand-in for the hybrid web container SDK: the web view client of a container's pages.
package com.didi.onehybrid.container;

import android.webkit.WebViewClient;

public class FusionWebViewClient extends WebViewClient {

    protected final HybridableContainer container;

    public FusionWebViewClient(HybridableContainer container) {
        this.container = container;
    }
}
