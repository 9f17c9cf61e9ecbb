/*
 * Holds a pair of integer bounds, mapped to the JSON keys "min" and "max", that can be written to
 * and restored from an Android Parcel.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CancelOrderRangeEntity implements Parcelable {
    /**
     * Starts at 0 here, while CancelOrderRangeEntity_TypeAdapter sets it to -1 before reading
     * JSON.
     */
    @JsonField(value = "min")
    public int minValue = 0;
    @JsonField(value = "max")
    public int maxValue = 0;

    public CancelOrderRangeEntity() {

    }

    /**
     * Reads min and then max, the same order writeToParcel writes them. Changing either side alone
     * would swap the two values.
     */
    public CancelOrderRangeEntity(Parcel in) {
        minValue = in.readInt();
        maxValue = in.readInt();
    }

    public static final Creator<CancelOrderRangeEntity> CREATOR = new Creator<CancelOrderRangeEntity>() {
        @Override
        public CancelOrderRangeEntity createFromParcel(Parcel in) {
            return new CancelOrderRangeEntity(in);
        }

        @Override
        public CancelOrderRangeEntity[] newArray(int size) {
            return new CancelOrderRangeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
    }
}
