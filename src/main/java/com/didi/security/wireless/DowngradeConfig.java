package com.didi.security.wireless;

/**
 * The downgrade switches the security server sends as {"data":{"data":"0" or "1"}}; both stay
 * false when no answer came.
 */
public class DowngradeConfig {
    public boolean isDataZero;
    public boolean isDataOne;
}
