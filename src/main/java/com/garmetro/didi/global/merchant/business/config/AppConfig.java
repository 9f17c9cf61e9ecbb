/*
 * Holds the polling interval, read from the JSON field polling and set to 30 when the object is
 * constructed directly. It travels between components as a Parcelable made of one long.
 */
package com.garmetro.didi.global.merchant.business.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * < 类描述 : 应用配置  >
 */
@JsonNullPolicy
public class AppConfig implements Parcelable {

    @JsonField("polling")
    public long pollingInterval = 30;

    public AppConfig() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this long, and the Parcel constructor reads it back in the same
        // order, so any new field must be added to both.
        dest.writeLong(this.pollingInterval);
    }

    public AppConfig(Parcel in) {
        this.pollingInterval = in.readLong();
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
