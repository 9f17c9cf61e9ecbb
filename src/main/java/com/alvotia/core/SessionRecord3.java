package com.alvotia.core;

import androidx.annotation.NonNull;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable JSON form of SessionSignals: the device section, the location reading and the two flags.
 */
public class SessionRecord3 implements JsonSerializable {
    public DeviceSnapshot2 source;
    public DeviceMetrics timer;
    public boolean enabled;
    public Boolean optional;

    public SessionRecord3() {
    }

    public SessionRecord3(@NonNull SessionSignals signals) {
        source = signals.getSource() != null ? new DeviceSnapshot2(signals.getSource()) : null;
        timer = signals.getTimer() != null ? new DeviceMetrics(signals.getTimer()) : null;
        enabled = signals.isEnabled();
        optional = signals.getOptional();
    }

    public SessionRecord3(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public SessionSignals toRequest() {
        return new SessionSignals.Builder()
                .withSource(source != null ? source.toModel() : null)
                .withTimer(timer != null ? timer.toBuilder().build() : null)
                .withEnabled(enabled)
                .withOptional(optional)
                .build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        if (source != null) {
            map.put(SessionRecordKeys.SOURCE, new HashMap<>(source.toMap()));
        }
        if (timer != null) {
            map.put(SessionRecordKeys.TIMER, new HashMap<>(timer.toMap()));
        }
        map.put(SessionRecordKeys.ENABLED, enabled);
        MapUtils.putIfNotNull(map, SessionRecordKeys.OPTIONAL, optional);
        return map;
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            if (source != null) {
                json.put(SessionRecordKeys.SOURCE, source.toJson());
            }
            if (timer != null) {
                json.put(SessionRecordKeys.TIMER, timer.toJson());
            }
            json.put(SessionRecordKeys.ENABLED, enabled);
            json.put(SessionRecordKeys.OPTIONAL, optional);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(SessionRecordKeys.SOURCE)) source = new DeviceSnapshot2(json.getJSONObject(SessionRecordKeys.SOURCE));
            if (!json.isNull(SessionRecordKeys.TIMER)) timer = new DeviceMetrics(json.getJSONObject(SessionRecordKeys.TIMER));
            if (!json.isNull(SessionRecordKeys.ENABLED)) enabled = json.getBoolean(SessionRecordKeys.ENABLED);
            if (!json.isNull(SessionRecordKeys.OPTIONAL)) optional = json.getBoolean(SessionRecordKeys.OPTIONAL);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
