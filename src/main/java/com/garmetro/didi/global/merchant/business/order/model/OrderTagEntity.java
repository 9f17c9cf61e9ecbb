/*
 * Carries a single tag text, which JSON fills through the text key and which can be passed between
 * Android components as a Parcelable.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy()
@SuppressLint("MemberName")
public class OrderTagEntity implements Parcelable {
    /**
     * 标题文案
     */
    @JsonField("text")
    public String text;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a plain OrderTagEntity, even with the same text.
        if (o == null || getClass() != o.getClass()) return false;
        OrderTagEntity that = (OrderTagEntity) o;
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only text, and the Parcel constructor must read it back in the same
        // single step. A null text survives the round trip as null.
        dest.writeString(this.text);
    }

    public OrderTagEntity() {
    }

    public OrderTagEntity(Parcel in) {
        this.text = in.readString();
    }

    public static final Parcelable.Creator<OrderTagEntity> CREATOR = new Parcelable.Creator<OrderTagEntity>() {
        @Override
        public OrderTagEntity createFromParcel(Parcel source) {
            return new OrderTagEntity(source);
        }

        @Override
        public OrderTagEntity[] newArray(int size) {
            return new OrderTagEntity[size];
        }
    };
}
