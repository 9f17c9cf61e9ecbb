/*
 * Holds one fee line of an order as eight public fields, filled from JSON keys named in the
 * @JsonField annotations and passed between Android components through a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds instances
 * from that constructor. equals and hashCode both use all eight fields, so instances work as keys
 * in hash-based collections.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonNullPolicy;
import app.json2.JsonField;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderFeeEntity implements Parcelable {

    @JsonField("name")
    public String name;
    @JsonField("count")
    public int count;
    @JsonField("amountDisplay")
    public String amountDisplay;
    @JsonField("style")
    public int style;
    @JsonField("comment")
    public String comment;
    @JsonField("afterComment")
    public String afterComment;

    @JsonField("discountPrice")
    public int discountPrice;

    @JsonField("discountPriceDisplay")
    public String discountPriceDisplay;


    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors or other
     * special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderFeeEntity that = (OrderFeeEntity) o;

        if (count != that.count) {
            return false;
        }
        if (style != that.style) {
            return false;
        }

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (amountDisplay != null ? !amountDisplay.equals(that.amountDisplay) : that.amountDisplay != null) {
            return false;
        }
        if (afterComment != null ? !afterComment.equals(that.afterComment) : that.afterComment != null) {
            return false;
        }

        if (discountPrice != that.discountPrice) {
            return false;
        }
        if (discountPriceDisplay != null ? !discountPriceDisplay.equals(that.discountPriceDisplay) : that.discountPriceDisplay != null) {
            return false;
        }

        return comment != null ? comment.equals(that.comment) : that.comment == null;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, so equal objects always give the
        // same hash. A null string adds 0 before the next multiply by 31.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + (amountDisplay != null ? amountDisplay.hashCode() : 0);
        result = 31 * result + style;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (afterComment != null ? afterComment.hashCode() : 0);
        result = 31 * result + discountPrice;
        result = 31 * result + (discountPriceDisplay != null ? discountPriceDisplay.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, amountDisplay, count, style, comment, afterComment,
        // discountPrice, discountPriceDisplay, which is not the declaration order. The Parcel
        // constructor must read in exactly this sequence.
        dest.writeString(this.name);
        dest.writeString(this.amountDisplay);
        dest.writeInt(this.count);
        dest.writeInt(this.style);
        dest.writeString(this.comment);
        dest.writeString(this.afterComment);
        dest.writeInt(discountPrice);
        dest.writeString(discountPriceDisplay);
    }

    public OrderFeeEntity() {
    }

    /**
     * Reads back in the same order writeToParcel wrote. Swapping any two reads would put values
     * into the wrong fields, or read a string where an int was written.
     */
    public OrderFeeEntity(Parcel in) {
        this.name = in.readString();
        this.amountDisplay = in.readString();
        this.count = in.readInt();
        this.style = in.readInt();
        this.comment = in.readString();
        this.afterComment = in.readString();
        this.discountPrice = in.readInt();
        this.discountPriceDisplay = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild OrderFeeEntity objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<OrderFeeEntity> CREATOR = new Parcelable.Creator<OrderFeeEntity>() {
        @Override
        public OrderFeeEntity createFromParcel(Parcel source) {
            return new OrderFeeEntity(source);
        }

        @Override
        public OrderFeeEntity[] newArray(int size) {
            return new OrderFeeEntity[size];
        }
    };
}
