/*
 * Bundles settings per key into one Parcelable map. Writing emits the entry count followed by each
 * key and value as nested Parcelables; the Parcel constructor reads the count and then that many
 * key/value pairs back in the same order.
 */
package com.garmetro.didi.global.merchant.business.setting.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SettingConfigWrapper implements Parcelable {

    /**
     * Lookups depend on SettingUnique.equals and hashCode, so two keys built from the same strings
     * find the same entry.
     */
    public Map<SettingUnique, SettingConfig> configs;

    public SettingConfigWrapper() {
        configs = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many pairs follow; an empty map writes only
        // 0.
        dest.writeInt(configs.size());

        for (Map.Entry<SettingUnique, SettingConfig> entry : configs.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public static final Parcelable.Creator<SettingConfigWrapper> CREATOR =
            new Parcelable.Creator<SettingConfigWrapper>() {
                @Override
                public SettingConfigWrapper createFromParcel(Parcel source) {
                    return new SettingConfigWrapper(source);
                }

                @Override
                public SettingConfigWrapper[] newArray(int size) {
                    return new SettingConfigWrapper[size];
                }
            };

    public SettingConfigWrapper(Parcel in) {
        int size = in.readInt();

        // Presized to the known count; a count of 0 gives an empty map and the loop does not run.
        this.configs = new HashMap<>(size);

        for (int i = 0; i < size; i++) {
            // Key then value, matching the write order; each class loader lets the Parcel find
            // that type's CREATOR.
            SettingUnique key = in.readParcelable(SettingUnique.class.getClassLoader());
            SettingConfig value = in.readParcelable(SettingConfig.class.getClassLoader());
            configs.put(key, value);
        }
    }

}
