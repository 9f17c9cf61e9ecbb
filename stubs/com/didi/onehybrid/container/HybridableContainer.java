// Stand-in for the hybrid web container SDK: what hosts a web page (its activity, its web view, its UI handler).
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {
    Activity getActivity();

    FusionWebView getWebView();

    UpdateUIHandler getUpdateUIHandler();
}
