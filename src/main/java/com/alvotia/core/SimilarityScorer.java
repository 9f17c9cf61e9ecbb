/*
 * Scores how much the cell lists of two context samples overlap and turns that into a clamped
 * score on two linear pieces. The cells on each side become a map from Bounds to signal strength,
 * and each entry is weighted as 2 to the power strength/10. The ratio is the weight of keys shared
 * by both sides over the weight of all entries. adjustedScore maps the ratio with one slope below
 * the threshold and another above it, and combine marks a match when both the ratio and the score
 * clear their bars.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimilarityScorer implements Combiner {
  @VisibleForTesting public static final int VERSION = 1;
  private final float threshold;
  private final double clampRange;
  private final double slopeLow;
  private final double slopeHigh;

  private SimilarityScorer(Builder builder) {
    this.clampRange = builder.clampRange;
    this.threshold = builder.threshold;
    this.slopeHigh = builder.slopeHigh;
    this.slopeLow = builder.slopeLow;
  }

  /**
   * In both branches range ends up as 1/(slopeHigh - threshold) above the threshold or
   * 1/(threshold - slopeLow) at or below it, and offset equals -threshold times range. Example:
   * threshold 0.5 and slopeHigh 0.9 give range 2.5 and offset -1.25.
   */
  private double adjustedScore(double ratio, int count) {
    // With 0 or 1 samples the score is 0, which combine never counts as a match.
    if (count <= 1) {
      // Not enough data
      return 0.0;
    }

    double range;
    double offset;

    if (ratio <= threshold) {
      range = this.slopeLow - threshold;
      offset = threshold / range;
      range = -1.0 / range;
    } else {
      range = this.slopeHigh - threshold;
      offset = -threshold / range;
      range = 1.0 / range;
    }

    double linear = MathUtils.scaleAndOffset(ratio, offset, range);

    // The linear value is limited to the range from -clampRange to clampRange.
    return MathUtils.clampDouble(linear, -this.clampRange, this.clampRange);
  }

  private double sumCounts(Map<Bounds, Integer> first, Map<Bounds, Integer> second) {
    final List<Integer> values = new ArrayList<>(first.values());

    values.addAll(second.values());

    double sum = 0;

    for (final Integer count : values) {
      sum += weight(count);
    }

    return sum;
  }

  /**
   * Maps a signal strength to a positive weight: 0 gives 1, 10 gives 2, 20 gives 4 and -10 gives
   * 0.5.
   */
  private double weight(int count) {
    return Math.pow(2, ((double) count) / 10.0);
  }

  private double computeSimilarity(
      final Collection<CellInfoSnapshot> first, final Collection<CellInfoSnapshot> second) {
    final Map<Bounds, Integer> boundsMapA = boundsMap(first);
    final Map<Bounds, Integer> boundsMapB = boundsMap(second);
    double sum = sharedWeight(boundsMapA, boundsMapB);

    final double count = sumCounts(boundsMapA, boundsMapB);

    // Example: A = {x:10, y:0} and B = {x:20} give shared 2 + 4 = 6 over a total of 2 + 1 + 4 = 7,
    // a ratio of about 0.857; the result lies between 0 and 1.
    return count != 0.0 ? sum / count : 0.0;
  }

  /**
   * Adds both sides' weights for each Bounds present in both maps, so full overlap makes this
   * equal to sumCounts.
   */
  private double sharedWeight(Map<Bounds, Integer> first, Map<Bounds, Integer> second) {
    double sum = 0.0;

    for (Bounds a : first.keySet()) {
      if (second.containsKey(a)) {
        sum += weight(first.get(a)) + weight(second.get(a));
      }
    }

    return sum;
  }

  @NonNull
  @Override
  public Config3 combine(@Nullable ContextData first, @Nullable ContextData second) {
    if (first != null && second != null) {
      final TimedItems firsCells = first.getTimedItems();
      final TimedItems secondCells = second.getTimedItems();

      if (firsCells != null && secondCells != null) {
        final Collection<CellInfoSnapshot> ca = firsCells.getItems();
        final Collection<CellInfoSnapshot> cb = secondCells.getItems();

        if (ca != null && cb != null && !ca.isEmpty() && !cb.isEmpty()) {
          // The smaller list size is the sample count passed to adjustedScore.
          int count = Math.min(ca.size(), cb.size());
          double ratio = computeSimilarity(ca, cb);
          double score = adjustedScore(ratio, count);

          return new Config3.Builder()
              .setMode(2)
              .setMatched(ratio > threshold && score > 0.0)
              .setOptions(Aggregate.of(score))
              .setRatio(ratio)
              .setCount(count)
              .build();
        } else {
          // Any missing or empty input returns Config3.create(2) in place of a scored result.
          return Config3.create(2);
        }
      } else {
        return Config3.create(2);
      }
    } else {
      return Config3.create(2);
    }
  }

  private Map<Bounds, Integer> boundsMap(Collection<CellInfoSnapshot> cells) {
    final Map<Bounds, Integer> boundsCounts = new HashMap<>();

    for (CellInfoSnapshot cell : cells) {
      final Bounds bounds = Bounds.create(cell);

      // Cells that map to the same Bounds overwrite each other, so only the last one's strength
      // counts.
      boundsCounts.put(bounds, cell.getSignalStrength());
    }

    return boundsCounts;
  }

  /**
   * Values that are not set stay 0, and build checks nothing; a slopeHigh equal to the threshold
   * divides by zero in adjustedScore and gives non-finite values.
   */
  public static class Builder {
    private double slopeHigh;
    private float threshold;
    private double slopeLow;
    private double clampRange;

    public Builder setClampRange(double clampRange) {
      this.clampRange = clampRange;
      return this;
    }

    public Builder setSlopeLow(double slopeLow) {
      this.slopeLow = slopeLow;
      return this;
    }

    public Builder setSlopeHigh(double slopeHigh) {
      this.slopeHigh = slopeHigh;
      return this;
    }

    public Builder setThreshold(float threshold) {
      this.threshold = threshold;
      return this;
    }

    public SimilarityScorer build() {
      return new SimilarityScorer(this);
    }
  }
}
