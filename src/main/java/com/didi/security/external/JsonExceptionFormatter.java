/*
 * Appends a JSONException's message to the given builder and returns the builder's whole
 * accumulated text.
 */
package com.didi.security.external;

import org.json.JSONException;

public final class JsonExceptionFormatter {

    public static String appendMessage(JSONException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }
}
