/*
 * Holds the new-shop content payload: a numeric flag, start and end timestamps each with offset
 * details, two nested content blocks, a redirect string and an optional checklist. JsonField
 * annotations give the JSON key of each field. The Parcelable methods let the same object travel
 * through an Android Parcel, and they depend on writeToParcel and the Parcel constructor using one
 * field order.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("DeclarationOrder")
@JsonNullPolicy
public class NewShopContentModel implements Parcelable {
    @JsonField("flag")
    public int flag;
    @JsonField("startTs")
    public long startTs;
    @JsonField("startTsOffsetInfo")
    public TimeOffsetInfoEntity startTsOffsetInfo;
    @JsonField("endTs")
    public long endTs;
    @JsonField("endTsOffsetInfo")
    public TimeOffsetInfoEntity endTsOffsetInfo;
    @JsonField("content")
    public NewStoreSubContentModel content;
    @JsonField("advice")
    public NewStoreSubContentModel advice;
    @JsonField("redirect")
    public String redirect;
    @JsonField("newShopCheckList")
    public NewShopCheckListEntity newShopCheckList;

    /**
     * True only for flag 1 or 3. For example, flag 0 is valid but not displayable, and -1, which
     * the JSON adapter seeds for a missing flag, is neither.
     */
    public boolean isDisplayable() {
        return isValidFlag() && (flag == 1 || flag == 3);
    }

    public boolean isValidFlag() {
        return flag == 0 || flag == 1 || flag == 3;
    }

    public NewShopContentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flag);
        dest.writeLong(this.startTs);
        dest.writeParcelable(this.startTsOffsetInfo, flags);
        dest.writeLong(this.endTs);
        dest.writeParcelable(this.endTsOffsetInfo, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.advice, flags);
        dest.writeString(this.redirect);
        dest.writeParcelable(this.newShopCheckList, flags);
    }

    /**
     * Each nested value is read with its own class's loader so the parcel can create that type.
     */
    public NewShopContentModel(Parcel in) {
        this.flag = in.readInt();
        this.startTs = in.readLong();
        this.startTsOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        this.endTs = in.readLong();
        this.endTsOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        this.content = in.readParcelable(NewStoreSubContentModel.class.getClassLoader());
        this.advice = in.readParcelable(NewStoreSubContentModel.class.getClassLoader());
        this.redirect = in.readString();
        this.newShopCheckList = in.readParcelable(NewShopCheckListEntity.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a parcel. Single instances
     * are built by delegating to the Parcel constructor above.
     */
    public static final Creator<NewShopContentModel> CREATOR = new Creator<NewShopContentModel>() {
        @Override
        public NewShopContentModel createFromParcel(Parcel source) {
            return new NewShopContentModel(source);
        }

        @Override
        public NewShopContentModel[] newArray(int size) {
            return new NewShopContentModel[size];
        }
    };
}
