/*
 * Carries one immutable location fix between components and processes. A Builder collects values
 * in nullable boxed fields, and the public constructor copies them into final fields. A fix then
 * travels either through an Android Parcel, where writeToParcel is paired with the private Parcel
 * constructor through CREATOR, or through Java serialization. equals and hashCode cover every
 * field except source, so two fixes that differ only in source compare equal.
 */
package com.alvotia.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Fix implements Parcelable, Serializable {

    public final int sourceType;

    public final String provider;
    public final String rawProvider;

    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final boolean mocked;

    public final long accuracyNanos;
    public final long elapsedNanos;
    public final long timeMillis;

    public final int bearingFlags;
    public final int speedFlags;
    public final int satellites;

    /**
     * Never null after construction, because a missing builder list is replaced by an empty
     * ArrayList; this lets equals and hashCode call tags methods without a null check.
     */
    public final List<String> tags;
    public final String source;

    public final int status;
    public final int quality;


    /**
     * Every boxed builder field except the String fields and tags must be set before build().
     * Assigning a null Integer, Long, Double or Boolean to a primitive field unboxes it and throws
     * NullPointerException.
     */
    public Fix(Builder builder) {
        this.sourceType = builder.sourceType;
        this.provider = builder.provider;
        this.rawProvider = builder.rawProvider;

        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.altitude = builder.altitude;

        this.elapsedNanos = builder.elapsedNanos;
        this.timeMillis = builder.timeMillis;
        this.accuracyNanos = builder.accuracyNanos;

        this.bearingFlags = builder.bearingFlags;
        this.speedFlags = builder.speedFlags;
        this.satellites = builder.satellites;

        // The builder's list is kept as the same reference, so changes made to that list after
        // build() show through this fix.
        this.tags = (builder.tags == null) ? new ArrayList<>() : builder.tags;
        this.mocked = builder.mocked;
        this.source = builder.source;

        this.status = builder.status;
        this.quality = builder.quality;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including satellites before
     * bearingFlags and speedFlags. Changing the order in one method alone shifts every later value
     * into the wrong field.
     */
    private Fix(Parcel in) {
        this.sourceType = in.readInt();
        this.provider = in.readString();
        this.rawProvider = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.altitude = in.readDouble();
        this.elapsedNanos = in.readLong();
        this.timeMillis = in.readLong();
        this.accuracyNanos = in.readLong();
        this.satellites = in.readInt();
        this.bearingFlags = in.readInt();
        this.speedFlags = in.readInt();
        // mocked is carried as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        this.mocked = in.readInt() != 0;
        this.source = in.readString();
        // A fresh list is filled by readStringList, so the rebuilt fix owns its own tags list.
        this.tags = new ArrayList<>();
        in.readStringList(tags);
        this.status = in.readInt();
        this.quality = in.readInt();
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, the class name plus the hex of the overridden hashCode,
        // so equal fixes print the same string.
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Fix fix = (Fix) o;

        if (sourceType != fix.sourceType) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits hashing below and keeps equals consistent with hashCode.
        if (Double.compare(fix.latitude, latitude) != 0) return false;
        if (Double.compare(fix.longitude, longitude) != 0) return false;
        if (Double.compare(fix.altitude, altitude) != 0) return false;
        if (elapsedNanos != fix.elapsedNanos) return false;
        if (timeMillis != fix.timeMillis) return false;
        if (accuracyNanos != fix.accuracyNanos) return false;
        if (bearingFlags != fix.bearingFlags) return false;
        if (speedFlags != fix.speedFlags) return false;
        if (satellites != fix.satellites) return false;
        if (mocked != fix.mocked) return false;
        if (status != fix.status) return false;
        if (quality != fix.quality) return false;
        if (provider != null ? !provider.equals(fix.provider) : fix.provider != null)
            return false;
        if (rawProvider != null ? !rawProvider.equals(fix.rawProvider) : fix.rawProvider != null)
            return false;
        // source is not compared here, and hashCode leaves it out too, so the two methods stay
        // consistent.
        return tags.equals(fix.tags);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = sourceType;
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (rawProvider != null ? rawProvider.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64-bit pattern into 32 bits by XORing the high half into the low half. For
        // example, a long of 1L << 32 gives (1L << 32) ^ 1, which casts to 1.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (elapsedNanos ^ (elapsedNanos >>> 32));
        result = 31 * result + (int) (timeMillis ^ (timeMillis >>> 32));
        result = 31 * result + (int) (accuracyNanos ^ (accuracyNanos >>> 32));
        result = 31 * result + bearingFlags;
        result = 31 * result + speedFlags;
        result = 31 * result + satellites;
        result = 31 * result + tags.hashCode();
        result = 31 * result + (mocked ? 1 : 0);
        result = 31 * result + status;
        result = 31 * result + quality;
        return result;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sourceType);
        dest.writeString(this.provider);
        dest.writeString(this.rawProvider);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeLong(this.elapsedNanos);
        dest.writeLong(this.timeMillis);
        dest.writeLong(this.accuracyNanos);
        dest.writeInt(this.satellites);
        dest.writeInt(this.bearingFlags);
        dest.writeInt(this.speedFlags);
        dest.writeInt(this.mocked ? 1 : 0);
        dest.writeString(this.source);
        dest.writeStringList(this.tags);
        dest.writeInt(this.status);
        dest.writeInt(this.quality);
    }

    /**
     * Android looks up this field by name to rebuild Fix instances from a Parcel, and it delegates
     * to the private Parcel constructor.
     */
    public static final Parcelable.Creator<Fix> CREATOR = new Parcelable.Creator<Fix>() {

        @Override
        public Fix createFromParcel(Parcel source) {
            return new Fix(source);
        }

        @Override
        public Fix[] newArray(int size) {
            return new Fix[size];
        }
    };

    /**
     * SOURCE retention discards this annotation after compilation, so reflection cannot see it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Retention2 {
    }

    /**
     * VALUE_1A equals VALUE_1B and VALUE_2A equals VALUE_2B, so a stored int alone cannot tell
     * which constant of a pair was used.
     */
    public static final int VALUE_1A = 1;
    public static final int VALUE_2A = 2;
    public static final int VALUE_1B = 1;
    public static final int VALUE_2B = 2;
    public static final int VALUE_4 = 4;

    public static class Builder {
        /**
         * Fields are boxed so that an unset value stays null until build(); the constructor
         * comment lists which fields must be set.
         */
        public Integer sourceType;
        public String provider;
        public String source;

        public String rawProvider;
        public Double latitude;
        public Double longitude;
        public Double altitude;
        public Boolean mocked;

        public Long elapsedNanos;
        public Long timeMillis;
        public Long accuracyNanos;

        public Integer bearingFlags;
        public Integer speedFlags;
        public Integer satellites;
        public Integer status;
        public Integer quality;

        public List<String> tags;

        /**
         * Each setter stores its argument and returns this builder, so calls can be chained before
         * build().
         */
        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;

            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;

            return this;
        }

        public Builder setRawProvider(String rawProvider) {
            this.rawProvider = rawProvider;

            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;

            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;

            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;

            return this;
        }

        public Builder setAltitude(double altitude) {
            this.altitude = altitude;

            return this;
        }

        public Builder setElapsedNanos(long elapsedNanos) {
            this.elapsedNanos = elapsedNanos;

            return this;
        }

        public Builder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;

            return this;
        }

        public Builder setAccuracyNanos(long accuracyNanos) {
            this.accuracyNanos = accuracyNanos;

            return this;
        }

        public Builder setBearingFlags(int bearingFlags) {
            this.bearingFlags = bearingFlags;

            return this;
        }

        public Builder setSpeedFlags(int speedFlags) {
            this.speedFlags = speedFlags;

            return this;
        }

        public Builder setSatellites(int satellites) {
            this.satellites = satellites;

            return this;
        }


        public Builder setStatus(int status) {
            this.status = status;

            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;

            return this;
        }

        public Builder setMocked(boolean mocked) {
            this.mocked = mocked;

            return this;
        }

        public Builder setSource(String source) {
            this.source = source;

            return this;
        }



        /**
         * Creates a new Fix on each call, so the builder stays usable and can produce further
         * fixes with the same or changed values.
         */
        public Fix build() {
            return new Fix(this);
        }
    }

}
