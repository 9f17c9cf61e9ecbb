/*
 * Carries an order's display texts, a countdown flag and tag strings, filled from JSON by
 * OrderDisplayInfoEntity_TypeAdapter and passed between Android components as a Parcelable.
 * colorRes has no JSON mapping, is not parceled and is ignored by equals and hashCode. It
 * therefore holds only what code assigns and reads back as 0 after a parcel round trip.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderDisplayInfoEntity implements Parcelable {

    @JsonField("tips")
    public String tips;

    @JsonField("statusText")
    public String statusText;

    @JsonField("countDown")
    public boolean countDown;

    @JsonField("tags")
    public List<String> tags;

    /**
     * An Android color resource id, not a color value; 0 until code sets it.
     */
    @ColorRes
    public int colorRes;

    public OrderDisplayInfoEntity() {
    }

    public OrderDisplayInfoEntity(Parcel in) {
        tips = in.readString();
        statusText = in.readString();
        // countDown travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        countDown = in.readByte() != 0;
        tags = in.createStringArrayList();
    }

    public static final Creator<OrderDisplayInfoEntity> CREATOR = new Creator<OrderDisplayInfoEntity>() {
        @Override
        public OrderDisplayInfoEntity createFromParcel(Parcel in) {
            return new OrderDisplayInfoEntity(in);
        }

        @Override
        public OrderDisplayInfoEntity[] newArray(int size) {
            return new OrderDisplayInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderDisplayInfoEntity that = (OrderDisplayInfoEntity) o;

        // Compares tips, statusText, countDown and tags null-safely; two null strings count as
        // equal.
        if (countDown != that.countDown) return false;
        if (tips != null ? !tips.equals(that.tips) : that.tips != null) return false;
        if (statusText != null ? !statusText.equals(that.statusText) : that.statusText != null)
            return false;
        return tags != null ? tags.equals(that.tags) : that.tags == null;

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals; with every reference null and countDown true the
        // steps give 0, 0, 1 and finally 31.
        int result = tips != null ? tips.hashCode() : 0;
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + (countDown ? 1 : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeString(statusText);
        dest.writeByte((byte) (countDown ? 1 : 0));
        dest.writeStringList(tags);
    }
}
