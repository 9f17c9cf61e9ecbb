package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Calculates how similar the scan items of two contexts are, using either a weighted
 * intersection score or a set similarity, and normalizes the result to [-1.0, 1.0] around a pivot.
 */
public class SignalSimilarityCalculator implements Combiner {
    private final boolean useIntersectionScore;
    private final float pivot;
    private final int sharedBoost;
    private final double maxValue;
    private final double minValue;
    private final double penalty;

    public static class Builder {
        private float pivot;
        private boolean useIntersectionScore;
        private int sharedBoost;
        private double maxValue;
        private double minValue;
        private double penalty;

        public Builder setPivot(float val) {
            this.pivot = val;
            return this;
        }

        public Builder setUseIntersectionScore(boolean enabled) {
            useIntersectionScore = enabled;
            return this;
        }

        public Builder setSharedBoost(int weight) {
            sharedBoost = weight;
            return this;
        }

        public Builder setMaxValue(double val) {
            this.maxValue = val;
            return this;
        }

        public Builder setMinValue(double val) {
            this.minValue = val;
            return this;
        }

        public Builder setPenalty(double val) {
            this.penalty = val;
            return this;
        }

        public SignalSimilarityCalculator build() {
            return new SignalSimilarityCalculator(this);
        }
    }

    private SignalSimilarityCalculator(Builder builder) {
        this.pivot = builder.pivot;
        this.useIntersectionScore = builder.useIntersectionScore;
        this.sharedBoost = builder.sharedBoost;
        this.maxValue = builder.maxValue;
        this.minValue = builder.minValue;
        this.penalty = builder.penalty;
    }

    private boolean isSameLocation(
            @NonNull final Collection<WifiScanInfo2> current,
            @NonNull final Collection<WifiScanInfo2> candidate) {
        final StringPair currentInfo = SignalFilters.findFirstActiveInfo(current);
        final StringPair candidateInfo = SignalFilters.findFirstActiveInfo(candidate);
        return currentInfo != null && currentInfo.hasAnyValue() && currentInfo.equals(candidateInfo);
    }

    private Map<StringPair, Integer> toKeyCountMap(Collection<WifiScanInfo2> items) {
        final Map<StringPair, Integer> map = new HashMap<>();
        for (WifiScanInfo2 net : items) {
            map.put(new StringPair(net.getBssid(), net.getSsid()), net.getFrequency());
        }
        return map;
    }

    private Set<StringPair> toKeySet(Collection<WifiScanInfo2> networks) {
        HashSet<StringPair> set = new HashSet<>();
        for (WifiScanInfo2 ap : networks) {
            set.add(new StringPair(ap.getBssid(), ap.getSsid()));
        }
        return set;
    }

    private double weightOf(int freq, boolean shared) {
        double weight = Math.pow(2, freq / 10.0);
        return shared ? weight * this.sharedBoost : weight;
    }

    /**
     * Computes weighted intersection score between two signal sets.
     *
     * <p>Each network's contribution is weighted exponentially based on its value. The active network of
     * each set receives additional weight via {@link #sharedBoost}.
     *
     * @param left first signal collection
     * @param right second signal collection
     * @return similarity ratio (>= 0)
     */
    private double weightedSimilarity(
            @NonNull final Collection<WifiScanInfo2> left,
            @NonNull final Collection<WifiScanInfo2> right) {
        final StringPair leftActive = SignalFilters.findFirstActiveInfo(left);
        final StringPair rightActive = SignalFilters.findFirstActiveInfo(right);
        Map<StringPair, Integer> leftInfo = toKeyCountMap(left);
        Map<StringPair, Integer> rightInfo = toKeyCountMap(right);
        double intersectionWeight = sumSharedWeights(leftInfo, rightInfo, leftActive, rightActive);
        double unionWeight = sumUnionWeights(leftInfo, rightInfo, leftActive, rightActive);

        return unionWeight != 0 ? intersectionWeight / unionWeight : 0;
    }

    /**
     * Sums the weights of all networks of both sets.
     *
     * @param leftToFreq key-to-value map for first signal set
     * @param rightToFreq key-to-value map for second signal set
     * @param leftConnectedBssid active network in left set (nullable)
     * @param rightConnectedBssid active network in right set (nullable)
     * @return total union weight
     */
    private double sumUnionWeights(
            Map<StringPair, Integer> leftToFreq,
            Map<StringPair, Integer> rightToFreq,
            @Nullable final StringPair leftConnectedBssid,
            @Nullable final StringPair rightConnectedBssid) {
        double unionWeight = 0;
        for (StringPair key : leftToFreq.keySet()) {
            final boolean isLeftConnected =
                    leftConnectedBssid != null
                            && leftConnectedBssid.hasAnyValue()
                            && key.equals(leftConnectedBssid);
            unionWeight += weightOf(leftToFreq.get(key), isLeftConnected);
        }
        for (StringPair key : rightToFreq.keySet()) {
            final boolean isRightConnected =
                    rightConnectedBssid != null
                            && rightConnectedBssid.hasAnyValue()
                            && key.equals(rightConnectedBssid);
            unionWeight += weightOf(rightToFreq.get(key), isRightConnected);
        }
        return unionWeight;
    }

    /**
     * Computes intersection weight for shared networks.
     *
     * <p>Shared networks receive weight from both sets. Active networks receive additional {@link
     * #sharedBoost} multiplier.
     *
     * @param leftToFreq key-to-value map for first signal set
     * @param rightToFreq key-to-value map for second signal set
     * @param leftConnectedBssid active network in left set (nullable)
     * @param rightConnectedBssid active network in right set (nullable)
     * @return total intersection weight
     */
    private double sumSharedWeights(
            Map<StringPair, Integer> leftToFreq,
            Map<StringPair, Integer> rightToFreq,
            @Nullable final StringPair leftConnectedBssid,
            @Nullable final StringPair rightConnectedBssid) {
        double intersectionWeight = 0;
        for (StringPair key : leftToFreq.keySet()) {
            if (rightToFreq.containsKey(key)) {
                final boolean isLeftConnected =
                        leftConnectedBssid != null
                                && leftConnectedBssid.hasAnyValue()
                                && key.equals(leftConnectedBssid);
                final boolean isRightConnected =
                        rightConnectedBssid != null
                                && rightConnectedBssid.hasAnyValue()
                                && key.equals(rightConnectedBssid);

                intersectionWeight += weightOf(leftToFreq.get(key), isLeftConnected)
                        + weightOf(rightToFreq.get(key), isRightConnected);
            }
        }
        return intersectionWeight;
    }

    /**
     * Calculates the similarity of the two sets of network keys (fallback).
     *
     * @param left first signal set
     * @param right second signal set
     * @return set similarity
     */
    private double combinedWeight(@NonNull final Collection<WifiScanInfo2> left,
                                  @NonNull final Collection<WifiScanInfo2> right) {
        final Set<StringPair> a = toKeySet(left);
        final Set<StringPair> b = toKeySet(right);

        return CommonUtils.jaccardSimilarity(a, b);
    }

    /**
     * Normalizes raw score to [-1.0, 1.0] range.
     *
     * <p>Up to pivot: negative scale (-1 to 0). Above pivot: positive scale (0 to +1). Values clamped to ±1.0.
     *
     * @param value raw similarity value
     * @return normalized score in [-1.0, 1.0]
     */
    private double normalizeScore(final double value) {
        double slope;
        double y_intercept;
        if (value <= this.pivot) {
            slope = -1d / (this.minValue - this.pivot);
            y_intercept = this.pivot / (this.minValue - this.pivot);
        } else {
            slope = 1d / (this.maxValue - this.pivot);
            y_intercept = -this.pivot / (this.maxValue - this.pivot);
        }
        return MathUtils.clampDouble(MathUtils.scaleAndOffset(value, y_intercept, slope), -1d, +1d);
    }

    private boolean isTypeTwo(@Nullable final VersionedStamp stamp) {
        return stamp != null && 2 == stamp.getType();
    }

    private double adjustForStamps(
            final double prevScore,
            @Nullable final VersionedStamp leftStamp,
            @Nullable final VersionedStamp rightStamp) {
        double score = prevScore;
        if (leftStamp != null || rightStamp != null) {
            if (isTypeTwo(leftStamp) || isTypeTwo(rightStamp)) {
                score = MathUtils.clampDouble(score, -penalty, penalty);
            }
        }
        return score;
    }

    /**
     * Compares the scan items of two contexts.
     *
     * <p>Pipeline:
     *
     * <ol>
     *   <li>Check both contexts and their records
     *   <li>Check empty signals
     *   <li>Detect same location (short-circuit)
     *   <li>Calculate raw similarity score
     *   <li>Normalize to [-1, 1]
     *   <li>Adjust for versioned stamps
     *   <li>Return config with metadata
     * </ol>
     *
     * @param context1 current context data
     * @param context2 previous context data
     * @return configuration with similarity score and metadata
     */
    @NonNull
    @Override
    public Config3 combine(@Nullable final ContextData context1,
                          @Nullable final ContextData context2) {

        if (context1 == null || context2 == null) {
            return Config3.create(0);
        }

        final ConsentRecord consent1 = context1.getConsent();
        final ConsentRecord consent2 = context2.getConsent();

        if (consent1 == null || consent2 == null) {
            return Config3.create(0);
        }

        Collection<WifiScanInfo2> visit1 = consent1.getItems();
        Collection<WifiScanInfo2> visit2 = consent2.getItems();

        if (visit1.isEmpty() || visit2.isEmpty()) {
            return Config3.create(0);
        }

        if (isSameLocation(visit1, visit2)) {
            return new Config3.Builder()
                    .setMode(0)
                    .setMatched(true)
                    .setFlag(Boolean.TRUE)
                    .setOptions(Aggregate.of(+1d))
                    .build();
        }

        double result = useIntersectionScore
                ? this.weightedSimilarity(visit1, visit2)
                : this.combinedWeight(visit1, visit2);

        double score = normalizeScore(result);
        score = adjustForStamps(score, context1.getVersionedStamp(), context2.getVersionedStamp());

        return new Config3.Builder()
                .setMode(0)
                .setMatched(result > this.pivot)
                .setFlag(Boolean.FALSE)
                .setRatio(result)
                .setOptions(Aggregate.of(score))
                .build();
    }
}
