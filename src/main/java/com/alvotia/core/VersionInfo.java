/*
 * Immutable value of a CompositeKey2 header and optional major and minor numbers, built through
 * its Builder.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class VersionInfo {

    private final CompositeKey2 header;
    private final Integer major;
    private final Integer minor;

    /**
     * Public, so a Builder can be passed in directly. Values are read once, and later changes to
     * the builder do not affect the instance.
     */
    public VersionInfo(Builder builder) {
        this.header = builder.header;
        this.major = builder.major;
        this.minor = builder.minor;
    }

    public CompositeKey2 getHeader() {
        return header;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Builder toBuilder() {
        return new Builder()
            .setHeader(header)
            .setMajor(major)
            .setMinor(minor);
    }

    public static class Builder {
        private CompositeKey2 header;
        private Integer major;
        /**
         * major and minor stay null until set. Their setters take int, so a set value is never
         * null.
         */
        private Integer minor;

        public Builder setHeader(CompositeKey2 header) {
            this.header = header;
            return this;
        }

        public Builder setMajor(int major) {
            this.major = major;
            return this;
        }

        public Builder setMinor(int minor) {
            this.minor = minor;
            return this;
        }

        public VersionInfo build() {
            return new VersionInfo(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VersionInfo that = (VersionInfo) o;

        // All three fields are compared null-safely. hashCode folds the same fields, so equal
        // values hash alike.
        if (header != null ? !header.equals(that.header) : that.header != null) return false;
        if (major != null ? !major.equals(that.major) : that.major != null) return false;
        return minor != null ? minor.equals(that.minor) : that.minor == null;
    }

    @Override
    public int hashCode() {
        // Example: header null, major 1 and minor 2 give 0, then 31*0 + 1 = 1, then 31*1 + 2 = 33.
        int result = header != null ? header.hashCode() : 0;
        result = 31 * result + (major != null ? major.hashCode() : 0);
        result = 31 * result + (minor != null ? minor.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
