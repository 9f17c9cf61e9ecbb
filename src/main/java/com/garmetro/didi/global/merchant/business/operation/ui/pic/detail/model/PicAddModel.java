/*
 * Carries a single integer count. The count can be filled from JSON through its annotated field or
 * passed between Android components as a Parcel.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("DeclarationOrder")
public class PicAddModel implements Parcelable {

    public PicAddModel() {}

    @JsonField(value = "times")
    public int times;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(times);
    }

    /**
     * Reads values in the same order writeToParcel wrote them, which here is just the one int.
     */
    public PicAddModel(Parcel in) {
        times = in.readInt();
    }

    public PicAddModel(int pTimes) {
        times = pTimes;
    }

    /**
     * Lets Android rebuild single instances and arrays of this model from a Parcel.
     */
    public static final Creator<PicAddModel> CREATOR = new Creator<PicAddModel>() {
        @Override
        public PicAddModel createFromParcel(Parcel in) {
            return new PicAddModel(in);
        }

        @Override
        public PicAddModel[] newArray(int size) {
            return new PicAddModel[size];
        }
    };
}
