package com.didichuxing.pkg.download.error;

/**
 * Thrown by DownloadMgr.init when the provider lacks what the module needs.
 */
public class SDKInitException extends Exception {
    public SDKInitException(String message) {
        super(message);
    }
}
