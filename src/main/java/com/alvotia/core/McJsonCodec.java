/*
 * Converts a SettingsSnapshot to and from a JSONObject with five fields: an int level and four
 * boolean switches. The five key names are static strings produced by CryptoHelper.decryptToString
 * when the class loads, and both directions use the same set. Any JSONException is rethrown as a
 * SerializationException that keeps the original as its cause and builds its message from a fixed
 * prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class McJsonCodec {
    private static final String jsonKeyOne = CryptoHelper.decryptToString(new byte[]{});
    private static final String jsonKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    private static final String jsonKeyThree = CryptoHelper.decryptToString(new byte[]{});
    private static final String jsonKeyFour = CryptoHelper.decryptToString(new byte[]{});
    private static final String jsonKeyFive = CryptoHelper.decryptToString(new byte[]{});

    /**
     * Writes every field unconditionally. JSONObject.put throws JSONException for a null key, and
     * the catch below wraps that.
     */
    public static JSONObject toJson(SettingsSnapshot snapshot) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(jsonKeyOne, snapshot.level);
            json.put(jsonKeyTwo, snapshot.locationEnabled);
            json.put(jsonKeyThree, snapshot.wifiEnabled);
            json.put(jsonKeyFour, snapshot.bluetoothEnabled);
            json.put(jsonKeyFive, snapshot.gpsEnabled);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * This is a partial update. A key that is missing or holds JSON null leaves the snapshot's
     * current value untouched. A present value that cannot be converted makes getInt or getBoolean
     * throw. Fields assigned before that key keep their new values. getBoolean also accepts the
     * strings "true" and "false".
     */
    public static void fillFromJson(SettingsSnapshot snapshot, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(jsonKeyOne)) {
                snapshot.level = json.getInt(jsonKeyOne);
            }

            if (!json.isNull(jsonKeyTwo)) {
                snapshot.locationEnabled = json.getBoolean(jsonKeyTwo);
            }

            if (!json.isNull(jsonKeyThree)) {
                snapshot.wifiEnabled = json.getBoolean(jsonKeyThree);
            }

            if (!json.isNull(jsonKeyFour)) {
                snapshot.bluetoothEnabled = json.getBoolean(jsonKeyFour);
            }

            if (!json.isNull(jsonKeyFive)) {
                snapshot.gpsEnabled = json.getBoolean(jsonKeyFive);
            }

        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
