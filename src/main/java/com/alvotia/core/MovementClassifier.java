/*
 * Classifies a window of signal-strength statistics into one of three movement codes. Rules are
 * tried in a fixed order (vehicle, walking, still, moving), and the first match decides. Every
 * threshold is read from RemoteConfig on each call, falling back to the constants here.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class MovementClassifier {

    /**
     * Defaults for the config overrides. -80 is the strong limit and -85 the weak one, so higher
     * averages count as stronger; counts are compared as doubles.
     */
    @VisibleForTesting
    public static final int SAMPLE_COUNT_LIMIT = 15;
    @VisibleForTesting
    public static final int SAMPLE_COUNT_THRESHOLD = 8;
    @VisibleForTesting
    public static final int MIN_SAMPLE_COUNT_HIGH = 3;
    @VisibleForTesting
    public static final int MIN_SAMPLE_COUNT_LOW = 1;
    @VisibleForTesting
    public static final double STRONG_SIGNAL_THRESHOLD = -80.;
    @VisibleForTesting
    public static final double WEAK_SIGNAL_THRESHOLD = -85.;

    @NonNull private final RemoteConfig config;

    public MovementClassifier(@NonNull RemoteConfig config) {
        this.config = config;
    }

    // 0: unknown, 1: still, 2: moving
    public int classifyMovement(@NonNull final SignalStats rssiStats) {

        // A zero average is treated as no data and returns unknown before any rule runs.
        if (rssiStats.isAverageZero()) {
            return 0;
        }
        // Order matters when several rules hold: count 20 with average -90 matches the vehicle
        // rule (20 >= 15, -90 <= -85) and returns 2 without checking the others.
        if (matchesVehicleRule(rssiStats)) {
            return 2;
        }
        // A walking-style match returns 1, the same code as still.
        if (matchesWalkingRule(rssiStats)) {
            return 1;
        }
        if (matchesStillRule(rssiStats)) {
            return 1;
        }
        // Catches cases the still rule rejects. Count 12, mid 2, strong 0 and average -82 fail
        // vehicle, walking and still (12 > 8), but match the second moving branch (2 <= 3, -82 >=
        // -85).
        if (matchesMovingRule(rssiStats)) {
            return 2;
        }

        return 0;
    }

    private boolean matchesVehicleRule(SignalStats signalStats) {
        return signalStats.getCount() >= config.getDouble(DecodedStrings.MOVEMENT_SAMPLE_COUNT_LIMIT_KEY, SAMPLE_COUNT_LIMIT) &&
                signalStats.getAverage() <= config.getDouble(DecodedStrings.MOVEMENT_WEAK_SIGNAL_KEY, WEAK_SIGNAL_THRESHOLD);
    }

    /**
     * True with at least one strong sample, or with at least three mid samples and an average at
     * or above -80.
     */
    private boolean matchesWalkingRule(SignalStats signalStats) {
        return signalStats.getStrongCount() >= config.getDouble(DecodedStrings.MOVEMENT_MIN_STRONG_COUNT_KEY, MIN_SAMPLE_COUNT_LOW) ||
                (
                        signalStats.getMidCount() >= config.getDouble(DecodedStrings.MOVEMENT_MIN_MID_COUNT_KEY, MIN_SAMPLE_COUNT_HIGH) &&
                                signalStats.getAverage() >= config.getDouble(DecodedStrings.MOVEMENT_STRONG_SIGNAL_KEY, STRONG_SIGNAL_THRESHOLD)
                );
    }

    private boolean matchesMovingRule(SignalStats signalStats) {
        double weakSignalThreshold = config.getDouble(DecodedStrings.MOVEMENT_WEAK_SIGNAL_KEY, WEAK_SIGNAL_THRESHOLD);
        return  (signalStats.getCount() >= config.getDouble(DecodedStrings.MOVEMENT_SAMPLE_COUNT_THRESHOLD_KEY, SAMPLE_COUNT_THRESHOLD) &&
                      signalStats.getAverage() <= weakSignalThreshold) ||
                (signalStats.getMidCount() <= config.getDouble(DecodedStrings.MOVEMENT_MIN_MID_COUNT_KEY, MIN_SAMPLE_COUNT_HIGH) &&
                        signalStats.getAverage() >= weakSignalThreshold);
    }

    /**
     * All three limits are inclusive: count 5, mid 2 and average -78 pass (5 <= 8, 2 <= 3, -78 >=
     * -85) and give still.
     */
    private boolean matchesStillRule(SignalStats signalStats) {
        return signalStats.getCount() <= config.getDouble(DecodedStrings.MOVEMENT_SAMPLE_COUNT_THRESHOLD_KEY, SAMPLE_COUNT_THRESHOLD) &&
               signalStats.getMidCount() <= config.getDouble(DecodedStrings.MOVEMENT_MIN_MID_COUNT_KEY, MIN_SAMPLE_COUNT_HIGH) &&
               signalStats.getAverage() >= config.getDouble(DecodedStrings.MOVEMENT_WEAK_SIGNAL_KEY, WEAK_SIGNAL_THRESHOLD);
    }

}
