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
            jSONObject.put(EventJsonCodec.textKeyOne, ReportPayload.textOne);
            jSONObject.put(EventJsonCodec.longKeyTwo, ReportPayload.longTwo);
            jSONObject.put(EventJsonCodec.textKeyThree, ReportPayload.textThree);
            jSONObject.put(EventJsonCodec.intKeyFour, ReportPayload.intFour);
            jSONObject.put(EventJsonCodec.intKeyFive, ReportPayload.intFive);
            jSONObject.put(EventJsonCodec.textKeySix, ReportPayload.textSix);
            jSONObject.put(EventJsonCodec.textKeySeven, ReportPayload.textSeven);
            jSONObject.put(EventJsonCodec.textKeyEight, ReportPayload.textEight);
            jSONObject.put(EventJsonCodec.textKeyNine, ReportPayload.textNine);
            jSONObject.put(EventJsonCodec.textKeyTen, ReportPayload.textTen);
            jSONObject.put(EventJsonCodec.floatKey, ReportPayload.floatValue);
            jSONObject.put(EventJsonCodec.textKeyEleven, ReportPayload.textEleven);
            jSONObject.put(EventJsonCodec.textKeyTwelve, ReportPayload.textTwelve);
            jSONObject.put(EventJsonCodec.textKeyThirteen, ReportPayload.textThirteen);
            jSONObject.put(EventJsonCodec.textKeyFourteen, ReportPayload.textFourteen);
            jSONObject.put(EventJsonCodec.booleanKey, ReportPayload.booleanValue);
            if (ReportPayload.listOne != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.listOne) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyOne, jsonArray);
            }
            if (ReportPayload.listTwo != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.listTwo) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyTwo, jsonArray);
            }
            if (ReportPayload.listThree != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.listThree) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyThree, jsonArray);
            }
            if (ReportPayload.listFour != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.listFour) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyFour, jsonArray);
            }
            jSONObject.put(EventJsonCodec.textKeyFifteen, ReportPayload.textFifteen);
            jSONObject.put(EventJsonCodec.textKeySixteen, ReportPayload.textSixteen);
            jSONObject.put(EventJsonCodec.textKeySeventeen, ReportPayload.textSeventeen);
            if (ReportPayload.setOne != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.setOne) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.setKeyOne, jsonArray);
            }
            jSONObject.put(EventJsonCodec.longKeyThree, ReportPayload.longThree);
            jSONObject.put(EventJsonCodec.textKeyEighteen, ReportPayload.textEighteen);
            if (ReportPayload.listFive != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.listFive) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.listKeyFive, jsonArray);
            }
            if (ReportPayload.setTwo != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.setTwo) {
                    if (s != null) {
                        jsonArray.put(s);
                    }
                }
                jSONObject.put(EventJsonCodec.setKeyTwo, jsonArray);
            }
            if (ReportPayload.setThree != null) {
                final JSONArray jsonArray = new JSONArray();
                for (final String s : ReportPayload.setThree) {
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
                ReportPayload.textOne = jSONObject.getString(textKeyOne);
            }
            final String longKeyTwo = EventJsonCodec.longKeyTwo;
            if (!jSONObject.isNull(longKeyTwo)) {
                ReportPayload.longTwo = jSONObject.getLong(longKeyTwo);
            }
            final String textKeyThree = EventJsonCodec.textKeyThree;
            if (!jSONObject.isNull(textKeyThree)) {
                ReportPayload.textThree = jSONObject.getString(textKeyThree);
            }
            final String intKeyFour = EventJsonCodec.intKeyFour;
            if (!jSONObject.isNull(intKeyFour)) {
                ReportPayload.intFour = jSONObject.getInt(intKeyFour);
            }
            final String intKeyFive = EventJsonCodec.intKeyFive;
            if (!jSONObject.isNull(intKeyFive)) {
                ReportPayload.intFive = jSONObject.getInt(intKeyFive);
            }
            final String textKeySix = EventJsonCodec.textKeySix;
            if (!jSONObject.isNull(textKeySix)) {
                ReportPayload.textSix = jSONObject.getString(textKeySix);
            }
            final String textKeySeven = EventJsonCodec.textKeySeven;
            if (!jSONObject.isNull(textKeySeven)) {
                ReportPayload.textSeven = jSONObject.getString(textKeySeven);
            }
            final String textKeyEight = EventJsonCodec.textKeyEight;
            if (!jSONObject.isNull(textKeyEight)) {
                ReportPayload.textEight = jSONObject.getString(textKeyEight);
            }
            final String textKeyNine = EventJsonCodec.textKeyNine;
            if (!jSONObject.isNull(textKeyNine)) {
                ReportPayload.textNine = jSONObject.getString(textKeyNine);
            }
            final String textKeyTen = EventJsonCodec.textKeyTen;
            if (!jSONObject.isNull(textKeyTen)) {
                ReportPayload.textTen = jSONObject.getString(textKeyTen);
            }
            final String floatKey = EventJsonCodec.floatKey;
            if (!jSONObject.isNull(floatKey)) {
                ReportPayload.floatValue = (float)jSONObject.getDouble(floatKey);
            }
            final String textKeyEleven = EventJsonCodec.textKeyEleven;
            if (!jSONObject.isNull(textKeyEleven)) {
                ReportPayload.textEleven = jSONObject.getString(textKeyEleven);
            }
            final String textKeyTwelve = EventJsonCodec.textKeyTwelve;
            if (!jSONObject.isNull(textKeyTwelve)) {
                ReportPayload.textTwelve = jSONObject.getString(textKeyTwelve);
            }
            final String textKeyThirteen = EventJsonCodec.textKeyThirteen;
            if (!jSONObject.isNull(textKeyThirteen)) {
                ReportPayload.textThirteen = jSONObject.getString(textKeyThirteen);
            }
            final String textKeyFourteen = EventJsonCodec.textKeyFourteen;
            if (!jSONObject.isNull(textKeyFourteen)) {
                ReportPayload.textFourteen = jSONObject.getString(textKeyFourteen);
            }
            final String booleanKey = EventJsonCodec.booleanKey;
            if (!jSONObject.isNull(booleanKey)) {
                ReportPayload.booleanValue = jSONObject.getBoolean(booleanKey);
            }
            final String listKeyOne = EventJsonCodec.listKeyOne;
            if (!jSONObject.isNull(listKeyOne)) {
                ReportPayload.listOne = new ArrayList<String>();
                final JSONArray optJSONArray = jSONObject.optJSONArray(listKeyOne);
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); ++i) {
                        ReportPayload.listOne.add(optJSONArray.getString(i));
                    }
                }
            }
            final String listKeyTwo = EventJsonCodec.listKeyTwo;
            if (!jSONObject.isNull(listKeyTwo)) {
                ReportPayload.listTwo = new ArrayList<String>();
                final JSONArray optJSONArray2 = jSONObject.optJSONArray(listKeyTwo);
                if (optJSONArray2 != null) {
                    for (int j = 0; j < optJSONArray2.length(); ++j) {
                        ReportPayload.listTwo.add(optJSONArray2.getString(j));
                    }
                }
            }
            final String listKeyThree = EventJsonCodec.listKeyThree;
            if (!jSONObject.isNull(listKeyThree)) {
                ReportPayload.listThree = new ArrayList<String>();
                final JSONArray optJSONArray3 = jSONObject.optJSONArray(listKeyThree);
                if (optJSONArray3 != null) {
                    for (int k = 0; k < optJSONArray3.length(); ++k) {
                        ReportPayload.listThree.add(optJSONArray3.getString(k));
                    }
                }
            }
            final String listKeyFour = EventJsonCodec.listKeyFour;
            if (!jSONObject.isNull(listKeyFour)) {
                ReportPayload.listFour = new ArrayList<String>();
                final JSONArray optJSONArray4 = jSONObject.optJSONArray(listKeyFour);
                if (optJSONArray4 != null) {
                    for (int l = 0; l < optJSONArray4.length(); ++l) {
                        ReportPayload.listFour.add(optJSONArray4.getString(l));
                    }
                }
            }
            final String textKeyFifteen = EventJsonCodec.textKeyFifteen;
            if (!jSONObject.isNull(textKeyFifteen)) {
                ReportPayload.textFifteen = jSONObject.getString(textKeyFifteen);
            }
            final String textKeySixteen = EventJsonCodec.textKeySixteen;
            if (!jSONObject.isNull(textKeySixteen)) {
                ReportPayload.textSixteen = jSONObject.getString(textKeySixteen);
            }
            final String textKeySeventeen = EventJsonCodec.textKeySeventeen;
            if (!jSONObject.isNull(textKeySeventeen)) {
                ReportPayload.textSeventeen = jSONObject.getString(textKeySeventeen);
            }
            final String setKeyOne = EventJsonCodec.setKeyOne;
            if (!jSONObject.isNull(setKeyOne)) {
                ReportPayload.setOne = new HashSet<String>();
                final JSONArray optJSONArray5 = jSONObject.optJSONArray(setKeyOne);
                if (optJSONArray5 != null) {
                    for (int n = 0; n < optJSONArray5.length(); ++n) {
                        ReportPayload.setOne.add(optJSONArray5.getString(n));
                    }
                }
            }
            final String longKeyThree = EventJsonCodec.longKeyThree;
            if (!jSONObject.isNull(longKeyThree)) {
                ReportPayload.longThree = jSONObject.getLong(longKeyThree);
            }
            final String textKeyEighteen = EventJsonCodec.textKeyEighteen;
            if (!jSONObject.isNull(textKeyEighteen)) {
                ReportPayload.textEighteen = jSONObject.getString(textKeyEighteen);
            }
            final String listKeyFive = EventJsonCodec.listKeyFive;
            if (!jSONObject.isNull(listKeyFive)) {
                ReportPayload.listFive = new ArrayList<String>();
                final JSONArray optJSONArray6 = jSONObject.optJSONArray(listKeyFive);
                if (optJSONArray6 != null) {
                    for (int n2 = 0; n2 < optJSONArray6.length(); ++n2) {
                        ReportPayload.listFive.add(optJSONArray6.getString(n2));
                    }
                }
            }
            final String setKeyTwo = EventJsonCodec.setKeyTwo;
            if (!jSONObject.isNull(setKeyTwo)) {
                ReportPayload.setTwo = new HashSet<String>();
                final JSONArray optJSONArray7 = jSONObject.optJSONArray(setKeyTwo);
                if (optJSONArray7 != null) {
                    for (int n3 = 0; n3 < optJSONArray7.length(); ++n3) {
                        ReportPayload.setTwo.add(optJSONArray7.getString(n3));
                    }
                }
            }
            final String setKeyThree = EventJsonCodec.setKeyThree;
            if (!jSONObject.isNull(setKeyThree)) {
                ReportPayload.setThree = new HashSet<String>();
                final JSONArray optJSONArray8 = jSONObject.optJSONArray(setKeyThree);
                if (optJSONArray8 != null) {
                    for (int n4 = 0; n4 < optJSONArray8.length(); ++n4) {
                        ReportPayload.setThree.add(optJSONArray8.getString(n4));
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
