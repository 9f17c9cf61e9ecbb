package com.didi.sdk.push;

/**
 * One push connection entry of the settings.
 */
public class PushItem {

    public enum LoadType {
        LOAD_FROM_NAME
    }
}
