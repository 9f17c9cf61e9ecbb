// Stand-in for the hybrid web container SDK: the page that the JS modules ask to change its UI.
package com.didi.onehybrid.container;

public interface UpdateUIHandler {
    void updateUI(String event, Object... args);
}
