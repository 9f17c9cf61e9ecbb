package com.alvotia.core;

import androidx.annotation.NonNull;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignalBundleJson {
    private static final String KEY_SIGNALS;

    static {
        KEY_SIGNALS = CryptoHelper.decryptToString(new byte[] {
        });
    }

    public static JSONObject toJson(@NonNull SignalBundle signalBundle)
            throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            if (signalBundle.signals != null) {
                JSONArray signalsArray = new JSONArray();
                for (TrackingRecord trackingRecord : signalBundle.signals) {
                    if (null != trackingRecord) {
                        signalsArray.put(trackingRecord.toJson());
                    }
                }
                json.put(KEY_SIGNALS, signalsArray);
            }
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(@NonNull SignalBundle signalBundle,
                                @NonNull JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_SIGNALS)) {
                signalBundle.signals = new HashSet<>();
                JSONArray signalsArray = json.optJSONArray(KEY_SIGNALS);
                if (signalsArray != null) {
                    for (int i = 0; i < signalsArray.length(); i++) {
                        TrackingRecord trackingRecord = new TrackingRecord();
                        trackingRecord.fromJson(signalsArray.getJSONObject(i));
                        signalBundle.signals.add(trackingRecord);
                    }
                }
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
