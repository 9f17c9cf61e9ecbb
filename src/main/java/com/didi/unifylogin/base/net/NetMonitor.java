package com.didi.unifylogin.base.net;

/**
 * Told the outcome of each passport request, when the host sets one.
 */
public interface NetMonitor {
    void onResult(String url, boolean success);
}
