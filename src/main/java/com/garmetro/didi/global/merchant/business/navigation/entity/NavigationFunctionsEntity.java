/*
 * Holds a list of navigation items and a shop name. NavigationFunctionsEntity_TypeAdapter fills it
 * from JSON, and it can be written to a Parcel and rebuilt from one.
 */
package com.garmetro.didi.global.merchant.business.navigation.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class NavigationFunctionsEntity implements Parcelable {


    /**
     * Maps the JSON key "list". The adapter starts it as an empty list, so it is not null after
     * JSON parsing, but the no-argument constructor leaves it null.
     */
    @SuppressLint("MemberName")
    @JsonField(value = "list")
    public List<NavigationItemModel> funcItems;


    @JsonField(value = "name")
    public String shopName;

    public static final Parcelable.Creator<NavigationFunctionsEntity> CREATOR = new Parcelable.Creator<NavigationFunctionsEntity>() {
        @Override
        public NavigationFunctionsEntity createFromParcel(Parcel source) {
            return new NavigationFunctionsEntity(source);
        }

        @Override
        public NavigationFunctionsEntity[] newArray(int size) {
            return new NavigationFunctionsEntity[size];
        }
    };

    public NavigationFunctionsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, list then name, must match the read order in the Parcel constructor, or
        // each field would be read from the wrong position.
        dest.writeTypedList(this.funcItems);
        dest.writeString(this.shopName);
    }

    public NavigationFunctionsEntity(Parcel in) {
        this.funcItems = in.createTypedArrayList(NavigationItemModel.CREATOR);
        this.shopName = in.readString();
    }

    @Override
    @NonNull
    public String toString()
    {
        return "NavigationFunctionsEntity{"+
                "funcItems=" + funcItems +
                ", shopName='" + shopName + '\''+
                '}';
    }
}
