/*
 * Holds a countdown's start and end times as TimeOffsetInfoEntity values, read from the "startTs"
 * and "endTs" JSON keys, plus a countDown flag. It can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;

@SuppressLint("MemberName")
@JsonNullPolicy
public class OrderCountDownInfoEntity implements Parcelable, Cloneable {
    @JsonField("startTs")
    public TimeOffsetInfoEntity startTime;

    @JsonField("endTs")
    public TimeOffsetInfoEntity endTime;

    @JsonField("countDown")
    public boolean countDown;


    public OrderCountDownInfoEntity() {

    }

    public OrderCountDownInfoEntity(Parcel in) {
        // The order must match writeToParcel: start time, end time, then the flag byte.
        startTime = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        endTime = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        // The flag travels as one byte, written as 1 for true and 0 for false; any non-zero byte
        // reads as true.
        countDown = in.readByte() != 0;
    }


    public static final Creator<OrderCountDownInfoEntity> CREATOR = new Creator<OrderCountDownInfoEntity>() {
        @Override
        public OrderCountDownInfoEntity createFromParcel(Parcel in) {
            return new OrderCountDownInfoEntity(in);
        }

        @Override
        public OrderCountDownInfoEntity[] newArray(int size) {
            return new OrderCountDownInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startTime, flags);
        dest.writeParcelable(endTime, flags);
        dest.writeByte((byte) (countDown ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderCountDownInfoEntity that = (OrderCountDownInfoEntity) o;

        if (countDown != that.countDown) return false;
        // The comparison is null-safe: two nulls count as equal, but a null and a non-null do not.
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;

    }

    @Override
    public int hashCode() {
        // The hash uses the same three fields as equals, with a null field contributing 0, so
        // equal objects hash alike.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (countDown ? 1 : 0);
        return result;
    }
}
