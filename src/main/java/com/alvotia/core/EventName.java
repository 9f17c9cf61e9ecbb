package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventName {
    String EMPTY = "";
    String PING = "ping";
    String SDK_DETECTION = "sdk_detection";
    String LOCALIZED_EVENT = "localized_event";
    String POV_EVENT = "pov_event";
    String AUTH = "auth";
    String IRREGULARITY_BITMAP = "irregularity_bitmap";
    String LOCATION_COLLECTION_ENABLED = "location_collection_enabled";
    String INIT_SDK = "init_sdk";
    String FOREGROUND = "foreground";
}
