package com.garmetro.didi.global.merchant.business.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
public class WeightItemInfoEntity implements Parcelable {
    @JsonField("isUseWeight")
    public int isUseWeight;
    @JsonField("weightUnit")
    public String weightUnit;
    @JsonField("weightTotal")
    public String weightTotal;
    @JsonField("price")
    public String price;
    @JsonField("priceDisplay")
    public String priceDisplay;
    @JsonField("isEdit")
    public int isEdit;
    @JsonField("newWeightTotal")
    public String newWeightTotal;
    @JsonField("editPageTip")
    public String editPageTip;
    @JsonField("minWeight")
    public String minWeight;
    @JsonField("maxWeight")
    public String maxWeight;

    public WeightItemInfoEntity() {
    }

    public WeightItemInfoEntity(Parcel in) {
        isUseWeight = in.readInt();
        weightUnit = in.readString();
        weightTotal = in.readString();
        price = in.readString();
        priceDisplay = in.readString();
        isEdit = in.readInt();
        newWeightTotal = in.readString();
        editPageTip = in.readString();
        minWeight = in.readString();
        maxWeight = in.readString();
    }

    public static final Creator<WeightItemInfoEntity> CREATOR = new Creator<WeightItemInfoEntity>() {
        @Override
        public WeightItemInfoEntity createFromParcel(Parcel in) {
            return new WeightItemInfoEntity(in);
        }

        @Override
        public WeightItemInfoEntity[] newArray(int size) {
            return new WeightItemInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isUseWeight);
        dest.writeString(weightUnit);
        dest.writeString(weightTotal);
        dest.writeString(price);
        dest.writeString(priceDisplay);
        dest.writeInt(isEdit);
        dest.writeString(newWeightTotal);
        dest.writeString(editPageTip);
        dest.writeString(minWeight);
        dest.writeString(maxWeight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeightItemInfoEntity)) return false;
        WeightItemInfoEntity that = (WeightItemInfoEntity) o;
        return isUseWeight == that.isUseWeight && isEdit == that.isEdit
                && Objects.equals(weightUnit, that.weightUnit)
                && Objects.equals(weightTotal, that.weightTotal)
                && Objects.equals(price, that.price)
                && Objects.equals(priceDisplay, that.priceDisplay)
                && Objects.equals(newWeightTotal, that.newWeightTotal)
                && Objects.equals(editPageTip, that.editPageTip)
                && Objects.equals(minWeight, that.minWeight)
                && Objects.equals(maxWeight, that.maxWeight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isUseWeight, weightUnit, weightTotal, price, priceDisplay, isEdit,
                newWeightTotal, editPageTip, minWeight, maxWeight);
    }
}
