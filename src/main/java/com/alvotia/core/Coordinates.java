package com.alvotia.core;

import androidx.annotation.NonNull;

public class Coordinates {
    private final double accuracy;
    private final Float latitude;
    private final Float longitude;

    private Coordinates(Builder builder) {
        this.latitude = Builder.getLatitude(builder);
        this.longitude = Builder.getLongitude(builder);
        this.accuracy = Builder.getAccuracy(builder);
    }

    public static class Builder {
        private double accuracy;
        private Float latitude;
        private Float longitude;

        public Builder() {

        }

        public static double getAccuracy(Builder builder) {
            return builder.accuracy;
        }

        public static Float getLatitude(Builder builder) {
            return builder.latitude;
        }

        public static Float getLongitude(Builder builder) {
            return builder.longitude;
        }

        public Builder setAccuracy(double arg) {
            this.accuracy = arg;
            return this;
        }

        public Builder setLatitude(Float arg) {
            this.latitude = arg;
            return this;
        }


        public Builder setLongitude(Float arg) {
            this.longitude = arg;
            return this;
        }

        public Coordinates build() {
            return new Coordinates(this);
        }
    }

    public double getAccuracy() {
        return accuracy;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg) return true;
        if (arg == null || getClass() != arg.getClass()) return false;

        Coordinates that = (Coordinates) arg;

        if (Double.compare(that.accuracy, accuracy) != 0) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override
    public int hashCode() {
        int result = latitude != null ? latitude.hashCode() : 0;
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        long temp = Double.doubleToLongBits(accuracy);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
