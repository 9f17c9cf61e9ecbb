/*
 * Identifies one stored setting by a pair of strings. It is used as a map key in
 * SettingConfigWrapper, so equals and hashCode both compare the two strings, and both strings are
 * written to and read from a Parcel in the same order.
 */
package com.garmetro.didi.global.merchant.business.setting.storage;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SettingUnique implements Parcelable {
    public String primaryKey = "";
    public String secondaryKey = "";

    public SettingUnique(@NonNull String primaryKey, @NonNull String secondaryKey) {
        if (secondaryKey == null) {
            secondaryKey = "";
        }

        if (primaryKey == null) {
            primaryKey = "";
        }

        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SettingUnique) {
            // Both keys must match exactly and case-sensitively. A different type, or null,
            // returns false.
            return this.primaryKey.equals(((SettingUnique) obj).primaryKey) && this.secondaryKey.equals(((SettingUnique) obj).secondaryKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with the multiplier 31. Equal key pairs always give equal
        // hashes, matching equals. Swapped keys usually hash differently, for example primary "a"
        // with secondary "b" against primary "b" with secondary "a".
        return this.primaryKey.hashCode() * 31 + this.secondaryKey.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primary key is written first, and the Parcel constructor reads it back first.
        dest.writeString(this.primaryKey);
        dest.writeString(this.secondaryKey);
    }

    public static final Parcelable.Creator<SettingUnique> CREATOR =
            new Parcelable.Creator<SettingUnique>() {
                @Override
                public SettingUnique createFromParcel(Parcel source) {
                    return new SettingUnique(source);
                }

                @Override
                public SettingUnique[] newArray(int size) {
                    return new SettingUnique[size];
                }
            };

    /**
     * Assigns what the Parcel holds directly, without the empty-string substitution that the other
     * constructor applies.
     */
    public SettingUnique(Parcel in) {
        this.primaryKey = in.readString();
        this.secondaryKey = in.readString();
    }
}
