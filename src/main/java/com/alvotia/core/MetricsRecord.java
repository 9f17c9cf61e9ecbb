package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * ratio defaults to 0. count and threshold are boxed and stay null after the no-arg constructor.
 */
public class MetricsRecord implements JsonSerializable {
    public double ratio;
    public Integer count;
    public Double threshold;

    public MetricsRecord(@NonNull MeasureRecord measureProto) {
        this.count = measureProto.getIndex();
        this.ratio = measureProto.getScore();
        this.threshold = measureProto.getWeight();
    }

    public MetricsRecord() {}

    @Override public JSONObject toJson() throws SerializationException {
        return DO8JsonMapper.toJson(this);
    }

    @Override public void fromJson(JSONObject json) throws SerializationException {
        DO8JsonMapper.fromJson(this, json);
    }

    /**
     * this() leaves defaults, then the mapper fills in whatever the JSON provides.
     */
    public MetricsRecord(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public MeasureRecord toProto() {
        return new MeasureRecord.Builder()
                .setIndex(count)
                .setWeight(threshold)
                .setScore(ratio)
                .build();
    }
}
