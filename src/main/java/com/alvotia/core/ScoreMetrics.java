/*
 * Immutable value of a nullable flag, a ratio and a nullable score. It can only be made through
 * its Builder, because the constructor is private.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ScoreMetrics {
    private final Boolean flag;
    private final double ratio;
    private final Double score;

    private ScoreMetrics(Builder builder) {
        flag = builder.flag;
        ratio = builder.ratio;
        score = builder.score;
    }

    public Boolean getFlag() {
        return flag;
    }

    public double getRatio() {
        return ratio;
    }

    public Double getScore() {
        return score;
    }

    public static class Builder {
        private Boolean flag;
        /**
         * ratio is 0 when setRatio is never called, while flag and score stay null.
         */
        private double ratio = 0d;
        private Double score;

        public Builder setFlag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setScore(Double score) {
            this.score = score;
            return this;
        }

        public ScoreMetrics build() {
            return new ScoreMetrics(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScoreMetrics details = (ScoreMetrics) o;

        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0. This matches the
        // bit-based hash used in hashCode.
        if (Double.compare(details.ratio, ratio) != 0) return false;
        if (flag != null ? !flag.equals(details.flag) : details.flag != null) return false;
        return score != null ? score.equals(details.score) : details.score == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = flag != null ? flag.hashCode() : 0;
        temp = Double.doubleToLongBits(ratio);
        // The 64 bits are folded into 32 by XOR of the high and low halves. Ratio 1.0 has bits
        // 0x3FF0000000000000, the XOR gives 0x3FF000003FF00000, and the cast keeps 0x3FF00000.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (score != null ? score.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
