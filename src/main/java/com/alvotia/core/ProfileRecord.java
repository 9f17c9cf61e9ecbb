/*
 * Holds an enabled flag and two numeric values, serialized to and from JSON by SensorJsonCodec and
 * converted to and from ScoreMetrics.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ProfileRecord implements JsonSerializable
{
    
    
            public Boolean enabled;
    
            public double score;
    
            public Double weight;

    
    
    
    @Override
    public void fromJson(final JSONObject json) throws SerializationException {
        SensorJsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return SensorJsonCodec.toJson(this);
    }

    public ProfileRecord(final JSONObject json) throws SerializationException {
        this();

        fromJson(json);
    }

    public ProfileRecord() { }
    
            /**
             * The names cross over: the score field holds the snapshot's ratio and weight holds
             * its score. toSnapshot maps them back the same way, so a round trip keeps both;
             * snapshot must be non-null.
             */
            public ProfileRecord(@NonNull final ScoreMetrics snapshot) {
                                                
            this.enabled = snapshot.getFlag();
                        this.score = snapshot.getRatio();
            this.weight = snapshot.getScore();
            }

            public ScoreMetrics toSnapshot() {
            return new ScoreMetrics.Builder()
                        .setFlag(enabled)
                        .setScore(weight)
            .setRatio(score).build();
            }
    
}
