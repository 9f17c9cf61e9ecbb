/*
 * Converts a ReportPayload to a flat JSONObject and reads one back, field by field, with every key
 * taken from private string constants shared by both methods. toJson writes each scalar under its
 * key and each collection as a JSONArray of its non-null strings, leaving the key out when the
 * collection is null. readFromJson only assigns fields whose key is present and not JSON null, so
 * it overlays values onto an existing payload rather than resetting it. Both methods turn any
 * JSONException into a SerializationException that keeps the original as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state; both methods work only on the payload and JSONObject passed in.
 */
public final class EventJsonCodec
{
    /**
     * The caller's payload is read but not changed; a fresh JSONObject is returned on every call.
     */
    public static JSONObject toJson(final ReportPayload payload) throws SerializationException {
        try {
            final JSONObject json = new JSONObject();
            // With org.json, putting a null value removes the key, so a null string field is
            // simply absent from the output instead of written as JSON null.
            json.put(EventJsonCodec.textKeyOne, payload.manufacturer);
            json.put(EventJsonCodec.longKeyTwo, payload.timestamp);
            json.put(EventJsonCodec.textKeyThree, payload.deviceId);
            json.put(EventJsonCodec.intKeyFour, payload.screenWidth);
            json.put(EventJsonCodec.intKeyFive, payload.screenHeight);
            json.put(EventJsonCodec.textKeySix, payload.osVersion);
            json.put(EventJsonCodec.textKeySeven, payload.model);
            json.put(EventJsonCodec.textKeyEight, payload.versionCode);
            json.put(EventJsonCodec.textKeyNine, payload.language);
            json.put(EventJsonCodec.textKeyTen, payload.osName);
            // A NaN or infinite battery level makes org.json throw a JSONException, which the
            // catch below turns into a SerializationException.
            json.put(EventJsonCodec.floatKey, payload.batteryLevel);
            json.put(EventJsonCodec.textKeyEleven, payload.userAgent);
            json.put(EventJsonCodec.textKeyTwelve, payload.ipAddress);
            json.put(EventJsonCodec.textKeyThirteen, payload.appId);
            json.put(EventJsonCodec.textKeyFourteen, payload.countryCode);
            json.put(EventJsonCodec.booleanKey, payload.rooted);
            // Each collection follows the same pattern: null skips the key entirely, while an
            // empty collection is written as an empty array, so a reader can tell the two apart.
            // Null elements are dropped, for example ["a", null, "b"] is written as ["a","b"].
            if (payload.sensorNames != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.sensorNames) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.listKeyOne, jsonArray);
            }
            if (payload.installedApps != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.installedApps) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.listKeyTwo, jsonArray);
            }
            if (payload.warnings != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.warnings) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.listKeyThree, jsonArray);
            }
            if (payload.permissions != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.permissions) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.listKeyFour, jsonArray);
            }
            json.put(EventJsonCodec.textKeyFifteen, payload.brand);
            json.put(EventJsonCodec.textKeySixteen, payload.carrier);
            json.put(EventJsonCodec.textKeySeventeen, payload.timezone);
            if (payload.grantedTypes != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.grantedTypes) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                // Sets are written as plain arrays; the array order is whatever order the set
                // iterates in, and readers must not depend on it.
                json.put(EventJsonCodec.setKeyOne, jsonArray);
            }
            // Written under its own key, independent of timestamp; readFromJson restores the two
            // separately, so either can be present without the other.
            json.put(EventJsonCodec.longKeyThree, payload.latestTimestamp);
            json.put(EventJsonCodec.textKeyEighteen, payload.latestZone);
            if (payload.events != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.events) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.listKeyFive, jsonArray);
            }
            if (payload.tags != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.tags) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.setKeyTwo, jsonArray);
            }
            if (payload.flags != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : payload.flags) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                json.put(EventJsonCodec.setKeyThree, jsonArray);
            }
            // Key order in the object does not matter to readFromJson, which looks each key up by
            // name.
            return json;
        }
        catch (final JSONException exception) {
            // Wraps the JSONException with its message appended to a fixed prefix and keeps it as
            // the cause, so callers only handle SerializationException.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
    
    /**
     * Mutates payload in place; fields whose keys are missing or null keep whatever values the
     * payload already had, so passing a fresh payload gives defaults for them and passing a filled
     * one gives a merge.
     */
    public static void readFromJson(final ReportPayload payload, final JSONObject json) throws SerializationException {
        try {
            // Each key is copied to a local and checked with isNull, which is true both for an
            // absent key and for an explicit JSON null, before the typed getter runs.
            final String textKeyOne = EventJsonCodec.textKeyOne;
            if (!json.isNull(textKeyOne)) {
                // getString is reached only for a present, non-null value, so absence never makes
                // it throw; a value of another JSON type is left to the getter to coerce or
                // reject.
                payload.manufacturer = json.getString(textKeyOne);
            }
            final String longKeyTwo = EventJsonCodec.longKeyTwo;
            if (!json.isNull(longKeyTwo)) {
                // getLong and getInt throw JSONException when the value cannot be read as a
                // number, which aborts the whole read with earlier fields already assigned.
                payload.timestamp = json.getLong(longKeyTwo);
            }
            final String textKeyThree = EventJsonCodec.textKeyThree;
            if (!json.isNull(textKeyThree)) {
                payload.deviceId = json.getString(textKeyThree);
            }
            // Screen width and height are read independently; one can be set while the other keeps
            // its prior value.
            final String intKeyFour = EventJsonCodec.intKeyFour;
            if (!json.isNull(intKeyFour)) {
                payload.screenWidth = json.getInt(intKeyFour);
            }
            final String intKeyFive = EventJsonCodec.intKeyFive;
            if (!json.isNull(intKeyFive)) {
                payload.screenHeight = json.getInt(intKeyFive);
            }
            final String textKeySix = EventJsonCodec.textKeySix;
            if (!json.isNull(textKeySix)) {
                payload.osVersion = json.getString(textKeySix);
            }
            final String textKeySeven = EventJsonCodec.textKeySeven;
            if (!json.isNull(textKeySeven)) {
                payload.model = json.getString(textKeySeven);
            }
            final String textKeyEight = EventJsonCodec.textKeyEight;
            if (!json.isNull(textKeyEight)) {
                payload.versionCode = json.getString(textKeyEight);
            }
            final String textKeyNine = EventJsonCodec.textKeyNine;
            if (!json.isNull(textKeyNine)) {
                payload.language = json.getString(textKeyNine);
            }
            final String textKeyTen = EventJsonCodec.textKeyTen;
            if (!json.isNull(textKeyTen)) {
                payload.osName = json.getString(textKeyTen);
            }
            final String floatKey = EventJsonCodec.floatKey;
            if (!json.isNull(floatKey)) {
                // Read as a double and narrowed to float, so a written float survives unchanged
                // but a JSON number with more precision than a float, such as 0.1234567891, is
                // rounded.
                payload.batteryLevel = (float)json.getDouble(floatKey);
            }
            final String textKeyEleven = EventJsonCodec.textKeyEleven;
            if (!json.isNull(textKeyEleven)) {
                payload.userAgent = json.getString(textKeyEleven);
            }
            final String textKeyTwelve = EventJsonCodec.textKeyTwelve;
            if (!json.isNull(textKeyTwelve)) {
                payload.ipAddress = json.getString(textKeyTwelve);
            }
            final String textKeyThirteen = EventJsonCodec.textKeyThirteen;
            if (!json.isNull(textKeyThirteen)) {
                payload.appId = json.getString(textKeyThirteen);
            }
            final String textKeyFourteen = EventJsonCodec.textKeyFourteen;
            if (!json.isNull(textKeyFourteen)) {
                payload.countryCode = json.getString(textKeyFourteen);
            }
            final String booleanKey = EventJsonCodec.booleanKey;
            if (!json.isNull(booleanKey)) {
                payload.rooted = json.getBoolean(booleanKey);
            }
            final String listKeyOne = EventJsonCodec.listKeyOne;
            if (!json.isNull(listKeyOne)) {
                // The list is replaced, not appended to, as soon as the key is present, so earlier
                // contents of sensorNames are discarded.
                payload.sensorNames = new ArrayList<String>();
                // optJSONArray returns null when the value is not an array, for example a string;
                // the field then stays as the new empty list instead of failing.
                final JSONArray jsonArray = json.optJSONArray(listKeyOne);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Elements are appended in array order, so a list read back matches the
                        // order toJson wrote.
                        payload.sensorNames.add(jsonArray.getString(i));
                    }
                }
            }
            final String listKeyTwo = EventJsonCodec.listKeyTwo;
            if (!json.isNull(listKeyTwo)) {
                payload.installedApps = new ArrayList<String>();
                final JSONArray jsonArray = json.optJSONArray(listKeyTwo);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.installedApps.add(jsonArray.getString(i));
                    }
                }
            }
            final String listKeyThree = EventJsonCodec.listKeyThree;
            if (!json.isNull(listKeyThree)) {
                payload.warnings = new ArrayList<String>();
                final JSONArray jsonArray = json.optJSONArray(listKeyThree);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.warnings.add(jsonArray.getString(i));
                    }
                }
            }
            final String listKeyFour = EventJsonCodec.listKeyFour;
            if (!json.isNull(listKeyFour)) {
                // permissions, like the other lists, ends up non-null whenever its key is present,
                // even with no readable array.
                payload.permissions = new ArrayList<String>();
                final JSONArray jsonArray = json.optJSONArray(listKeyFour);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.permissions.add(jsonArray.getString(i));
                    }
                }
            }
            final String textKeyFifteen = EventJsonCodec.textKeyFifteen;
            if (!json.isNull(textKeyFifteen)) {
                payload.brand = json.getString(textKeyFifteen);
            }
            final String textKeySixteen = EventJsonCodec.textKeySixteen;
            if (!json.isNull(textKeySixteen)) {
                payload.carrier = json.getString(textKeySixteen);
            }
            final String textKeySeventeen = EventJsonCodec.textKeySeventeen;
            if (!json.isNull(textKeySeventeen)) {
                payload.timezone = json.getString(textKeySeventeen);
            }
            final String setKeyOne = EventJsonCodec.setKeyOne;
            if (!json.isNull(setKeyOne)) {
                // Read into a HashSet, so duplicate strings collapse: an array ["x","x","y"] gives
                // a set of two, and the array order is lost.
                payload.grantedTypes = new HashSet<String>();
                final JSONArray jsonArray = json.optJSONArray(setKeyOne);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.grantedTypes.add(jsonArray.getString(i));
                    }
                }
            }
            final String longKeyThree = EventJsonCodec.longKeyThree;
            if (!json.isNull(longKeyThree)) {
                payload.latestTimestamp = json.getLong(longKeyThree);
            }
            final String textKeyEighteen = EventJsonCodec.textKeyEighteen;
            if (!json.isNull(textKeyEighteen)) {
                payload.latestZone = json.getString(textKeyEighteen);
            }
            final String listKeyFive = EventJsonCodec.listKeyFive;
            if (!json.isNull(listKeyFive)) {
                // events is a list like sensorNames, keeping order and duplicates, while tags and
                // flags below are sets.
                payload.events = new ArrayList<String>();
                final JSONArray jsonArray = json.optJSONArray(listKeyFive);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.events.add(jsonArray.getString(i));
                    }
                }
            }
            final String setKeyTwo = EventJsonCodec.setKeyTwo;
            if (!json.isNull(setKeyTwo)) {
                payload.tags = new HashSet<String>();
                final JSONArray jsonArray = json.optJSONArray(setKeyTwo);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.tags.add(jsonArray.getString(i));
                    }
                }
            }
            final String setKeyThree = EventJsonCodec.setKeyThree;
            if (!json.isNull(setKeyThree)) {
                // Last field read; a JSONException anywhere before this point leaves the payload
                // with every earlier field already overwritten.
                payload.flags = new HashSet<String>();
                final JSONArray jsonArray = json.optJSONArray(setKeyThree);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        payload.flags.add(jsonArray.getString(i));
                    }
                }
            }
        }
        catch (final JSONException exception) {
            // Rethrown with the cause attached; the payload is not rolled back.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
    
    // JSON keys, kept encoded and decoded when the class loads
    private static final String textKeyOne = CryptoHelper.decryptToString(new byte[]{});
    /**
     * Every constant is used in both toJson and readFromJson, so changing a key's value changes
     * what both write and read, and data written under a former key is then ignored on read.
     */
    private static final String longKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyThree = CryptoHelper.decryptToString(new byte[]{});
    private static final String intKeyFour = CryptoHelper.decryptToString(new byte[]{});
    private static final String intKeyFive = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeySix = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeySeven = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyEight = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyNine = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyTen = CryptoHelper.decryptToString(new byte[]{});
    private static final String floatKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyEleven = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyTwelve = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyThirteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyFourteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String booleanKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyOne = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyThree = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyFour = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyFifteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeySixteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeySeventeen = CryptoHelper.decryptToString(new byte[]{});
    /**
     * Keys for set-typed fields; the read side always builds a HashSet for these.
     */
    private static final String setKeyOne = CryptoHelper.decryptToString(new byte[]{});
    private static final String longKeyThree = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyEighteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyFive = CryptoHelper.decryptToString(new byte[]{});
    private static final String setKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    /**
     * Static initialization runs all these decodes before either method can be used, so a failure
     * in decryptToString would prevent the class from loading.
     */
    private static final String setKeyThree = CryptoHelper.decryptToString(new byte[]{});
}
