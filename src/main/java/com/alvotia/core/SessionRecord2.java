/*
 * Mutable JSON-serializable mirror of a TrackingRecord2. One constructor copies a record's values
 * into public fields, toSession builds a record back from them, and the JSONObject constructor and
 * toJson/fromJson hand the fields to DeviceRecordJson. The static toMap instead turns a
 * TrackingRecord2 straight into a map of serializable values, encrypting its label.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SessionRecord2 implements JsonSerializable {
    public Long createdAt;

    public Long updatedAt;

    public String deviceId;

    public String sessionId;

    public Long startTime;

    public Long endTime;

    public Long lastSeen;

    public String appVersion;

    public String osVersion;

    public String locale;

    public Integer batteryLevel;
    public String networkType;
    public String carrier;
    public Integer signalStrength;

    public SessionRecord2(){}

    /**
     * Field names do not match the getters they copy: createdAt holds getStartTime, startTime
     * holds getCount, batteryLevel holds getPriority, and so on. This constructor and toSession
     * must therefore be kept in step. A null argument throws NullPointerException.
     */
    public SessionRecord2(TrackingRecord2 pSession) {
        this.createdAt = pSession.getStartTime();
        this.updatedAt = pSession.getEndTime();
        this.deviceId = pSession.getSourceName();
        this.sessionId = pSession.getSourceId();
        this.startTime = pSession.getCount();
        this.endTime = pSession.getLimit();
        this.lastSeen = pSession.getDeadline();
        this.appVersion = pSession.getToken();
        this.osVersion = pSession.getLabel();
        this.locale = pSession.getRegion();
        this.batteryLevel = pSession.getPriority();
        InstallSourceData installSource = pSession.getDetails();

        // The install-source values are flattened into three fields only when details exist;
        // otherwise those fields stay null.
        if(installSource != null) {
            this.networkType = installSource.getInstallingPackageName();
            this.carrier = installSource.getInitiatingPackageName();
            this.signalStrength = installSource.getPackageSource();
        }
    }

    /**
     * Starts from the empty state and then fills the fields from the JSON. Failures surface as
     * SerializationException.
     */
    public SessionRecord2(@NonNull JSONObject pTelemetry) throws SerializationException {
        this();
        this.fromJson(pTelemetry);
    }

    /**
     * Converts the current object to a JSON object.
     *
     * @return The JSON representation of the object.
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return DeviceRecordJson.toJson(this);
    }

    /**
     * Updates the current object with values from a JSON object.
     *
     * @param jsonObject The JSON object to retrieve values from.
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        DeviceRecordJson.fromJson(this, jsonObject);
    }

    /**
     * A new InstallSourceData is passed even when all three flattened fields are null.
     */
    public TrackingRecord2 toSession() {
        return new TrackingRecord2.Builder()
                .setStartTime(this.createdAt)
                .setEndTime(this.updatedAt)
                .setSourceName(this.deviceId)
                .setSourceId(this.sessionId)
                .setCount(this.startTime)
                .setLimit(this.endTime)
                .setDeadline(this.lastSeen)
                .setToken(this.appVersion)
                .setLabel(this.osVersion)
                .setRegion(this.locale)
                .setDetails(new InstallSourceData(this.networkType, this.carrier, this.signalStrength))
                .setPriority(this.batteryLevel)
                .build();
    }

    /**
     * A null record yields an empty map. If encryptString throws GeneralSecurityException, the
     * label entry is left out and mapping continues. The details map is merged last with putAll,
     * so any of its keys that match earlier ones replace those values.
     */
    public static Map<String, Serializable> toMap(TrackingRecord2 pTracking) {
        Map<String, Serializable> map = new HashMap<>();

        if(pTracking != null) {
            MapUtils.putIfNotNull(map, ParamKeys3.keyOne, pTracking.getStartTime());
            MapUtils.putIfNotNull(map, ParamKeys3.keyTwo, pTracking.getEndTime());
            MapUtils.putIfNotNull(map, ParamKeys3.keyThree, pTracking.getSourceName());
            MapUtils.putIfNotNull(map, ParamKeys3.keyFour, pTracking.getSourceId());
            MapUtils.putIfNotNull(map, ParamKeys3.keyFive, pTracking.getCount());
            MapUtils.putIfNotNull(map, ParamKeys3.keySix, pTracking.getLimit());
            MapUtils.putIfNotNull(map, ParamKeys3.keySeven, pTracking.getDeadline());
            MapUtils.putIfNotNull(map, ParamKeys3.keyEight, pTracking.getToken());
            MapUtils.putIfNotNull(map, ParamKeys3.keyEleven, pTracking.getRegion());
            try {
                MapUtils.putIfNotNull(map, ParamKeys3.keyTen, pTracking.getLabel() != null ? CryptoHelper.encryptString(pTracking.getLabel()) : null);
            } catch (GeneralSecurityException pE) {}
            map.putAll(EncryptedRecord.toMap(pTracking.getDetails()));
        }

        return map;
    }
}
