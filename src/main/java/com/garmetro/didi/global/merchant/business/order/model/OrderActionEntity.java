/*
 * Holds one order action as a model tagged with JsonField keys of the same names. It carries
 * display text, an int type, a completion rate, a description and two string lists, and Android
 * can pass it between components as a Parcelable. equals and hashCode cover all six fields. The
 * Parcel constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy(
)
public class OrderActionEntity implements Parcelable {

    @JsonField("text")
    public String text;
    @JsonField("type")
    public int type;
    @JsonField("completionRate")
    public String completionRate;
    @JsonField("desc")
    public String desc;
    @JsonField("textList")
    public List<String> textList;
    @JsonField("highlightTextList")
    public List<String> highlightTextList;

    public OrderActionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderActionEntity)) return false;
        OrderActionEntity that = (OrderActionEntity) o;
        // Each field is compared in a null-safe way: two null lists are equal, but a null list
        // differs from an empty one.
        return type == that.type
                && (text == null ? that.text == null : text.equals(that.text))
                && Objects.equals(completionRate, that.completionRate)
                && Objects.equals(desc, that.desc)
                && (textList == null ? that.textList == null : textList.equals(that.textList))
                && (highlightTextList == null ? that.highlightTextList == null : highlightTextList.equals(that.highlightTextList));
    }

    public static final Creator<OrderActionEntity> CREATOR = new Creator<OrderActionEntity>() {
        @Override
        public OrderActionEntity createFromParcel(Parcel in) {
            return new OrderActionEntity(in);
        }

        @Override
        public OrderActionEntity[] newArray(int size) {
            return new OrderActionEntity[size];
        }
    };

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get the same hash.
        return Objects.hash(text, type, completionRate, desc, textList, highlightTextList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is text, type, textList, highlightTextList, completionRate, desc,
        // which differs from the declaration order. The Parcel constructor mirrors this order, and
        // changing one without the other misreads every later field.
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeStringList(textList);
        dest.writeStringList(highlightTextList);
        dest.writeString(completionRate);
        dest.writeString(desc);
    }

    public OrderActionEntity(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public OrderActionEntity(Parcel in) {
        text = in.readString();
        type = in.readInt();
        textList = in.createStringArrayList();
        highlightTextList = in.createStringArrayList();
        completionRate = in.readString();
        desc = in.readString();
    }

}
