/*
 * A value holder for a latitude, a longitude and a nullable mock flag, made only through the
 * nested builder. The builder's build passes the builder itself to the private constructor.
 * Equality and hashing use all three fields.
 */
package com.alvotia.core;

public class LocationInfo2 {
    private double latitude;
    private double longitude;
    private Boolean mock;

    /**
     * Reads each field through the builder's static accessors; an unset latitude or longitude
     * stays 0.0 and an unset mock flag stays null.
     */
    private LocationInfo2(LocationInfoBuilder builder) {
        this.latitude = LocationInfoBuilder.getLatitude(builder);
        this.longitude = LocationInfoBuilder.getLongitude(builder);
        this.mock = LocationInfoBuilder.getMock(builder);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static class LocationInfoBuilder {
        private double latitude;
        private double longitude;
        private Boolean mock;

        public static double getLatitude(LocationInfoBuilder builder) {
            return builder.latitude;
        }

        public static double getLongitude(LocationInfoBuilder builder) {
            return builder.longitude;
        }

        public static Boolean getMock(LocationInfoBuilder builder) {
            return builder.mock;
        }

        public LocationInfoBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationInfoBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationInfoBuilder setMock(final Boolean mock) {
            this.mock = mock;
            return this;
        }

        public LocationInfo2 build() {
            return new LocationInfo2(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationInfo2 that = (LocationInfo2) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // equals matches the bit-based hashCode.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        // A null mock flag equals only another null flag.
        return mock != null ? mock.equals(that.mock) : that.mock == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each double's 64-bit pattern into an int by XORing its high and low halves; 1.0
        // has bits 0x3FF0000000000000, which gives 0x3FF00000.
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mock != null ? mock.hashCode() : 0);
        return result;
    }

    /**
     * Null when the builder never set the flag.
     */
    public Boolean getMock() {
        return this.mock;
    }
}
