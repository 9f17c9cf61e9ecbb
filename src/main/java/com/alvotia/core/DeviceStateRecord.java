/*
 * Mutable record of one device and app state that converts to and from DeviceRecord2 and JSON,
 * with the JSON work delegated to DeviceStateJson. Fields go into differently named DeviceRecord2
 * builder slots, for example versionCode into expiry, installer into traceId and updateTime into
 * elapsed, and the DeviceRecord2 constructor reads them back from the same slots. signatureHash is
 * read from the record's context id but never written by either builder method.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateRecord implements JsonSerializable {
    public long timestamp;
    public DeviceRecord location;
    public String signatureHash,
    deviceId,
    appVersion,
    osVersion,
    installer,
    permissions,
    packageLabel,
    sourceType;
    public Long versionCode,
    installTime,
    updateTime;

    public DeviceStateRecord() {}

    @Override
    public JSONObject toJson() throws SerializationException {
        return DeviceStateJson.toJson(this);
    }

    /**
     * A null snapshot leaves the context unset. Otherwise the snapshot's extras are converted to a
     * string and parsed back through CollectedData, and a parse failure is thrown to the caller.
     */
    public DeviceRecord2 toAppInfo(Snapshot snapshot) throws SerializationException, JSONException {
        ContextData extras = null;
        if (snapshot != null) {
            extras = CollectedData.fromJsonString(snapshot.getExtras().toString());
        }

        return new DeviceRecord2.DeviceRecordBuilder()
                .setContext(extras)
                .setOptions(location != null ? location.toContextInfo() : null)
                .setTimestamp(timestamp)
                .setAppId(deviceId)
                .setExpiry(versionCode)
                .setModule(appVersion)
                .setToken(osVersion)
                .setDuration(installTime)
                .setTraceId(installer)
                .setSource(permissions)
                .setElapsed(updateTime)
                .setDescription(packageLabel)
                .setReason(sourceType)
                .build();
    }

    @VisibleForTesting
    public DeviceRecord2 toAppInfoBuilt() {
        return new DeviceRecord2.DeviceRecordBuilder()
                .setOptions(location != null ? location.toContextInfo() : null)
                .setTimestamp(timestamp)
                .setAppId(deviceId)
                .setExpiry(versionCode)
                .setModule(appVersion)
                .setToken(osVersion)
                .setDuration(installTime)
                .setTraceId(installer)
                .setSource(permissions)
                .setElapsed(updateTime)
                .setDescription(packageLabel)
                .setReason(sourceType)
                .build();
    }

    public DeviceStateRecord(@NonNull DeviceRecord2 deviceRecord2) {
        this.signatureHash = deviceRecord2.hasContext() ? deviceRecord2.getContext().getId() : null;
        // location is always assigned here, even when the record's options are missing.
        this.location = new DeviceRecord(deviceRecord2.getOptions());
        this.deviceId = deviceRecord2.getAppId();
        this.appVersion = deviceRecord2.getModule();
        this.timestamp = deviceRecord2.getTimestamp();
        this.versionCode = deviceRecord2.getExpiry();
        this.osVersion = deviceRecord2.getToken();
        this.installTime = deviceRecord2.getDuration();
        this.installer = deviceRecord2.getTraceId();
        this.permissions = deviceRecord2.getSource();
        this.updateTime = deviceRecord2.getElapsed();
        this.packageLabel = deviceRecord2.getDescription();
        this.sourceType = deviceRecord2.getReason();
    }

    public String getDeviceKey() {
        return signatureHash;
    }

    public DeviceStateRecord(@NonNull JSONObject input) throws SerializationException {
        // Runs the no-argument constructor, then lets DeviceStateJson fill the fields; a
        // SerializationException stops construction.
        this();

        fromJson(input);
    }

    @Override
    public void fromJson(JSONObject input) throws SerializationException {
        DeviceStateJson.fillFromJson(this, input);
    }
}
