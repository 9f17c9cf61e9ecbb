/*
 * Turns an error response into an SdkException whose message comes from the first entry of the
 * array stored under CoreConstants.VALUE.
 */
package com.alvotia.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

    private static final String EMPTY = "";

    /**
     * Returns null when the key is absent or the array is empty; throws JSONException when the key
     * exists but does not hold an array.
     */
    public SdkException parseError(JSONObject json) throws JSONException {
        if (json.has(CoreConstants.VALUE)) {
            JSONArray errors = json.getJSONArray(CoreConstants.VALUE);

            if (SdkInfo.isInternalBuild()) {
                new StringBuilder().append("Response errors: ").append(errors);
            }

            if (errors.length() > 0) {
                return new SdkException("Request error: " + errors.getString(0));
            }
        }

        return null;
    }

}
