/*
 * Holds one payment tag with two integer codes and three strings. It is built either by the JSON
 * adapter through the no-argument constructor or from an Android Parcel through CREATOR. equals
 * and hashCode use all five fields, so two tags with the same values match in sets and maps.
 * writeToParcel and the Parcel constructor must keep the same field order: two ints, then three
 * strings.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 支付标签信息
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderPayTagEntity implements Parcelable {
    /**
     * 支付方式
     */
    @JsonField("payType")
    public int payType;
    /**
     * 卡类型
     */
    @JsonField("cardType")
    public int cardType;
    /**
     * 展示文字
     */
    @JsonField("displayText")
    public String displayText;
    /**
     * 图标
     */
    @JsonField("icon")
    public String icon;
    @JsonField("name")
    public String name;

    /**
     * Leaves the ints at 0 and the strings null; the JSON adapter overwrites these with -1 and
     * empty strings before it reads.
     */
    public OrderPayTagEntity() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderPayTagEntity that = (OrderPayTagEntity) o;

        if (payType != that.payType) {
            return false;
        }
        if (cardType != that.cardType) {
            return false;
        }
        // Null-safe string comparison: two null displayText values count as equal, but a null and
        // a non-null do not.
        if (displayText != null ? !displayText.equals(that.displayText) : that.displayText != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31 in the same order that equals checks them; for
        // example, payType 1, cardType 2 and all strings null give 33, then 1023, 31713 and
        // 983103.
        int result = payType;
        result = 31 * result + cardType;
        result = 31 * result + (displayText != null ? displayText.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is a contract with the Parcel constructor below; reordering one side
        // alone makes it misread the data.
        dest.writeInt(this.payType);
        dest.writeInt(this.cardType);
        dest.writeString(this.displayText);
        dest.writeString(this.icon);
        dest.writeString(this.name);
    }

    public static final Creator<OrderPayTagEntity> CREATOR = new Creator<OrderPayTagEntity>() {
        @Override
        public OrderPayTagEntity createFromParcel(Parcel source) {
            return new OrderPayTagEntity(source);
        }

        @Override
        public OrderPayTagEntity[] newArray(int size) {
            return new OrderPayTagEntity[size];
        }
    };

    public OrderPayTagEntity(Parcel source) {
        this.payType = source.readInt();
        this.cardType = source.readInt();
        this.displayText = source.readString();
        this.icon = source.readString();
        this.name = source.readString();
    }
}
