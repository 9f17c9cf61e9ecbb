/*
 * Mirrors a ProfileRecord2 in a JSON-ready form. One constructor converts from the model and
 * toModel converts back, while toJson and fromJson delegate to EventJsonMapper. Each nested part
 * has its own record type, converted in both directions. A part absent on one side stays null on
 * the other.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ResultRecord implements JsonSerializable {
    public String name;
    public double weight;
    public String tag;
    public ProfileRecord metrics;
    public MeasurementSample details;
    public MetricsRecord extra;
    public JsonRecord context;

    public ResultRecord() { }

    /**
     * Starts from default field values and fills them from the JSON. A SerializationException from
     * the mapper reaches the caller.
     */
    public ResultRecord(@NonNull JSONObject json) throws SerializationException {
        this();
        this.fromJson(json);
    }

    public ResultRecord(@NonNull ProfileRecord2 model) {
        this.name = model.getLabel();
        this.weight = model.getScore();
        // The count code becomes tag through EnvironmentInfo.codeToEnvironment. A round trip
        // through toModel keeps that count only if environmentToCode maps the tag back to it.
        this.tag = EnvironmentInfo.codeToEnvironment(model.getCount());

        ScoreMetrics addressProfile = model.getAddress();
        if (addressProfile != null) {
            this.metrics = new ProfileRecord(addressProfile);
        }

        Coordinates geolocationPoint = model.getDevice();
        if (geolocationPoint != null) {
            this.details = new MeasurementSample(geolocationPoint);
        }

        MeasureRecord networkProfile = model.getNetwork();
        if (networkProfile != null) {
            this.extra = new MetricsRecord(networkProfile);
        }

        Reading deviceMetadata = model.getSensor();
        if (deviceMetadata != null) {
            this.context = new JsonRecord(deviceMetadata);
        }
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return EventJsonMapper.toJson(this);
    }

    @Override
    public void fromJson(JSONObject obj) throws SerializationException {
        EventJsonMapper.fromJson(this, obj);
    }

    /**
     * Rebuilds the model through ProfileRecordBuilder and converts each nested record only when it
     * is set. A record read from JSON without some parts therefore yields a model with those parts
     * null.
     */
    public ProfileRecord2 toModel() {
        ScoreMetrics addressProfile = null;
        if (metrics != null) {
            addressProfile = metrics.toSnapshot();
        }

        Coordinates geolocationPoint = null;
        if (details != null) {
            geolocationPoint = details.toMeasurement();
        }

        MeasureRecord networkProfile = null;
        if (extra != null) {
            networkProfile = extra.toProto();
        }

        Reading deviceMetadata = null;
        if (context != null) {
            deviceMetadata = context.toModel();
        }

        return new ProfileRecord2.ProfileRecordBuilder()
            .setLabel(name)
            .setScore(weight)
            .setCount(EnvironmentInfo.environmentToCode(tag))
            .setAddress(addressProfile)
            .setDevice(geolocationPoint)
            .setNetwork(networkProfile)
            .setSensor(deviceMetadata)
            .build();
    }
}
