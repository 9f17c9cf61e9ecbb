package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Compares the locations of two states (mode 1). The score falls linearly with the distance
 * between them: maxValue at the same point, 0 at maxDistanceMeters, -maxValue at twice that
 * distance or more. The result also carries the distance and the worse of the two accuracies.
 */
public class LocationSimilarityScorer implements Combiner {
    private final float maxDistanceMeters;
    private final double maxValue;

    public LocationSimilarityScorer(float maxDistanceMeters, double maxValue) {
        this.maxDistanceMeters = maxDistanceMeters;
        this.maxValue = maxValue;
    }

    @Nullable
    private static LocationInfo locationOf(@Nullable ContextData data) {
        if (data == null || data.getSessionSignals() == null) return null;
        return data.getSessionSignals().getTimer();
    }

    @NonNull
    @Override
    public Config3 combine(@Nullable ContextData previousState, @Nullable ContextData newState) {
        LocationInfo previous = locationOf(previousState);
        LocationInfo current = locationOf(newState);

        if (previous == null || current == null || maxDistanceMeters <= 0) {
            return Config3.create(1);
        }

        float distance = GeoMath.distanceMeters(previous.getLatitude(), previous.getLongitude(),
                current.getLatitude(), current.getLongitude());
        double score = MathUtils.clampDouble(maxValue * (1d - distance / maxDistanceMeters), -maxValue, maxValue);

        return new Config3.Builder()
                .setMode(1)
                .setMatched(distance <= maxDistanceMeters)
                .setOptions(Aggregate.of(score))
                .setScale(distance)
                .setOffset(Math.max(previous.getAccuracy(), current.getAccuracy()))
                .build();
    }
}
