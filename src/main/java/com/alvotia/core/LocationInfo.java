/*
 * Keeps an Android Location's readings in final fields, built through LocationInfoBuilder, and
 * converts in both directions with fromLocation and toLocation. Optional readings are boxed and
 * null when absent, so each has method is a null check on its field. The vertical, bearing and
 * speed accuracies are copied in either direction only when FeatureFlags reports API 26 or above;
 * below that they stay null or unset. The source Location is kept too, but equals and hashCode
 * ignore it.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.annotation.NonNull;

public class LocationInfo {
    /**
     * Degrees as given to the builder; a primitive, so it is zero when never set.
     */
    private final double latitude;

    private final double longitude;

    /**
     * Horizontal accuracy from Location.getAccuracy; a primitive, so zero also stands for unset.
     */
    private final float accuracy;

    /**
     * Fix time copied unchanged from Location.getTime.
     */
    private final long time;

    /**
     * Null means the source had no altitude; the other boxed fields follow the same rule.
     */
    private final Double altitude;

    private final Float bearing;

    private final Float speed;

    private final Float verticalAccuracy;

    private final Float bearingAccuracy;

    private final Float speedAccuracy;

    private final String provider;

    /**
     * The Location given to the builder, usually the one this was built from; it takes no part in
     * equality.
     */
    private final Location location;

    /**
     * Copies every builder field, so later setter calls on the builder do not affect this
     * instance.
     */
    private LocationInfo(LocationInfoBuilder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        accuracy = builder.accuracy;
        time = builder.time;
        altitude = builder.altitude;
        bearing = builder.bearing;
        speed = builder.speed;
        verticalAccuracy = builder.verticalAccuracy;
        bearingAccuracy = builder.bearingAccuracy;
        speedAccuracy = builder.speedAccuracy;
        provider = builder.provider;
        location = builder.location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public boolean hasAltitude() {
        return altitude != null;
    }

    public Double getAltitude() {
        return altitude;
    }

    public boolean hasBearing() {
        return bearing != null;
    }

    public Float getBearing() {
        return bearing;
    }

    public boolean hasSpeed() {
        return speed != null;
    }

    public Float getSpeed() {
        return speed;
    }

    public boolean hasVerticalAccuracy() {
        return verticalAccuracy != null;
    }

    public Float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public boolean hasBearingAccuracy() {
        return bearingAccuracy != null;
    }

    public Float getBearingAccuracy() {
        return bearingAccuracy;
    }

    public boolean hasSpeedAccuracy() {
        return speedAccuracy != null;
    }

    public Float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public boolean hasProvider() {
        return provider != null;
    }

    public String getProvider() {
        return provider;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns a builder preloaded with every field, the source Location included, so one value can
     * be changed and rebuilt.
     */
    public LocationInfoBuilder toBuilder() {
        return new LocationInfoBuilder()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setAccuracy(accuracy)
                .setTime(time)
                .setAltitude(altitude)
                .setBearing(bearing)
                .setSpeed(speed)
                .setVerticalAccuracy(verticalAccuracy)
                .setBearingAccuracy(bearingAccuracy)
                .setSpeedAccuracy(speedAccuracy)
                .setProvider(provider)
                .setLocation(location);
    }

    /**
     * The accuracy getters on Location need API 26, so below that these report no value and
     * fromLocation stores null.
     */
    private static boolean speedAccuracySupported(@NonNull Location location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasSpeedAccuracy();
        } else {
            return false;
        }
    }

    private static boolean verticalAccuracySupported(@NonNull Location location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasVerticalAccuracy();
        } else {
            return false;
        }
    }

    private static boolean bearingAccuracySupported(@NonNull Location location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasBearingAccuracy();
        } else {
            return false;
        }
    }

    /**
     * These check this class's own fields, but still return false below API 26 because the
     * matching Location setters need that level, so toLocation drops such accuracies there.
     */
    private static boolean speedAccuracyKnown(@NonNull LocationInfo location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasSpeedAccuracy();
        } else {
            return false;
        }
    }

    private static boolean verticalAccuracyKnown(@NonNull LocationInfo location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasVerticalAccuracy();
        } else {
            return false;
        }
    }

    private static boolean bearingAccuracyKnown(@NonNull LocationInfo location) {
        if (FeatureFlags.isApi26OrAbove()) {
            return location.hasBearingAccuracy();
        } else {
            return false;
        }
    }

    /**
     * NewApi is suppressed because the API 26 calls are guarded by the FeatureFlags checks above.
     */
    @SuppressLint("NewApi")
    @NonNull
    public static LocationInfo fromLocation(@NonNull Location location) {
        // Each optional reading is boxed only when the Location reports it present; otherwise null
        // is stored, so the has methods here mirror the source's own has flags.
        LocationInfoBuilder locationInfoBuilder = new LocationInfoBuilder()
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setAccuracy(location.getAccuracy())
                .setTime(location.getTime())
                .setAltitude(location.hasAltitude() ? location.getAltitude() : null)
                .setBearing(location.hasBearing() ? location.getBearing() : null)
                .setSpeed(location.hasSpeed() ? location.getSpeed() : null)
                .setVerticalAccuracy(
                        verticalAccuracySupported(location)
                                ? location.getVerticalAccuracyMeters() : null)
                .setBearingAccuracy(
                        bearingAccuracySupported(location)
                                ? location.getBearingAccuracyDegrees() : null)
                .setSpeedAccuracy(
                        speedAccuracySupported(location)
                                ? location.getSpeedAccuracyMetersPerSecond() : null)
                .setProvider(location.getProvider())
                .setLocation(location);

        return locationInfoBuilder.build();
    }

    @SuppressLint("NewApi")
    @NonNull
    public static Location toLocation(@NonNull LocationInfo locationInfo) {
        // With no stored provider, the new Location is named network.
        String provider = locationInfo.hasProvider() ? locationInfo.getProvider() : "network";

        Location location = new Location(provider);
        location.setLatitude(locationInfo.getLatitude());
        location.setLongitude(locationInfo.getLongitude());

        // Optional values are set only when present, so absent ones keep a fresh Location's unset
        // state instead of being written as zero.
        if (locationInfo.hasAltitude()) {
            location.setAltitude(locationInfo.getAltitude());
        }

        if (locationInfo.hasBearing()) {
            location.setBearing(locationInfo.getBearing());
        }

        if (locationInfo.hasSpeed()) {
            location.setSpeed(locationInfo.getSpeed());
        }

        // Latitude, longitude, accuracy and time are always copied, as they are primitives with no
        // absent state.
        location.setAccuracy(locationInfo.getAccuracy());

        if (verticalAccuracyKnown(locationInfo)) {
            location.setVerticalAccuracyMeters(locationInfo.getVerticalAccuracy());
        }

        if (bearingAccuracyKnown(locationInfo)) {
            location.setBearingAccuracyDegrees(locationInfo.getBearingAccuracy());
        }

        if (speedAccuracyKnown(locationInfo)) {
            location.setSpeedAccuracyMetersPerSecond(locationInfo.getSpeedAccuracy());
        }

        location.setTime(locationInfo.getTime());

        return location;
    }

    /**
     * Compares every reading and the provider but not the wrapped Location, so instances built
     * from different Location objects with the same values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationInfo that = (LocationInfo) o;

        // Double.compare and Float.compare treat NaN as equal to itself, unlike ==.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (Float.compare(that.accuracy, accuracy) != 0) return false;
        if (time != that.time) return false;
        // Boxed fields are equal when both are null or both hold equal values.
        if (altitude != null ? !altitude.equals(that.altitude) : that.altitude != null) return false;
        if (bearing != null ? !bearing.equals(that.bearing) : that.bearing != null) return false;
        if (speed != null ? !speed.equals(that.speed) : that.speed != null) return false;
        if (verticalAccuracy != null ? !verticalAccuracy.equals(that.verticalAccuracy) : that.verticalAccuracy != null)
            return false;
        if (bearingAccuracy != null ? !bearingAccuracy.equals(that.bearingAccuracy) : that.bearingAccuracy != null)
            return false;
        if (speedAccuracy != null ? !speedAccuracy.equals(that.speedAccuracy) : that.speedAccuracy != null)
            return false;

        return provider != null ? provider.equals(that.provider) : that.provider == null;
    }

    /**
     * Folds the same fields equals uses with the usual 31 multiplier, leaving the Location out so
     * equal instances hash alike.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // A 64-bit value is reduced to 32 bits by XOR of its high and low halves, then truncated
        // to int.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Zero accuracy contributes 0; any other value contributes its float bits.
        result = 31 * result + (accuracy != +0.0f ? Float.floatToIntBits(accuracy) : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (altitude != null ? altitude.hashCode() : 0);
        result = 31 * result + (bearing != null ? bearing.hashCode() : 0);
        result = 31 * result + (speed != null ? speed.hashCode() : 0);
        result = 31 * result + (verticalAccuracy != null ? verticalAccuracy.hashCode() : 0);
        result = 31 * result + (bearingAccuracy != null ? bearingAccuracy.hashCode() : 0);
        result = 31 * result + (speedAccuracy != null ? speedAccuracy.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default text of class name and hash code, not the field values.
        return super.toString();
    }

    /**
     * Mutable holder for all fields; unset primitives default to zero and unset boxed fields to
     * null, which readers see as absent.
     */
    public static class LocationInfoBuilder {
        private double latitude;

        private double longitude;

        private float accuracy;

        private long time;

        private Double altitude;

        private Float bearing;

        private Float speed;

        private Float verticalAccuracy;

        private Float bearingAccuracy;

        private Float speedAccuracy;

        private String provider;

        private Location location;

        public LocationInfoBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationInfoBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationInfoBuilder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationInfoBuilder setAltitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public LocationInfoBuilder setBearing(Float bearing) {
            this.bearing = bearing;
            return this;
        }

        public LocationInfoBuilder setSpeed(Float speed) {
            this.speed = speed;
            return this;
        }

        public LocationInfoBuilder setVerticalAccuracy(Float verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
            return this;
        }

        public LocationInfoBuilder setBearingAccuracy(Float bearingAccuracy) {
            this.bearingAccuracy = bearingAccuracy;
            return this;
        }

        public LocationInfoBuilder setSpeedAccuracy(Float speedAccuracy) {
            this.speedAccuracy = speedAccuracy;
            return this;
        }

        public LocationInfoBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public LocationInfoBuilder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public LocationInfoBuilder setTime(long time) {
            this.time = time;
            return this;
        }

        /**
         * Can be called repeatedly; each call makes a new LocationInfo from the current builder
         * values.
         */
        public LocationInfo build() {
            return new LocationInfo(this);
        }
    }
}
