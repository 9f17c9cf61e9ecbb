/*
 * Holds an app version, a platform code, a device id and an optional nested DeviceDataRecord, and
 * converts them to JSON through JsonCodec5, to a Serializable map, and to and from a SignalData2
 * payload.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoModel implements JsonSerializable {
    public String appVersion;
    public Integer platformCode;
    public String deviceId;
    public DeviceDataRecord deviceInfo;

    public DeviceInfoModel() {
    }

    /**
     * Starts from the empty state and lets JsonCodec5 fill the public fields, so a
     * SerializationException escapes the constructor.
     */
    public DeviceInfoModel(JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonCodec5.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonCodec5.toJson(this);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> dataMap = new HashMap<>();
        MapUtils.putIfNotNull(dataMap, StringKeys6.keyFive, deviceId);
        MapUtils.putIfNotNull(dataMap, StringKeys6.keySeven, platformCode);
        MapUtils.putIfNotNull(dataMap, StringKeys6.keyFour, appVersion);
        // The nested record is converted only when present; the cast needs the map returned by
        // DeviceDataRecord.toMap to be Serializable at run time, or a ClassCastException is
        // thrown.
        if (deviceInfo != null) {
            MapUtils.putIfNotNull(dataMap, StringKeys6.keyEight, (Serializable) deviceInfo.toMap());
        }

        return dataMap;
    }

    public SignalData2 toPayload() {
        SignalData2.SignalDataBuilder builder = new SignalData2.SignalDataBuilder()
                .setReference(deviceId)
                .setLevel(platformCode)
                .setLabel(appVersion);
        if (deviceInfo != null) {
            builder.setPolicy(deviceInfo.toRequest());
        }

        return builder.build();
    }

    public DeviceInfoModel(SignalData2 deviceData) {
        this.deviceId = deviceData.getLabel();
        this.platformCode = deviceData.getLevel();
        this.appVersion = deviceData.getReference();

        // A payload without a policy leaves deviceInfo null, and both toMap and toPayload skip a
        // null deviceInfo.
        if (deviceData.getPolicy() != null) {
            this.deviceInfo = new DeviceDataRecord(deviceData.getPolicy());
        }
    }
}
