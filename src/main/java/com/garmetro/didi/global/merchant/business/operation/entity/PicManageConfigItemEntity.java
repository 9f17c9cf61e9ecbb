/*
 * Holds one configuration entry, a title and a URL mapped from the JSON keys "title" and "url". It
 * is carried across Android components as a Parcelable, and the parcel constructor reads the two
 * strings in the order writeToParcel writes them.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint({"MemberName", "InnerTypeLast"})
public class PicManageConfigItemEntity implements Parcelable {

    @JsonField("title")
    public String title;

    @JsonField("url")
    public String url;

    public PicManageConfigItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title comes first, then url, and the Parcel constructor reads them in this same order.
        // Swapping either side alone swaps the two values.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public PicManageConfigItemEntity(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<PicManageConfigItemEntity> CREATOR = new Creator<PicManageConfigItemEntity>() {
        @Override
        public PicManageConfigItemEntity createFromParcel(Parcel source) {
            return new PicManageConfigItemEntity(source);
        }

        @Override
        public PicManageConfigItemEntity[] newArray(int size) {
            return new PicManageConfigItemEntity[size];
        }
    };
}
