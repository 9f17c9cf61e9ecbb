/*
 * Represents one immutable sample, usually built from a DeviceRecord2. fromRecord copies the
 * record's timestamp, token, module and options, turns an int result into the flagged and verified
 * booleans, and asks extractVenue for a LocationInfo copied from the record's session signals. The
 * Builder can also assemble a sample directly. equals and hashCode cover all seven fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Sample {

    private final long timestamp;
    /**
     * Filled by the builder's setName and read back through getCategory, not through
     * getCategoryInfo.
     */
    private final String name;
    private final ContextInfo category;
    private final String id;
    private final LocationInfo venue;
    private final boolean flagged;
    private final boolean verified;

    private Sample(Builder builder) {
        this.timestamp = builder.timestamp;
        this.name = builder.name;
        this.category = builder.category;
        this.id = builder.id;
        this.venue = builder.venue;
        this.flagged = builder.flagged;
        this.verified = builder.verified;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the name field; the ContextInfo passed to setCategory is returned by getCategoryInfo
     * instead.
     */
    public String getCategory() {
        return this.name;
    }

    public ContextInfo getCategoryInfo() {
        return this.category;
    }

    public String getId() {
        return this.id;
    }

    public LocationInfo getVenue() {
        return this.venue;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public static class Builder {
        /**
         * Unset primitives default to 0 and false and unset references to null, so a bare build()
         * yields a sample with timestamp 0, both flags false and every other field null.
         */
        private long timestamp;
        private String name;
        private ContextInfo category;
        private String id;
        private LocationInfo venue;
        private boolean flagged;
        private boolean verified;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCategory(ContextInfo category) {
            this.category = category;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setVenue(LocationInfo venue) {
            this.venue = venue;
            return this;
        }

        public Builder setFlagged(boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        public Builder setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public Sample build() {
            return new Sample(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sample sample = (Sample) o;

        if (this.timestamp != sample.timestamp) return false;
        if (this.flagged != sample.flagged) return false;
        if (this.verified != sample.verified) return false;
        if (this.name != null ? !this.name.equals(sample.name) : sample.name != null) return false;
        if (this.category != null ? !this.category.equals(sample.category) : sample.category != null) return false;
        if (this.id != null ? !this.id.equals(sample.id) : sample.id != null) return false;
        return this.venue != null ? this.venue.equals(sample.venue) : sample.venue == null;
    }

    @Override
    public int hashCode() {
        int result;
        // Starts from the timestamp folded to 32 bits, then mixes in each remaining field with the
        // multiplier 31; null references contribute 0.
        result = (int) (this.timestamp ^ (this.timestamp >>> 32));
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.venue != null ? this.venue.hashCode() : 0);
        result = 31 * result + (this.flagged ? 1 : 0);
        result = 31 * result + (this.verified ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, the class name plus the hex of the overridden hashCode.
        return super.toString();
    }

    /**
     * The record's token becomes the name, its module the id and its options the category. A
     * result of 0 marks the sample flagged and 1 marks it verified; any other value leaves both
     * false, so this method never sets both flags.
     */
    public static Sample fromRecord(@NonNull DeviceRecord2 record, int result) {
        return new Sample.Builder().setTimestamp(record.getTimestamp())
                .setName(record.getToken())
                .setId(record.getModule())
                .setCategory(record.getOptions())
                .setVenue(Sample.extractVenue(record))
                .setFlagged(result == 0)
                .setVerified(result == 1)
                .build();
    }

    private static LocationInfo extractVenue(@NonNull DeviceRecord2 record) {
        // getContext is called only after hasContext confirms that a context exists.
        if (record.hasContext()) {
            SessionSignals state = record.getContext().getSessionSignals();

            // Returns null when the session signals or their timer are missing, and also when the
            // record has no context.
            if (state != null && state.getTimer() != null) {
                LocationInfo source = state.getTimer();
                // Copies provider, accuracy, latitude, longitude and location into a new
                // LocationInfo rather than returning the timer object itself, so the sample never
                // holds the record's own LocationInfo instance.
                return new LocationInfo.LocationInfoBuilder().setProvider(source.getProvider())
                        .setAccuracy(source.getAccuracy())
                        .setLatitude(source.getLatitude())
                        .setLongitude(source.getLongitude())
                        .setLocation(source.getLocation())
                        .build();
            }
        }

        return null;
    }

}
