/*
 * Converts a ReportEntry to and from a JSONObject field by field, using key constants that
 * CryptoHelper produces when the class loads. toJson writes every field plus a nested object
 * holding the non-null extras. fromJson copies back only keys that are present and not null,
 * leaving the other fields of the given entry untouched. Both methods wrap any JSONException in a
 * SerializationException whose message starts with "Failed to parse json: ".
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TelemetryJsonCodec {
    /**
     * Computed once during static initialisation; toJson and fromJson use the same constant for
     * each field, which keeps the two directions symmetric.
     */
    private static final String LEVEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String START_TIME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String END_TIME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String CLASS_NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String METHOD_NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String FILE_NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String EXTRAS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String LINE_NUMBER_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String THREAD_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String SYNTHETIC_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String DURATION_MILLIS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String NATIVE_FRAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String COMPLETE_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(ReportEntry report) throws SerializationException {
        try {
            JSONObject jsonReport = new JSONObject();

            // JSONObject.put with a null value removes the key, so a null String field such as
            // className is simply absent from the output.
            jsonReport.put(LEVEL_KEY, report.level);
            jsonReport.put(START_TIME_KEY, report.startTime);
            jsonReport.put(END_TIME_KEY, report.endTime);
            jsonReport.put(TIMESTAMP_KEY, report.timestamp);
            jsonReport.put(CLASS_NAME_KEY, report.className);
            jsonReport.put(METHOD_NAME_KEY, report.methodName);
            jsonReport.put(FILE_NAME_KEY, report.fileName);

            if (report.extras != null) {
                JSONObject jsonExtras = new JSONObject();

                // Entries with null values are left out, and a null extras map omits the key
                // entirely, so fromJson then keeps the entry's existing extras.
                for (Map.Entry<String, Object> entry : report.extras.entrySet()) {
                    if (entry.getValue() != null) {
                        jsonExtras.put(entry.getKey(), entry.getValue());
                    }
                }

                jsonReport.put(EXTRAS_KEY, jsonExtras);
            }

            jsonReport.put(LINE_NUMBER_KEY, report.lineNumber);
            jsonReport.put(THREAD_ID_KEY, report.threadId);
            jsonReport.put(SYNTHETIC_KEY, report.synthetic);
            jsonReport.put(DURATION_MILLIS_KEY, report.durationMillis);
            jsonReport.put(NATIVE_FRAME_KEY, report.nativeFrame);
            jsonReport.put(COMPLETE_KEY, report.complete);

            return jsonReport;
        } catch (JSONException e) {
            // The JSONException is kept as the cause.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(ReportEntry report, JSONObject json) throws SerializationException {
        try {
            // isNull is true both for a missing key and for JSONObject.NULL; for example, a report
            // written with a null className leaves report.className at its prior value instead of
            // clearing it.
            if (!json.isNull(LEVEL_KEY)) {
                report.level = json.getInt(LEVEL_KEY);
            }

            if (!json.isNull(START_TIME_KEY)) {
                report.startTime = json.getLong(START_TIME_KEY);
            }

            if (!json.isNull(END_TIME_KEY)) {
                report.endTime = json.getLong(END_TIME_KEY);
            }

            if (!json.isNull(TIMESTAMP_KEY)) {
                report.timestamp = json.getLong(TIMESTAMP_KEY);
            }

            if (!json.isNull(CLASS_NAME_KEY)) {
                report.className = json.getString(CLASS_NAME_KEY);
            }

            if (!json.isNull(METHOD_NAME_KEY)) {
                report.methodName = json.getString(METHOD_NAME_KEY);
            }

            if (!json.isNull(FILE_NAME_KEY)) {
                report.fileName = json.getString(FILE_NAME_KEY);
            }

            // A present extras key always replaces the map; if its value is not a JSON object,
            // optJSONObject returns null and extras ends up empty.
            if (!json.isNull(EXTRAS_KEY)) {
                report.extras = new HashMap<>();
                JSONObject extrasJson = json.optJSONObject(EXTRAS_KEY);
                if (extrasJson != null) {
                    Iterator<String> keys = extrasJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are stored as org.json returns them, so nested objects stay
                        // JSONObject or JSONArray and numbers keep the type the parser chose.
                        Object rawValue = extrasJson.get(key);
                        report.extras.put(key, rawValue);
                    }
                }
            }

            // The typed getters coerce numeric strings but throw JSONException on other types;
            // fields assigned before such a failure stay changed in report.
            if (!json.isNull(LINE_NUMBER_KEY)) {
                report.lineNumber = json.getInt(LINE_NUMBER_KEY);
            }

            if (!json.isNull(THREAD_ID_KEY)) {
                report.threadId = json.getInt(THREAD_ID_KEY);
            }

            if (!json.isNull(SYNTHETIC_KEY)) {
                report.synthetic = json.getBoolean(SYNTHETIC_KEY);
            }

            if (!json.isNull(DURATION_MILLIS_KEY)) {
                report.durationMillis = json.getLong(DURATION_MILLIS_KEY);
            }

            if (!json.isNull(NATIVE_FRAME_KEY)) {
                report.nativeFrame = json.getBoolean(NATIVE_FRAME_KEY);
            }

            if (!json.isNull(COMPLETE_KEY)) {
                report.complete = json.getBoolean(COMPLETE_KEY);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
