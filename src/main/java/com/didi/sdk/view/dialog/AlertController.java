package com.didi.sdk.view.dialog;

/**
 * The parts of an alert dialog that its callers choose.
 */
public class AlertController {
    public enum IconType {
        INFO,
        RIGHT
    }
}
