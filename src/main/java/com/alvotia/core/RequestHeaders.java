/*
 * Builds the two custom headers sent with API requests: the request mode and the app state. The
 * StringDef is kept only in source, so REALTIME and BULK are checked by lint and not at runtime.
 */
package com.alvotia.core;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public final class RequestHeaders {
    private static final String REQUEST_MODE_HEADER = "ICG-Request-Mode";
    private static final String APP_STATE_HEADER = "ICG-App-State";

    private RequestHeaders() {
    }

    @StringDef({RequestModeAnnotation.REALTIME, RequestModeAnnotation.BULK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestModeAnnotation {
        String REALTIME = "realtime";
        String BULK = "bulk";
    }

    /**
     * A new map is created on each call, so callers may add to it freely; both values are stored
     * exactly as passed.
     */
    public static HashMap<String, String> headers(String requestMode, String appState) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(REQUEST_MODE_HEADER, requestMode);
        headers.put(APP_STATE_HEADER, appState);

        return headers;
    }
}
