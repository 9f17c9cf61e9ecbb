/*
 * Holds the new-store content under the JSON key newShop and carries it across Android Parcels.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 新店
 */
@JsonNullPolicy
@SuppressLint("DeclarationOrder")
public class NewStoreModel implements Parcelable {

    public NewStoreModel() {}

    public NewStoreModel(Parcel source) {
        // NewShopContentModel's class loader lets the Parcel rebuild that type; this must stay in
        // step with writeToParcel, which writes only this one value.
        this.newShop = source.readParcelable(NewShopContentModel.class.getClassLoader());
    }
    // region 模型
    /**
     * 新店内容
     */
    @JsonField("newShop")
    public NewShopContentModel newShop;
    // endregion
    
    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are flagged in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.newShop, flags);
    }
    
    /**
     * Android looks up CREATOR to rebuild a NewStoreModel from a Parcel; newArray supplies typed
     * arrays of nulls.
     */
    public static final Creator<NewStoreModel> CREATOR = new Creator<NewStoreModel>() {
        @Override
        public NewStoreModel createFromParcel(Parcel source) {
            return new NewStoreModel(source);
        }

        @Override
        public NewStoreModel[] newArray(int size) {
            return new NewStoreModel[size];
        }
    };
}
