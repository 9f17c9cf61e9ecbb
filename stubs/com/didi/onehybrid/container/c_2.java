// Stand-in for the hybrid web container SDK: the web view client of a container's pages.
package com.didi.onehybrid.container;

import android.webkit.WebViewClient;

public class c_2 extends WebViewClient {

    protected final HybridableContainer container;

    public c_2(HybridableContainer container) {
        this.container = container;
    }
}
