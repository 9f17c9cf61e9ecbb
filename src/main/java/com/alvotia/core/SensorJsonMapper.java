/*
 * Copies ten DeviceMetrics fields to and from a JSONObject, using private keys that
 * CryptoHelper.decryptToString produces when the class loads. toJson writes every field into a new
 * object. fromJson updates an existing DeviceMetrics in place and only touches keys that are
 * present and not JSON null. Both wrap any JSONException in a SerializationException that carries
 * it as the cause, with a message built from the prefix "Failed to parse json: ".
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorJsonMapper {
    /**
     * Keys are computed once during class initialization. toJson and fromJson use the same key for
     * each field, so fromJson can read what toJson writes.
     */
    private static final String FIRST_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String SECOND_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_FIRST_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_SECOND_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_THIRD_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String LABEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String THIRD_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_FOURTH_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_FIFTH_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BOXED_SIXTH_VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(DeviceMetrics deviceMetrics) throws SerializationException {
        try {
            JSONObject jSONObject = new JSONObject();
            // With Android's org.json, put throws JSONException for a NaN or infinite number,
            // which ends the whole call with a SerializationException. A null value, for a field
            // that can hold one, removes the key instead, so it is absent from the output.
            jSONObject.put(FIRST_VALUE_KEY, deviceMetrics.firstValue);
            jSONObject.put(SECOND_VALUE_KEY, deviceMetrics.secondValue);
            jSONObject.put(BOXED_FIRST_VALUE_KEY, deviceMetrics.boxedFirstValue);
            jSONObject.put(BOXED_SECOND_VALUE_KEY, deviceMetrics.boxedSecondValue);
            jSONObject.put(BOXED_THIRD_VALUE_KEY, deviceMetrics.boxedThirdValue);
            jSONObject.put(LABEL_KEY, deviceMetrics.label);
            jSONObject.put(THIRD_VALUE_KEY, deviceMetrics.thirdValue);
            jSONObject.put(BOXED_FOURTH_VALUE_KEY, deviceMetrics.boxedFourthValue);
            jSONObject.put(BOXED_FIFTH_VALUE_KEY, deviceMetrics.boxedFifthValue);
            jSONObject.put(BOXED_SIXTH_VALUE_KEY, deviceMetrics.boxedSixthValue);
            return jSONObject;
        } catch (JSONException e) {
            // Keeps the original JSONException as the cause.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(DeviceMetrics deviceMetrics, JSONObject jSONObject) throws SerializationException {
        try {
            // isNull is true both for a missing key and for JSON null, so either case leaves the
            // current field value untouched. fromJson never resets fields to defaults.
            if (!jSONObject.isNull(FIRST_VALUE_KEY)) {
                // getDouble also accepts a numeric string, so "2.5" gives 2.5, while a non-numeric
                // value throws JSONException. Fields set before a failing key stay updated, since
                // nothing is rolled back.
                deviceMetrics.firstValue = jSONObject.getDouble(FIRST_VALUE_KEY);
            }
            if (!jSONObject.isNull(SECOND_VALUE_KEY)) {
                deviceMetrics.secondValue = jSONObject.getDouble(SECOND_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_FIRST_VALUE_KEY)) {
                deviceMetrics.boxedFirstValue = jSONObject.getDouble(BOXED_FIRST_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_SECOND_VALUE_KEY)) {
                // Narrowed to float, which loses precision: 0.1 read as a double becomes about
                // 0.10000000149 after the cast.
                deviceMetrics.boxedSecondValue = (float) jSONObject.getDouble(BOXED_SECOND_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_THIRD_VALUE_KEY)) {
                deviceMetrics.boxedThirdValue = (float) jSONObject.getDouble(BOXED_THIRD_VALUE_KEY);
            }
            if (!jSONObject.isNull(LABEL_KEY)) {
                // getString coerces non-string values, so a JSON number 5 comes back as "5".
                deviceMetrics.label = jSONObject.getString(LABEL_KEY);
            }
            if (!jSONObject.isNull(THIRD_VALUE_KEY)) {
                deviceMetrics.thirdValue = (float) jSONObject.getDouble(THIRD_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_FOURTH_VALUE_KEY)) {
                deviceMetrics.boxedFourthValue = (float) jSONObject.getDouble(BOXED_FOURTH_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_FIFTH_VALUE_KEY)) {
                deviceMetrics.boxedFifthValue = (float) jSONObject.getDouble(BOXED_FIFTH_VALUE_KEY);
            }
            if (!jSONObject.isNull(BOXED_SIXTH_VALUE_KEY)) {
                deviceMetrics.boxedSixthValue = (float) jSONObject.getDouble(BOXED_SIXTH_VALUE_KEY);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
