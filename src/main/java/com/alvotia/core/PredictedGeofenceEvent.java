/*
 * Immutable value describing a predicted geofence event by distance, movement duration, average
 * velocity and geofence radius, created only through the nested Builder. The private constructor
 * reads each field from the builder via the builder's static accessors, and a Builder can be
 * seeded from an existing event to produce a modified copy. Equality and hashing cover all four
 * fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class PredictedGeofenceEvent implements Describable {

    private final double distance;
    private final long movementDuration;
    private final double averageVelocity;
    private final double geofenceRadius;

    private PredictedGeofenceEvent(final Builder builder) {
        this.distance = Builder.distanceOf(builder);
        this.movementDuration = Builder.movementDurationOf(builder);
        this.averageVelocity = Builder.averageVelocityOf(builder);
        this.geofenceRadius = Builder.geofenceRadiusOf(builder);
    }

    public double getDistance() {
        return distance;
    }

    public long getMovementDuration() {
        return movementDuration;
    }

    public double getAverageVelocity() {
        return averageVelocity;
    }

    public double getGeofenceRadius() {
        return geofenceRadius;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PredictedGeofenceEvent that = (PredictedGeofenceEvent) o;

        // Doubles are compared with Double.compare rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, which matches the doubleToLongBits hashing below.
        if (Double.compare(that.distance, distance) != 0) return false;
        if (movementDuration != that.movementDuration) return false;
        if (Double.compare(that.averageVelocity, averageVelocity) != 0) return false;
        return Double.compare(that.geofenceRadius, geofenceRadius) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double is folded into an int by XOR of its high and low 32 bits, the long duration
        // the same way, and the parts are combined with multiplier 31; with all doubles 0.0 and a
        // duration of 5 the steps give 0, 5, 155, 4805.
        temp = Double.doubleToLongBits(distance);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (movementDuration ^ (movementDuration >>> 32));
        temp = Double.doubleToLongBits(averageVelocity);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(geofenceRadius);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return "PredictedGeofenceEvent{" +
                "distance=" + distance +
                ", movementDuration=" + movementDuration +
                ", averageVelocity=" + averageVelocity +
                ", geofenceRadius=" + geofenceRadius +
                '}';
    }

    /**
     * Mutable builder whose fields stay 0 until set; setters return the builder for chaining, and
     * build may be called repeatedly, each time producing a new event from the current values.
     */
    public static class Builder {
        private double distance;
        private long movementDuration;
        private double averageVelocity;
        private double geofenceRadius;

        public Builder() {
            // do nothing
        }

        /**
         * Copies all four values from base so that only the changed ones need setting before
         * build.
         */
        public Builder(@NonNull final PredictedGeofenceEvent base) {
            this.distance = base.getDistance();
            this.movementDuration = base.getMovementDuration();
            this.averageVelocity = base.getAverageVelocity();
            this.geofenceRadius = base.getGeofenceRadius();
        }

        public Builder setDistance(final double distance) {
            this.distance = distance;
            return this;
        }

        public Builder setMovementDuration(final long movementDuration) {
            this.movementDuration = movementDuration;
            return this;
        }

        public Builder setAverageVelocity(final double averageVelocity) {
            this.averageVelocity = averageVelocity;
            return this;
        }

        public Builder setGeofenceRadius(final double geofenceRadius) {
            this.geofenceRadius = geofenceRadius;
            return this;
        }

        public PredictedGeofenceEvent build() {
            return new PredictedGeofenceEvent(this);
        }

        /**
         * These static accessors are how the event's private constructor reads the builder's
         * private fields.
         */
        public static double geofenceRadiusOf(final Builder builder) {
            return builder.geofenceRadius;
        }

        public static double averageVelocityOf(final Builder builder) {
            return builder.averageVelocity;
        }

        public static double distanceOf(final Builder builder) {
            return builder.distance;
        }

        public static long movementDurationOf(final Builder builder) {
            return builder.movementDuration;
        }
    }
}
