package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class GeofenceEventData implements JsonSerializable {

    public String geofenceId;
    public Long timestamp;
    public String priority;
    public String accuracy;
    public String transition;
    public String type;

    public GeofenceEventData() {
    }

    public GeofenceEventData(@NonNull DeviceSnapshot sfs) {
        this.geofenceId = sfs.getCarrierName();
        this.timestamp = sfs.getUptimeMillis();
        this.priority = priorityToString(sfs.getNetworkType());
        this.accuracy = sfs.getSimSerial();
        this.transition = intToTransition(sfs.getSignalLevel());

        if (sfs.getBatteryLevel() != null) {
            type = ActivityRecord.activityTypeName(sfs.getBatteryLevel());
        }
    }

    public GeofenceEventData(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public DeviceSnapshot toSfs() {
        return new DeviceSnapshot.Builder()
                .setCarrierName(geofenceId)
                .setUptimeMillis(timestamp)
                .setNetworkType(priorityToInt(priority))
                .setSimSerial(accuracy)
                .setSignalLevel(transitionToInt(transition))
                .setBatteryLevel(type != null ? ActivityRecord.parseActivityType(type) : null)
                .build();
    }

    private static int priorityToInt(String priority) {
        if (priority != null) {
            switch (priority) {
                case "":
                    return -1;
                case "medium":
                    break;
                case "high":
                    return 1;
            }
        }

        return 0;
    }

    private static String priorityToString(int priority) {
        switch (priority) {
            case -1:
                return "";
            case 1:
                return "high";
            case 0:
            default:
                return "medium";
        }
    }

    private static Integer transitionToInt(String transition) {
        if (transition == null) {
            return null;
        }

        switch (transition) {
            case "enter":
                return 1;
            case "exit":
                return 2;
            case "dwell":
                return 4;
            default:
                return null;
        }
    }

    private static String intToTransition(Integer transition) {
        if (transition == null) {
            return null;
        }

        switch (transition) {
            case 1:
                return KeyConstants2.keyOne;
            case 2:
                return KeyConstants2.keyTwo;
            case 4:
                return KeyConstants2.keyThree;
            default:
                return null;
        }
    }

    @Override
    public void fromJson(JSONObject source) throws SerializationException {
        EventJson.fromJson(this, source);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return EventJson.toJson(this);
    }
}
