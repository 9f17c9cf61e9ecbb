/*
 * Describes one action of an order tip: a text with an integer type, read from JSON by the
 * displayText and type keys and passed between components as a Parcelable.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy()
public class OrderTipActionEntity implements Parcelable {
    /**
     * 气泡文案
     */
    @JsonField("displayText")
    public String displayText;
    /**
     * 类型
     */
    @JsonField("type")
    public int type;

    public OrderTipActionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass never equals this type. Both type and
        // displayText must match, with a null text equal to null.
        if (o == null || getClass() != o.getClass()) return false;
        OrderTipActionEntity that = (OrderTipActionEntity) o;
        return type == that.type && Objects.equals(displayText, that.displayText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayText, type);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order is the text and then the int, and the Parcel constructor reads them in
        // that same order. Changing one without the other mixes up the fields.
        dest.writeString(displayText);
        dest.writeInt(type);
    }

    public OrderTipActionEntity(Parcel in) {
        this.displayText = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<OrderTipActionEntity> CREATOR = new Parcelable.Creator<OrderTipActionEntity>() {
        @Override
        public OrderTipActionEntity createFromParcel(Parcel source) {
            return new OrderTipActionEntity(source);
        }

        @Override
        public OrderTipActionEntity[] newArray(int size) {
            return new OrderTipActionEntity[size];
        }
    };
}
