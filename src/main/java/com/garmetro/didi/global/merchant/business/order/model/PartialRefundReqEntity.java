package com.garmetro.didi.global.merchant.business.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class PartialRefundReqEntity implements Parcelable {
    @JsonField("itemId")
    public String itemId;
    @JsonField("mduId")
    public String mduId;
    @JsonField("cancelNum")
    public int cancelNum;

    public PartialRefundReqEntity() {
    }

    public PartialRefundReqEntity(String itemId, String mduId, int cancelNum) {
        this.itemId = itemId;
        this.mduId = mduId;
        this.cancelNum = cancelNum;
    }

    public PartialRefundReqEntity(Parcel in) {
        itemId = in.readString();
        mduId = in.readString();
        cancelNum = in.readInt();
    }

    public static final Creator<PartialRefundReqEntity> CREATOR = new Creator<PartialRefundReqEntity>() {
        @Override
        public PartialRefundReqEntity createFromParcel(Parcel in) {
            return new PartialRefundReqEntity(in);
        }

        @Override
        public PartialRefundReqEntity[] newArray(int size) {
            return new PartialRefundReqEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(mduId);
        dest.writeInt(cancelNum);
    }
}
