/*
 * Holds a title and a text string, mapped from the JSON keys title and text and carried across
 * Android Parcels.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 新店子内容
 */
@JsonNullPolicy
@SuppressLint("DeclarationOrder")
public class NewStoreSubContentModel implements Parcelable {

    public NewStoreSubContentModel() {}

    public NewStoreSubContentModel(Parcel source) {
        // Reads title then text, the order writeToParcel writes them; changing the order on one
        // side only would swap the two strings.
        this.title = source.readString();
        this.text = source.readString();
    }
    // region 模型
    /**
     * 标题
     */
    @JsonField("title")
    public String title;

    /**
     * 文案
     */
    @JsonField("text")
    public String text;

    // endregion
    
    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are flagged in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
    }
    
    /**
     * Android looks up CREATOR to rebuild the model from a Parcel; newArray supplies typed arrays
     * of nulls.
     */
    public static final Creator<NewStoreSubContentModel> CREATOR = new Creator<NewStoreSubContentModel>() {
        @Override
        public NewStoreSubContentModel createFromParcel(Parcel source) {
            return new NewStoreSubContentModel(source);
        }

        @Override
        public NewStoreSubContentModel[] newArray(int size) {
            return new NewStoreSubContentModel[size];
        }
    };
}
