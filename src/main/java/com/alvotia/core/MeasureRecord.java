/*
 * Immutable record of a score plus an optional weight and index, built through its Builder. equals
 * and hashCode cover all three fields and treat two nulls as equal. The score is compared with
 * Double.compare, so NaN equals NaN while 0.0 differs from -0.0, matching the bit-based hash.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class MeasureRecord {

    private final double score;
    private final Double weight;
    private final Integer index;

    private MeasureRecord(final Builder builder) {
        this.index = builder.index;
        this.weight = builder.weight;
        this.score = builder.score;
    }

    public Integer getIndex() {
        return this.index;
    }

    public double getScore() {
        return this.score;
    }

    public Double getWeight() {
        return this.weight;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Combines index, weight and score with the 31-multiplier pattern, folding the score's 64 bits
     * to 32 by XOR of the high and low halves. With index 1, weight null and score 0.0, the result
     * is 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        long temp;

        final int result = this.index != null ? this.index.hashCode() : 0;
        int result1 = 31 * result + (this.weight != null ? this.weight.hashCode() : 0);
        temp = Double.doubleToLongBits(this.score);
        result1 = 31 * result1 + (int) (temp ^ temp >>> 32);

        return result1;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        final MeasureRecord measureData = (MeasureRecord) object;

        if (Double.compare(measureData.score, this.score) != 0) {
            return false;
        }

        if (this.index != null ? !this.index.equals(measureData.index) : measureData.index != null) {
            return false;
        }

        return this.weight != null ? this.weight.equals(measureData.weight) : measureData.weight == null;
    }

    /**
     * Unset fields default to score 0.0 and a null weight and index. build performs no checks.
     */
    public static class Builder {

        private double score;
        private Double weight;
        private Integer index;

        public Builder setScore(final double score) {
            this.score = score;

            return this;
        }

        public Builder setWeight(final Double weight) {
            this.weight = weight;

            return this;
        }

        public Builder setIndex(final Integer index) {
            this.index = index;

            return this;
        }

        public MeasureRecord build() {
            return new MeasureRecord(this);
        }
    }
}
