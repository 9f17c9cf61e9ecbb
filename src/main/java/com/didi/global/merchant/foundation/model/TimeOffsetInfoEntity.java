/*
 * Parcelable pair of a timestamp and an offset, filled from JSON through its type adapter or
 * rebuilt from a Parcel. adjustedTimestamp adds the two; equality and hashing use both fields.
 */
package com.didi.global.merchant.foundation.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@Deprecated
@JsonNullPolicy
@SuppressLint("MemberName")
public class TimeOffsetInfoEntity implements Parcelable{

    @JsonField(value = "timestamp")
    public long timestamp;
    @JsonField(value = "offset")
    public long offset;

    public static final Creator<TimeOffsetInfoEntity> CREATOR = new Creator<TimeOffsetInfoEntity>() {
        @Override
        public TimeOffsetInfoEntity createFromParcel(Parcel in) {
            return new TimeOffsetInfoEntity(in);
        }

        @Override
        public TimeOffsetInfoEntity[] newArray(int size) {
            return new TimeOffsetInfoEntity[size];
        }
    };

    /**
     * Plain long sum, e.g. timestamp 1000 with offset -200 gives 800; long addition wraps on
     * overflow.
     */
    public long adjustedTimestamp() {
        return timestamp + offset;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TimeOffsetInfoEntity other = (TimeOffsetInfoEntity) o;
            if (this.timestamp != other.timestamp) {
                return false;
            } else {
                return this.offset == other.offset;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds each long's high and low halves with XOR, then combines them as 31 * h1 + h2,
        // consistent with equals.
        return (int) (this.timestamp ^ this.timestamp >>> 32) * 31 + (int) (this.offset >>> 32 ^ this.offset);
    }

    /**
     * Writes timestamp then offset; the Parcel constructor must read in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeLong(this.offset);
    }

    public TimeOffsetInfoEntity() {
    }

    public TimeOffsetInfoEntity(Parcel in) {
        this.timestamp = in.readLong();
        this.offset = in.readLong();
    }
}
