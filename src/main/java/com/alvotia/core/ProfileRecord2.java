/*
 * Immutable value that bundles a label, a score, a count and four optional parts, created only
 * through ProfileRecordBuilder. build passes the builder to the private constructor, which copies
 * its values into final fields, so later setter calls do not change a record already built. The
 * has methods report whether an optional part is non-null. equals and hashCode compare all seven
 * fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ProfileRecord2 {

    private final String label;
    private final double score;
    private final int count;
    private final ScoreMetrics address;
    private final Coordinates device;
    private final MeasureRecord network;
    private final Reading sensor;

    /**
     * Reads through the builder's static getters; no value is checked, so nulls pass through.
     */
    private ProfileRecord2(@NonNull ProfileRecord2.ProfileRecordBuilder builder) {
        this.label = ProfileRecordBuilder.getLabel(builder);
        this.score = ProfileRecordBuilder.getScore(builder);
        this.count = ProfileRecordBuilder.getCount(builder);
        this.address = ProfileRecordBuilder.getAddress(builder);
        this.device = ProfileRecordBuilder.getDevice(builder);
        this.network = ProfileRecordBuilder.getNetwork(builder);
        this.sensor = ProfileRecordBuilder.getSensor(builder);
    }

    public ScoreMetrics getAddress() {
        return address;
    }

    public boolean hasSensor() {
        return sensor != null;
    }

    public boolean hasDevice() {
        return device != null;
    }

    public Coordinates getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileRecord2 record = (ProfileRecord2) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hash below.
        if (Double.compare(record.score, score) != 0) return false;
        if (count != record.count) return false;
        // Each object field is compared null-safely: two nulls are equal, while a null and a
        // non-null are not.
        if (label != null ? !label.equals(record.label) : record.label != null) return false;
        if (address != null ? !address.equals(record.address) : record.address != null) return false;
        if (device != null ? !device.equals(record.device) : record.device != null) return false;
        if (network != null ? !network.equals(record.network) : record.network != null) return false;
        if (sensor != null ? !sensor.equals(record.sensor) : record.sensor != null) return false;

        return true;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int hashCode() {
        // Any field added to the class must join both equals and this hash, or equal records could
        // hash differently.
        int result;
        long temp;
        result = label != null ? label.hashCode() : 0;
        temp = Double.doubleToLongBits(score);
        // Folds the 64-bit pattern into 32 bits by xoring its halves: 1.0 has bits
        // 0x3FF0000000000000, which gives 0x3FF00000.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Each step multiplies the running hash by 31 before adding the next field, so field order
        // affects the result.
        result = 31 * result + count;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        result = 31 * result + (sensor != null ? sensor.hashCode() : 0);
        return result;
    }

    public Reading getSensor() {
        return sensor;
    }

    public boolean hasAddress() {
        return address != null;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public double getScore() {
        return score;
    }

    public MeasureRecord getNetwork() {
        return network;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default class name and hash, not the field values.
        return super.toString();
    }

    /**
     * Setters chain and accept null; without setScore or setCount the record gets 0.0 and 0. One
     * builder can build several records.
     */
    static public class ProfileRecordBuilder {

        private String label;
        private double score;
        private int count = 0;
        private ScoreMetrics address;
        private Coordinates device;
        private MeasureRecord network;
        private Reading sensor;

        public ProfileRecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ProfileRecordBuilder setScore(double score) {
            this.score = score;
            return this;
        }

        public ProfileRecordBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public ProfileRecordBuilder setAddress(ScoreMetrics address) {
            this.address = address;
            return this;
        }

        public ProfileRecordBuilder setDevice(Coordinates device) {
            this.device = device;
            return this;
        }

        public ProfileRecordBuilder setNetwork(MeasureRecord network) {
            this.network = network;
            return this;
        }

        public ProfileRecordBuilder setSensor(Reading sensor) {
            this.sensor = sensor;
            return this;
        }

        static public String getLabel(@NonNull ProfileRecordBuilder builder) {
            return builder.label;
        }

        static public double getScore(@NonNull ProfileRecordBuilder builder) {
            return builder.score;
        }

        static public int getCount(@NonNull ProfileRecordBuilder builder) {
            return builder.count;
        }

        static public ScoreMetrics getAddress(@NonNull ProfileRecordBuilder builder) {
            return builder.address;
        }

        static public Coordinates getDevice(@NonNull ProfileRecordBuilder builder) {
            return builder.device;
        }

        static public MeasureRecord getNetwork(@NonNull ProfileRecordBuilder builder) {
            return builder.network;
        }

        static public Reading getSensor(@NonNull ProfileRecordBuilder builder) {
            return builder.sensor;
        }

        public ProfileRecord2 build() {
            return new ProfileRecord2(this);
        }
    }
}
