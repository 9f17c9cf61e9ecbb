/*
 * An immutable set of four consent flags (location, contacts, camera, storage) is assembled
 * through a nested builder whose flags all start false. The private constructor copies each flag
 * out of the builder through its static read accessors, so changing the builder afterwards does
 * not alter an instance already built. Equality and hashing compare all four flags, so two
 * separately built instances with the same choices are interchangeable as map keys.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ConsentFlags {

    private final boolean location;
    private final boolean contacts;
    private final boolean camera;
    private final boolean storage;

    /**
     * The builder is the only way to create an instance. Calling build() again on the same builder
     * gives a separate object holding the builder's current values.
     */
    private ConsentFlags(Builder builder) {
        this.location = Builder.readLocation(builder);
        this.contacts = Builder.readContacts(builder);
        this.camera = Builder.readCamera(builder);
        this.storage = Builder.readStorage(builder);
    }

    public boolean isStorage() {
        return storage;
    }

    /**
     * Compares the same four fields, in the same order, that hashCode folds in, which keeps equal
     * instances hashing alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ConsentFlags flags = (ConsentFlags) other;
        if (location != flags.location) return false;
        if (contacts != flags.contacts) return false;
        if (camera != flags.camera) return false;
        return storage == flags.storage;
    }

    public boolean isContacts() {
        return contacts;
    }

    /**
     * Each flag counts as 0 or 1 and is folded with the usual multiplier 31. For example, contacts
     * and storage set gives ((0*31+1)*31+0)*31+1 = 962.
     */
    @Override
    public int hashCode() {
        int result = (location ? 1 : 0);
        result = 31 * result + (contacts ? 1 : 0);
        result = 31 * result + (camera ? 1 : 0);
        result = 31 * result + (storage ? 1 : 0);
        return result;
    }

    /**
     * True when at least one of the four consents is set; an untouched builder gives false.
     */
    public boolean hasAny() {
        return location || contacts || camera || storage;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isCamera() {
        return camera;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses Object's default text (class name and identity hash), so no flag values appear in
        // logs.
        return super.toString();
    }

    /**
     * Every flag defaults to false, so a consent never set counts as not given. Each setter
     * returns the builder for chaining.
     */
    public static class Builder {

        private boolean location;
        private boolean contacts;
        private boolean camera;
        private boolean storage;

        public Builder withCamera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public Builder withStorage(boolean storage) {
            this.storage = storage;
            return this;
        }

        public Builder withLocation(boolean location) {
            this.location = location;
            return this;
        }

        public Builder withContacts(boolean contacts) {
            this.contacts = contacts;
            return this;
        }

        public static boolean readStorage(Builder builder) {
            return builder.storage;
        }

        public static boolean readCamera(Builder builder) {
            return builder.camera;
        }

        public static boolean readContacts(Builder builder) {
            return builder.contacts;
        }

        public ConsentFlags build() {
            return new ConsentFlags(this);
        }

        public static boolean readLocation(Builder builder) {
            return builder.location;
        }
    }
}
