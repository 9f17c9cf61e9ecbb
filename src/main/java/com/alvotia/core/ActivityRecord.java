package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityRecord implements JsonSerializable {
    public String activityType;
    public int confidence;
    public long timestamp;

    public static int parseActivityType(String type) {
        if (type != null) {
            switch (type) {
                case "in_vehicle":
                    return 0;
                case "on_bicycle":
                    return 1;
                case "on_foot":
                    return 2;
                case "running":
                    return 8;
                case "still":
                    return 3;
                case "tilting":
                    return 5;
                case "walking":
                    return 7;
                case "unknown":
                default:
                    return 4;
            }
        }

        return 4;
    }

    public static String activityTypeName(int activityType) {
        switch (activityType) {
            case 0:
                return StringConstants10.ITEM_4;
            case 1:
                return StringConstants10.ITEM_5;
            case 2:
                return StringConstants10.ITEM_6;
            case 3:
                return StringConstants10.ITEM_7;
            case 5:
                return StringConstants10.ITEM_9;
            case 7:
                return StringConstants10.ITEM_10;
            case 8:
                return StringConstants10.ITEM_11;
            default:
                return StringConstants10.ITEM_8;
        }
    }


    public ActivityRecord() {
    }

    public ActivityRecord(@NonNull SampleWindow activity) {
        activityType = activityTypeName(activity.getMinCount());
        confidence = activity.getMaxAge();
        timestamp = activity.getWindowMillis();
    }

    public SampleWindow toModel() {
        return new SampleWindow.Builder()
                .setMinCount(parseActivityType(activityType))
                .setMaxAge(confidence)
                .setWindowMillis(timestamp)
                .build();
    }

    public ActivityRecord(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    @Override
    public void fromJson(JSONObject obj) throws SerializationException {
        ProfileRecordJsonMapper.fromJson(this, obj);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return ProfileRecordJsonMapper.toJson(this);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> result = new HashMap<>();
        MapUtils.putIfNotNull(result, StringConstants10.ITEM_1, this.activityType);
        result.put(StringConstants10.ITEM_2, this.confidence);
        result.put(StringConstants10.ITEM_3, this.timestamp);
        return result;
    }
}
