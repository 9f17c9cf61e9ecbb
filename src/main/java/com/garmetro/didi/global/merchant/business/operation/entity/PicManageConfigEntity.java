/*
 * Holds a picture-management configuration: a tips count, a URL, a list of item entries and a
 * guidance-tips object. It is filled from JSON through the @JsonField keys and passed between
 * Android components as a Parcelable. The parcel constructor must read fields in exactly the order
 * that writeToParcel writes them.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint({"MemberName", "InnerTypeLast"})
public class PicManageConfigEntity implements Parcelable {

    @JsonField("tipsNum")
    public int tipsNum;

    @JsonField("url")
    public String url;

    @JsonField("list")
    public List<PicManageConfigItemEntity> itemList;

    @JsonField("ext")
    public PicManagerGuidanceTipsEntity guidanceTips;

    public PicManageConfigEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is list, count, url, tips. Changing it here without changing the Parcel
        // constructor the same way shifts every later read onto the wrong field.
        dest.writeTypedList(this.itemList);
        dest.writeInt(this.tipsNum);
        dest.writeString(this.url);
        dest.writeParcelable(this.guidanceTips, flags);
    }

    public PicManageConfigEntity(Parcel in) {
        // Each item is rebuilt through its own CREATOR, mirroring the writeTypedList call in
        // writeToParcel.
        this.itemList = in.createTypedArrayList(PicManageConfigItemEntity.CREATOR);
        this.tipsNum = in.readInt();
        this.url = in.readString();
        this.guidanceTips = (PicManagerGuidanceTipsEntity) in.readParcelable(PicManagerGuidanceTipsEntity.class.getClassLoader());
    }

    public static final Creator<PicManageConfigEntity> CREATOR = new Creator<PicManageConfigEntity>() {
        @Override
        public PicManageConfigEntity createFromParcel(Parcel source) {
            return new PicManageConfigEntity(source);
        }

        @Override
        public PicManageConfigEntity[] newArray(int size) {
            return new PicManageConfigEntity[size];
        }
    };
}
