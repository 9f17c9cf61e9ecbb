package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonCodec
{
    public static JSONObject toJson(final ReportPayload ReportPayload) throws SerializationException {
        try {
            final JSONObject jSONObject = new JSONObject();
            jSONObject.put(EventJsonCodec.textKeyOne, ReportPayload.manufacturer);
            jSONObject.put(EventJsonCodec.longKeyTwo, ReportPayload.timestamp);
            jSONObject.put(EventJsonCodec.textKeyThree, ReportPayload.deviceId);
            jSONObject.put(EventJsonCodec.intKeyFour, ReportPayload.screenWidth);
            jSONObject.put(EventJsonCodec.intKeyFive, ReportPayload.screenHeight);
            jSONObject.put(EventJsonCodec.textKeySix, ReportPayload.osVersion);
            jSONObject.put(EventJsonCodec.textKeySeven, ReportPayload.model);
            jSONObject.put(EventJsonCodec.textKeyEight, ReportPayload.versionCode);
            jSONObject.put(EventJsonCodec.textKeyNine, ReportPayload.language);
            jSONObject.put(EventJsonCodec.textKeyTen, ReportPayload.osName);
            jSONObject.put(EventJsonCodec.floatKey, ReportPayload.batteryLevel);
            jSONObject.put(EventJsonCodec.textKeyEleven, ReportPayload.userAgent);
            jSONObject.put(EventJsonCodec.textKeyTwelve, ReportPayload.ipAddress);
            jSONObject.put(EventJsonCodec.textKeyThirteen, ReportPayload.appId);
            jSONObject.put(EventJsonCodec.textKeyFourteen, ReportPayload.countryCode);
            jSONObject.put(EventJsonCodec.booleanKey, ReportPayload.rooted);
            if (ReportPayload.sensorNames != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.sensorNames) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyOne, jsonArray);
            }
            if (ReportPayload.installedApps != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.installedApps) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyTwo, jsonArray);
            }
            if (ReportPayload.warnings != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.warnings) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyThree, jsonArray);
            }
            if (ReportPayload.permissions != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.permissions) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyFour, jsonArray);
            }
            jSONObject.put(EventJsonCodec.textKeyFifteen, ReportPayload.brand);
            jSONObject.put(EventJsonCodec.textKeySixteen, ReportPayload.carrier);
            jSONObject.put(EventJsonCodec.textKeySeventeen, ReportPayload.timezone);
            if (ReportPayload.grantedTypes != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.grantedTypes) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.setKeyOne, jsonArray);
            }
            jSONObject.put(EventJsonCodec.longKeyThree, ReportPayload.latestTimestamp);
            jSONObject.put(EventJsonCodec.textKeyEighteen, ReportPayload.latestZone);
            if (ReportPayload.events != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.events) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyFive, jsonArray);
            }
            if (ReportPayload.tags != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.tags) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.setKeyTwo, jsonArray);
            }
            if (ReportPayload.flags != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.flags) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.setKeyThree, jsonArray);
            }
            return jSONObject;
        }
        catch (final JSONException exception) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
    
    public static void readFromJson(final ReportPayload ReportPayload, final JSONObject jSONObject) throws SerializationException {
        try {
            final String textKeyOne = EventJsonCodec.textKeyOne;
            if (!jSONObject.isNull(textKeyOne)) {
                ReportPayload.manufacturer = jSONObject.getString(textKeyOne);
            }
            final String longKeyTwo = EventJsonCodec.longKeyTwo;
            if (!jSONObject.isNull(longKeyTwo)) {
                ReportPayload.timestamp = jSONObject.getLong(longKeyTwo);
            }
            final String textKeyThree = EventJsonCodec.textKeyThree;
            if (!jSONObject.isNull(textKeyThree)) {
                ReportPayload.deviceId = jSONObject.getString(textKeyThree);
            }
            final String intKeyFour = EventJsonCodec.intKeyFour;
            if (!jSONObject.isNull(intKeyFour)) {
                ReportPayload.screenWidth = jSONObject.getInt(intKeyFour);
            }
            final String intKeyFive = EventJsonCodec.intKeyFive;
            if (!jSONObject.isNull(intKeyFive)) {
                ReportPayload.screenHeight = jSONObject.getInt(intKeyFive);
            }
            final String textKeySix = EventJsonCodec.textKeySix;
            if (!jSONObject.isNull(textKeySix)) {
                ReportPayload.osVersion = jSONObject.getString(textKeySix);
            }
            final String textKeySeven = EventJsonCodec.textKeySeven;
            if (!jSONObject.isNull(textKeySeven)) {
                ReportPayload.model = jSONObject.getString(textKeySeven);
            }
            final String textKeyEight = EventJsonCodec.textKeyEight;
            if (!jSONObject.isNull(textKeyEight)) {
                ReportPayload.versionCode = jSONObject.getString(textKeyEight);
            }
            final String textKeyNine = EventJsonCodec.textKeyNine;
            if (!jSONObject.isNull(textKeyNine)) {
                ReportPayload.language = jSONObject.getString(textKeyNine);
            }
            final String textKeyTen = EventJsonCodec.textKeyTen;
            if (!jSONObject.isNull(textKeyTen)) {
                ReportPayload.osName = jSONObject.getString(textKeyTen);
            }
            final String floatKey = EventJsonCodec.floatKey;
            if (!jSONObject.isNull(floatKey)) {
                ReportPayload.batteryLevel = (float)jSONObject.getDouble(floatKey);
            }
            final String textKeyEleven = EventJsonCodec.textKeyEleven;
            if (!jSONObject.isNull(textKeyEleven)) {
                ReportPayload.userAgent = jSONObject.getString(textKeyEleven);
            }
            final String textKeyTwelve = EventJsonCodec.textKeyTwelve;
            if (!jSONObject.isNull(textKeyTwelve)) {
                ReportPayload.ipAddress = jSONObject.getString(textKeyTwelve);
            }
            final String textKeyThirteen = EventJsonCodec.textKeyThirteen;
            if (!jSONObject.isNull(textKeyThirteen)) {
                ReportPayload.appId = jSONObject.getString(textKeyThirteen);
            }
            final String textKeyFourteen = EventJsonCodec.textKeyFourteen;
            if (!jSONObject.isNull(textKeyFourteen)) {
                ReportPayload.countryCode = jSONObject.getString(textKeyFourteen);
            }
            final String booleanKey = EventJsonCodec.booleanKey;
            if (!jSONObject.isNull(booleanKey)) {
                ReportPayload.rooted = jSONObject.getBoolean(booleanKey);
            }
            final String listKeyOne = EventJsonCodec.listKeyOne;
            if (!jSONObject.isNull(listKeyOne)) {
                ReportPayload.sensorNames = new ArrayList<String>();
                final JSONArray optJSONArray = jSONObject.optJSONArray(listKeyOne);
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); ++i) {
                        ReportPayload.sensorNames.add(optJSONArray.getString(i));
                    }
                }
            }
            final String listKeyTwo = EventJsonCodec.listKeyTwo;
            if (!jSONObject.isNull(listKeyTwo)) {
                ReportPayload.installedApps = new ArrayList<String>();
                final JSONArray optJSONArray2 = jSONObject.optJSONArray(listKeyTwo);
                if (optJSONArray2 != null) {
                    for (int j = 0; j < optJSONArray2.length(); ++j) {
                        ReportPayload.installedApps.add(optJSONArray2.getString(j));
                    }
                }
            }
            final String listKeyThree = EventJsonCodec.listKeyThree;
            if (!jSONObject.isNull(listKeyThree)) {
                ReportPayload.warnings = new ArrayList<String>();
                final JSONArray optJSONArray3 = jSONObject.optJSONArray(listKeyThree);
                if (optJSONArray3 != null) {
                    for (int k = 0; k < optJSONArray3.length(); ++k) {
                        ReportPayload.warnings.add(optJSONArray3.getString(k));
                    }
                }
            }
            final String listKeyFour = EventJsonCodec.listKeyFour;
            if (!jSONObject.isNull(listKeyFour)) {
                ReportPayload.permissions = new ArrayList<String>();
                final JSONArray optJSONArray4 = jSONObject.optJSONArray(listKeyFour);
                if (optJSONArray4 != null) {
                    for (int l = 0; l < optJSONArray4.length(); ++l) {
                        ReportPayload.permissions.add(optJSONArray4.getString(l));
                    }
                }
            }
            final String textKeyFifteen = EventJsonCodec.textKeyFifteen;
            if (!jSONObject.isNull(textKeyFifteen)) {
                ReportPayload.brand = jSONObject.getString(textKeyFifteen);
            }
            final String textKeySixteen = EventJsonCodec.textKeySixteen;
            if (!jSONObject.isNull(textKeySixteen)) {
                ReportPayload.carrier = jSONObject.getString(textKeySixteen);
            }
            final String textKeySeventeen = EventJsonCodec.textKeySeventeen;
            if (!jSONObject.isNull(textKeySeventeen)) {
                ReportPayload.timezone = jSONObject.getString(textKeySeventeen);
            }
            final String setKeyOne = EventJsonCodec.setKeyOne;
            if (!jSONObject.isNull(setKeyOne)) {
                ReportPayload.grantedTypes = new HashSet<String>();
                final JSONArray optJSONArray5 = jSONObject.optJSONArray(setKeyOne);
                if (optJSONArray5 != null) {
                    for (int n = 0; n < optJSONArray5.length(); ++n) {
                        ReportPayload.grantedTypes.add(optJSONArray5.getString(n));
                    }
                }
            }
            final String longKeyThree = EventJsonCodec.longKeyThree;
            if (!jSONObject.isNull(longKeyThree)) {
                ReportPayload.latestTimestamp = jSONObject.getLong(longKeyThree);
            }
            final String textKeyEighteen = EventJsonCodec.textKeyEighteen;
            if (!jSONObject.isNull(textKeyEighteen)) {
                ReportPayload.latestZone = jSONObject.getString(textKeyEighteen);
            }
            final String listKeyFive = EventJsonCodec.listKeyFive;
            if (!jSONObject.isNull(listKeyFive)) {
                ReportPayload.events = new ArrayList<String>();
                final JSONArray optJSONArray6 = jSONObject.optJSONArray(listKeyFive);
                if (optJSONArray6 != null) {
                    for (int n2 = 0; n2 < optJSONArray6.length(); ++n2) {
                        ReportPayload.events.add(optJSONArray6.getString(n2));
                    }
                }
            }
            final String setKeyTwo = EventJsonCodec.setKeyTwo;
            if (!jSONObject.isNull(setKeyTwo)) {
                ReportPayload.tags = new HashSet<String>();
                final JSONArray optJSONArray7 = jSONObject.optJSONArray(setKeyTwo);
                if (optJSONArray7 != null) {
                    for (int n3 = 0; n3 < optJSONArray7.length(); ++n3) {
                        ReportPayload.tags.add(optJSONArray7.getString(n3));
                    }
                }
            }
            final String setKeyThree = EventJsonCodec.setKeyThree;
            if (!jSONObject.isNull(setKeyThree)) {
                ReportPayload.flags = new HashSet<String>();
                final JSONArray optJSONArray8 = jSONObject.optJSONArray(setKeyThree);
                if (optJSONArray8 != null) {
                    for (int n4 = 0; n4 < optJSONArray8.length(); ++n4) {
                        ReportPayload.flags.add(optJSONArray8.getString(n4));
                    }
                }
            }
        }
        catch (final JSONException exception) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
    
    // JSON keys, kept encoded and decoded when the class loads
    private static final String textKeyOne = CryptoHelper.decryptToString(new byte[]{});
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
    private static final String setKeyOne = CryptoHelper.decryptToString(new byte[]{});
    private static final String longKeyThree = CryptoHelper.decryptToString(new byte[]{});
    private static final String textKeyEighteen = CryptoHelper.decryptToString(new byte[]{});
    private static final String listKeyFive = CryptoHelper.decryptToString(new byte[]{});
    private static final String setKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    private static final String setKeyThree = CryptoHelper.decryptToString(new byte[]{});
}
