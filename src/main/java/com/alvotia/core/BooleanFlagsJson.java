/*
 * Converts a FlagsConfig's three boolean fields to and from a JSONObject, using three key strings
 * that CryptoHelper produces once, when the class initializes. toJson builds a new object from the
 * fields. fromJson writes values into a FlagsConfig the caller supplies, so both methods must use
 * the same keys for a round trip to work. Any JSONException is rethrown as a
 * SerializationException that carries a formatted message and the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanFlagsJson {

    /**
     * Resolved during class initialization, before either method can run; the same key serves both
     * writing and reading.
     */
    private static final String flagKeyA =
            CryptoHelper.decryptToString(new byte[]{ });

    private static final String flagKeyB =
            CryptoHelper.decryptToString(new byte[]{ });

    private static final String flagKeyC =
            CryptoHelper.decryptToString(new byte[]{ });


    public static JSONObject toJson(final FlagsConfig flags) throws SerializationException {
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put(flagKeyA, flags.enabled);
            jsonObject.put(flagKeyB, flags.primary);
            jsonObject.put(flagKeyC, flags.secondary);

            return jsonObject;
        } catch (final JSONException e) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    // Only keys present with a non-null value overwrite the current flags.
    public static void fromJson(final FlagsConfig flagsToFill, final JSONObject flagsJson)
            throws SerializationException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null. A present value
            // that is not a boolean makes getBoolean throw, and any fields set by the earlier
            // steps stay changed.
            if(!flagsJson.isNull(flagKeyA)) {
                flagsToFill.enabled = flagsJson.getBoolean(flagKeyA);
            }
            if(!flagsJson.isNull(flagKeyB)) {
                flagsToFill.primary = flagsJson.getBoolean(flagKeyB);
            }
            if(!flagsJson.isNull(flagKeyC)) {
                flagsToFill.secondary = flagsJson.getBoolean(flagKeyC);
            }
        } catch (final JSONException e) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

}
