package com.alvotia.core;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public class SpeedEstimator {
    private static final long MAX_TIME_DELTA = TimeUnit.MINUTES.toMillis(5);
    private static final double MAX_SPEED = 4000.0d;
    private static final double MIN_SPEED = 500.0d;
    @NonNull
    private final RemoteConfig configProvider;

    public SpeedEstimator(@NonNull RemoteConfig remoteConfig) {
        this.configProvider = remoteConfig;
    }

    private PredictedGeofenceEvent calculateMotion(@Nullable LocationInfo location1, @Nullable LocationInfo location2) {
        PredictedGeofenceEvent.Builder motionDataBuilder = new PredictedGeofenceEvent.Builder();
        if (location1 != null && location2 != null) {
            Location firstLocation = LocationInfo.toLocation(location1);
            Location secondLocation = LocationInfo.toLocation(location2);
            long deltaTime = secondLocation.getTime() - firstLocation.getTime();
            if (deltaTime > 0) {
                double distance = secondLocation.distanceTo(firstLocation);
                motionDataBuilder.setMovementDuration(deltaTime).setDistance(distance).setAverageVelocity(distance / deltaTime);
            }
        }
        return motionDataBuilder.build();
    }

    public PredictedGeofenceEvent estimateSpeed(@Nullable ContextData previousData, @NonNull ContextData currentData) {
        double currentAccuracy;
        SessionSignals currentSignals = currentData.getSessionSignals();
        if (currentSignals != null && currentSignals.getTimer() != null) {
            currentAccuracy = currentSignals.getTimer().getAccuracy();
        } else {
            currentAccuracy = 0.0d;
        }
        PredictedGeofenceEvent.Builder motionDataBuilder = new PredictedGeofenceEvent.Builder();
        double speed = 0.0d;
        if (previousData != null) {
            SessionSignals previousSignals = previousData.getSessionSignals();
            PredictedGeofenceEvent motion = calculateMotion(previousSignals != null ? previousSignals.getTimer() : null, currentSignals != null ? currentSignals.getTimer() : null);
            motionDataBuilder = new PredictedGeofenceEvent.Builder(motion);
            speed = Math.max(motion.getAverageVelocity() * this.configProvider.getLong(DecodedStrings.text172, MAX_TIME_DELTA), currentAccuracy);
        }
        return motionDataBuilder.setGeofenceRadius(Math.min(this.configProvider.getDouble(DecodedStrings.text174, MAX_SPEED), Math.max(this.configProvider.getDouble(DecodedStrings.text173, MIN_SPEED), speed))).build();
    }
}
