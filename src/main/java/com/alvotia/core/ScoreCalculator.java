/*
 * Computes a weighted score over a set of Config3 options and packages results into a
 * ProfileRecord2 report. computeScore adds the values of unflagged options to the sum of flagged
 * values scaled by the constructor weight. buildReport combines a ContextData entry, a label and a
 * score with signal sections built from each option according to its mode.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

public class ScoreCalculator {

    /**
     * Multiplier applied only to flagged options' values in computeScore: 1.0 gives a plain sum,
     * and 0 ignores flagged options.
     */
    private final double weight;

    public ScoreCalculator(double weight) {
        this.weight = weight;
    }

    private double sumUnflaggedWeights(Set<Config3> optionSet) {
        double sum = 0;
        for (Config3 opt : optionSet) {
            if (!opt.isFlagged()) {
                sum += opt.getOptions().getValue();
            }
        }
        return sum;
    }

    public Aggregate computeScore(@NonNull Set<Config3> flaggedOptions) {
        final double unflaggedSum = sumUnflaggedWeights(flaggedOptions);
        final double flaggedSum = sumFlaggedWeights(flaggedOptions);
        // For example, unflagged values 2 and 3 and a flagged value 4 with weight 0.5 give 2 + 3 +
        // 0.5*4 = 7. An empty set gives 0.
        final double total = unflaggedSum + weight * flaggedSum;
        return Aggregate.of(total);
    }

    /**
     * Absolute value of the aggregate, so totals of -7 and 7 have equal magnitude.
     */
    public double magnitude(@NonNull Aggregate value) {
        return Math.abs(value.getValue());
    }

    private double sumFlaggedWeights(Set<Config3> optionSet) {
        double sum = 0;
        for (Config3 opt : optionSet) {
            if (opt.isFlagged()) {
                sum += opt.getOptions().getValue();
            }
        }
        return sum;
    }

    public ProfileRecord2 buildReport(
            @NonNull ContextData entry,
            String path,
            double score,
            @NonNull Set<Config3> flaggedOptions) {
        final VersionedStamp stamp = entry.getVersionedStamp();
        final ProfileRecord2.ProfileRecordBuilder builder = new ProfileRecord2.ProfileRecordBuilder()
                .setLabel(path)
                .setCount(stamp != null ? stamp.getType() : 0)
                .setScore(score);
        addSignals(builder, flaggedOptions);
        return builder.build();
    }

    private void addSignals(
            ProfileRecord2.ProfileRecordBuilder builder,
            Set<Config3> options) {
        // Each option's mode picks one builder section, and modes other than 0 to 3 add nothing.
        // When several options share a mode, the set's iteration order decides which option
        // reaches that setter last.
        for (Config3 opt : options) {
            final int signalType = opt.getMode();
            switch (signalType) {
                case 3:
                    builder.setSensor(new Reading.Builder()
                            .setAccuracy(opt.getOptions().getValue())
                            .setLevel(opt.getLimit())
                            .setLabel(opt.getLabel())
                            .build());
                    break;
                case 1:
                    builder.setDevice(new Coordinates.Builder()
                            .setLatitude((float) opt.getOptions().getValue())
                            .setLongitude(opt.getScale())
                            .setAccuracy(opt.getOffset())
                            .build());
                    break;
                case 2:
                    builder.setNetwork(new MeasureRecord.Builder()
                            .setScore(opt.getOptions().getValue())
                            .setIndex(opt.getCount())
                            .setWeight(opt.getRatio())
                            .build());
                    break;
                case 0:
                    builder.setAddress(new ScoreMetrics.Builder()
                            .setRatio(opt.getOptions().getValue())
                            .setFlag(opt.getFlag())
                            .setScore(opt.getRatio())
                            .build());
                    break;
            }
        }
    }
}
