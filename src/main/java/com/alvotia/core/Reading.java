/*
 * Holds an immutable reading made of a label, an optional level and an accuracy, built through the
 * nested Builder. equals and hashCode compare all three fields, so readings work as keys in
 * hash-based collections.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Reading {
    private final String label;
    /**
     * Boxed so that a missing level stays null; getLevel can return null, and callers must check
     * before unboxing.
     */
    private final Integer level;
    /**
     * Defaults to 0.0 when the builder never sets it, because the builder field is a primitive
     * double.
     */
    private final double accuracy;

    private Reading(Builder builder) {
        this.label = builder.label;
        this.level = builder.level;
        this.accuracy = builder.accuracy;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getLevel() {
        return this.level;
    }

    public static class Builder {
        private String label;
        private Integer level;
        private double accuracy;

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Builder setAccuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Reading build() {
            return new Reading(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Reading reading = (Reading) o;

        // Double.compare treats two NaN accuracies as equal, which matches the bit-based hash
        // below.
        if (Double.compare(reading.accuracy, this.accuracy) != 0) return false;
        if (this.label != null ? !this.label.equals(reading.label) : reading.label != null) return false;
        return this.level != null ? this.level.equals(reading.level) : reading.level == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.level != null ? this.level.hashCode() : 0);
        temp = Double.doubleToLongBits(this.accuracy);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, which embeds the overridden hashCode in hex.
        return super.toString();
    }
}
