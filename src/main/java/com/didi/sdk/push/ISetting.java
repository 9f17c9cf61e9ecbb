package com.didi.sdk.push;

/**
 * Supplies the push connection settings as JSON.
 */
public interface ISetting {
    String getSettings();
}
