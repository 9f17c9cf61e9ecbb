/*
 * Converts an AppInfoRecord to and from a JSONObject with six keys decoded once at class load,
 * nesting the LocationRecord through its own toJson and fromJson. A null location is omitted on
 * write, and absent or null keys leave fields untouched on read. Any JSONException becomes a
 * SerializationException with the parser message appended.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class OwvSerializer {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyThird = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyFourth = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyFifth = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySixth = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(AppInfoRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // A null boxedId or text removes the key, as JSONObject.put does for null values.
            json.put(keyFirst, record.boxedId);
            json.put(keySecond, record.text);
            json.put(keyThird, record.flag);
            LocationRecord location = record.signedInfo;
            if (location != null) {
                json.put(keyFourth, location.toJson());
            }
            json.put(keyFifth, record.firstText);
            json.put(keySixth, record.secondText);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(AppInfoRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyFirst)) {
                record.boxedId = json.getLong(keyFirst);
            }
            if (!json.isNull(keySecond)) {
                record.text = json.getString(keySecond);
            }
            if (!json.isNull(keyThird)) {
                // getBoolean also accepts the strings "true" and "false" regardless of case, and
                // throws for any other value.
                record.flag = json.getBoolean(keyThird);
            }
            if (!json.isNull(keyFourth)) {
                // The new LocationRecord is attached before it is parsed, so a failure inside its
                // fromJson leaves the record holding a partly filled location.
                LocationRecord location = new LocationRecord();
                record.signedInfo = location;
                location.fromJson(json.getJSONObject(keyFourth));
            }
            if (!json.isNull(keyFifth)) {
                record.firstText = json.getString(keyFifth);
            }
            if (!json.isNull(keySixth)) {
                record.secondText = json.getString(keySixth);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
