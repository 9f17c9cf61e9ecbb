/*
 * Holds a key, a value and optional start and end times as a value object whose equality and hash
 * cover all four fields, with null allowed in each. Instances come only from the Builder, since
 * the constructor is private. The class exposes getters and no setters.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimedEntry {

    private String key;
    private String value;
    private Long startTime;
    private Long endTime;

    private TimedEntry(Builder builder) {
        this.key = builder.key;
        this.value = builder.value;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        TimedEntry that = (TimedEntry) other;

        // Each field compares null-safely: two nulls match, a null and a non-null do not, and
        // otherwise equals decides. Long times therefore compare by value, not identity.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal entries hash alike. An entry with every field null hashes
        // to 0, and the multiplier 31 folds in the fields in the order key, value, start, end.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class name and identity hash rather than the fields, so two
        // equal entries print differently.
        return super.toString();
    }

    /**
     * Setters return the builder for chaining; any field left unset stays null in the built entry.
     */
    public static class Builder {
        private String key;
        private String value;
        private Long startTime;
        private Long endTime;

        public static Long getEndTime(Builder builder) {
            return builder.endTime;
        }

        public static Long getStartTime(Builder builder) {
            return builder.startTime;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public static String getValue(Builder builder) {
            return builder.value;
        }

        public TimedEntry build() {
            return new TimedEntry(this);
        }

        public static String getKey(Builder builder) {
            return builder.key;
        }
    }
}
