/*
 * Combines context data into a Config3 in mode 3 using only the current sample window: its
 * activity type and count set the label, limit and a weight that is nonzero only for types 0 and 1
 * at or above the threshold.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RiskScorer implements Combiner {
    private final int threshold;

    public RiskScorer(final int threshold) {
        this.threshold = threshold;
    }

    private double normalize(int value) {
        // Divides by -100, so a count of 250 gives -2.5.
        return value / -100.0;
    }

    private double computeWeight(int activityType, int totalCount) {
        if (activityType != 0 && activityType != 1) {
            return 0.0;
        }

        if (totalCount >= threshold) {
            return normalize(totalCount);
        }

        return 0.0;
    }

    @NonNull
    @Override
    public Config3 combine(@Nullable ContextData previous, @Nullable ContextData current) {
        // The previous value is never read; a missing current value or sample window returns
        // Config3.create(3) instead.
        if (current == null) {
            return Config3.create(3);
        }

        SampleWindow sw = current.getSampleWindow();

        if (sw == null) {
            return Config3.create(3);
        }

        int activityType = sw.getMinCount();
        int totalCount = sw.getMaxAge();
        double weight = computeWeight(activityType, totalCount);

        return new Config3.Builder()
            .setMode(3)
            .setFlag(false)
            .setOptions(Aggregate.of(weight))
            .setLimit(totalCount)
            .setLabel(ActivityRecord.activityTypeName(activityType))
            .build();
    }
}
