/*
 * Tracks a location estimate over a stream of ContextData points by scoring each new point against
 * the current visit. merge passes the current estimate and the new point to updateState. It
 * returns a pair with the old estimate as previous and the result as current. Scoring runs every
 * Combiner in evaluators over the two points, and scorer reduces their results to one Aggregate.
 * The sign of that aggregate sets the type and its magnitude sets the confidence. All thresholds
 * are read from RemoteConfig once, in the constructor, so a later config change needs a new
 * instance.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.Set;

public class RiskEvaluator implements LocationMerger {
    /**
     * Public for tests; replacing it changes how aggregates become confidence values and reports.
     */
    @VisibleForTesting
    public ScoreCalculator scorer;
    @VisibleForTesting
    public Set<Combiner> evaluators;

    /**
     * The base similarity defaults to 1.0 when the config has no value.
     */
    public RiskEvaluator(@NonNull RemoteConfig config) {
        scorer = new ScoreCalculator(config.getDouble(ConfigKeys.BASE_SIMILARITY, 1.0));
        this.evaluators = new HashSet<>();
        addDetectors(evaluators, config);
    }

    private LocationEstimate updateState(@NonNull final LocationEstimate current,
                                         @Nullable final ContextData newData) {
         // A null point returns the same estimate object, so merge then reports previous and
         // current as identical.
         if (newData == null) return current;

        final LocationEstimate.LocationEstimateBuilder builder;

        // The first point has nothing to compare with, so it becomes the visit with type "unknown"
        // and no confidence or place.
        if (!current.hasVisit()) {
            // toBuilder keeps the current estimate's other fields; the scored branch below starts
            // from a blank builder instead.
            builder = current.toBuilder()
                    .setType("unknown")
                    .setVisit(newData);
        } else {
            final ContextData currentData = current.getVisit();

            // A fresh set for each update; collectScores fills it and buildReport receives the
            // same scores.
            final Set<Config3> scores = new HashSet<>();
            final Aggregate aggregatedScore = collectScores(scores, currentData, newData);
            final double confidence = scorer.magnitude(aggregatedScore);
            final String type;

            // The sign of the aggregated score decides the estimate type.
            if (aggregatedScore.getValue() == 0) {
                type = "unknown";
            } else if (aggregatedScore.getValue() < 0) {
                // For example, an aggregate of -0.4 makes the estimate "transit", while 0.4 makes
                // it "stationary".
                type = "transit";
            } else {
                type = "stationary";
            }

            final ProfileRecord2 place = scorer.buildReport(newData, type, confidence, scores);

            builder = new LocationEstimate.LocationEstimateBuilder()
                    .setType(type)
                    .setVisit(newData)
                    .setConfidence(confidence)
                    .setPlace(place);
        }

        return builder.build();
    }

    @Override
    public PairedTimeState merge(@NonNull final PairedTimeState timeState,
                                 @Nullable final ContextData dataPoint) {
        final LocationEstimate current = timeState.getCurrent();

        final LocationEstimate state = updateState(current, dataPoint);

        return new PairedTimeState.Builder()
                .setPrevious(current)
                .setCurrent(state)
                .build();
    }

    private Aggregate collectScores(final Set<Config3> scores, @Nullable final ContextData a,
                                    @Nullable final ContextData b) {
        // One result per evaluator is added to the set, and computeScore combines the whole set.
        for (Combiner evaluator : evaluators) scores.add(evaluator.combine(a, b));

        return scorer.computeScore(scores);
    }

    @Override
    public boolean isEquivalent(@Nullable final ContextData a, @Nullable ContextData b) {
        // Only a strictly positive aggregate counts as equivalent, so a score of exactly zero
        // means not equivalent.
        return collectScores(new HashSet<Config3>(), a, b).getValue() > 0;
    }

    /**
     * Each optional detector is enabled by default and uses the defaults shown when a key is
     * missing. RiskScorer is added unconditionally, so evaluators always holds at least one entry.
     */
    private void addDetectors(@NonNull final Set<Combiner> evaluators,
                              @NonNull final RemoteConfig config) {
        if (config.getBoolean(ConfigKeys.SIGNAL_SIMILARITY_ENABLED, true)) {
            evaluators.add(new SignalSimilarityCalculator.Builder()
                    .setSharedBoost(config.getInt(ConfigKeys.SIGNAL_SHARED_BOOST, 1))
                    .setPivot(config.getFloat(ConfigKeys.SIGNAL_PIVOT, 0.15f))
                    .setUseIntersectionScore(config.getBoolean(ConfigKeys.SIGNAL_USE_INTERSECTION_SCORE, false))
                    .setMaxValue(config.getDouble(ConfigKeys.SIGNAL_MAX_VALUE, 0.75))
                    .setMinValue(config.getDouble(ConfigKeys.SIGNAL_MIN_VALUE, 0.01))
                    .setPenalty(config.getDouble(ConfigKeys.SIGNAL_PENALTY, 0.75))
                    .build());
        }

        if (config.getBoolean(ConfigKeys.LOCATION_SIMILARITY_ENABLED, true)) {
            evaluators.add(new LocationSimilarityScorer(
                    config.getFloat(ConfigKeys.LOCATION_MAX_DISTANCE_METERS, 200),
                    config.getDouble(ConfigKeys.LOCATION_MAX_VALUE, 0.75)));
        }

        if (config.getBoolean(ConfigKeys.SIMILARITY_SCORER_ENABLED, true)) {
            evaluators.add(new SimilarityScorer.Builder()
                    .setThreshold(config.getFloat(ConfigKeys.SIMILARITY_THRESHOLD, 0.6f))
                    .setSlopeLow(config.getDouble(ConfigKeys.SIMILARITY_SLOPE_LOW, 0.3))
                    .setSlopeHigh(config.getDouble(ConfigKeys.SIMILARITY_SLOPE_HIGH, 0.9))
                    .setClampRange(config.getDouble(ConfigKeys.SIMILARITY_CLAMP_RANGE, 0.1))
                    .build());
        }

        evaluators.add(new RiskScorer(config.getInt(ConfigKeys.MIN_NEIGHBORHOOD_SIZE, 75)));
    }
}
