package com.alvotia.core;

import android.location.Location;
import android.os.Build;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LocationHelper {
    @RequiresApi(api = Build.VERSION_CODES.S)
    public boolean isMockLocation(@NonNull Location location) {
        return location.isMock();
    }

    @Nullable
    public Integer getLocationHash(@Nullable Location location) {
        if (FeatureFlags.isApi31OrAbove() && location != null) {
            Parcel parcel = null;
            try {
                Location locationCopy = new Location(location);
                locationCopy.setProvider(null);

                parcel = Parcel.obtain();
                locationCopy.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);

                parcel.readString(); //provider
                return parcel.readInt();
            } catch (Exception ignored) {
                // Do nothing
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }
            }
        }

        return null;
    }

    @Nullable
    public String describeLocation(@Nullable Location location) {
        if (location == null) {
            return null;
        }

        return "" + location;
    }
}
