package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CollectedData to and from JSON, under the keys of its map form; each section is nested as its
 * own JSON.
 */
public final class SignalJson {

    public static JSONObject toJson(CollectedData data) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(Constants3.TIMESTAMP, data.timestamp);
            json.put(Constants3.DURATION, data.duration);
            json.put(Constants3.SESSION_ID, data.sessionId);
            if (data.locationInfo != null) json.put(Constants3.LOCATION_INFO, data.locationInfo.toJson());
            if (data.wifiInfo != null) json.put(Constants3.WIFI_INFO, data.wifiInfo.toJson());
            if (data.networkInfo != null) json.put(Constants3.NETWORK_INFO, data.networkInfo.toJson());
            if (data.telephonyInfo != null) json.put(Constants3.TELEPHONY_INFO, data.telephonyInfo.toJson());
            if (data.sensorInfo != null) json.put(Constants3.SENSOR_INFO, data.sensorInfo.toJson());
            if (data.appInfo != null) json.put(Constants3.APP_INFO, data.appInfo.toJson());
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(CollectedData data, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(Constants3.TIMESTAMP)) data.timestamp = json.getLong(Constants3.TIMESTAMP);
            if (!json.isNull(Constants3.DURATION)) data.duration = json.getLong(Constants3.DURATION);
            if (!json.isNull(Constants3.SESSION_ID)) data.sessionId = json.getString(Constants3.SESSION_ID);
            if (!json.isNull(Constants3.LOCATION_INFO)) data.locationInfo = new DeviceSection(json.getJSONObject(Constants3.LOCATION_INFO));
            if (!json.isNull(Constants3.WIFI_INFO)) data.wifiInfo = new SessionRecord3(json.getJSONObject(Constants3.WIFI_INFO));
            if (!json.isNull(Constants3.NETWORK_INFO)) data.networkInfo = new EventBatch(json.getJSONObject(Constants3.NETWORK_INFO));
            if (!json.isNull(Constants3.TELEPHONY_INFO)) data.telephonyInfo = new EventCollection(json.getJSONObject(Constants3.TELEPHONY_INFO));
            if (!json.isNull(Constants3.SENSOR_INFO)) data.sensorInfo = new EnvironmentInfo(json.getJSONObject(Constants3.SENSOR_INFO));
            if (!json.isNull(Constants3.APP_INFO)) data.appInfo = new ActivityRecord(json.getJSONObject(Constants3.APP_INFO));
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
