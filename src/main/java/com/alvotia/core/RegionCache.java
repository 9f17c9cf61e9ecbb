package com.alvotia.core;

import android.location.Location;

import androidx.annotation.Nullable;

public final class RegionCache {

    private static final int DISTANCE_THRESHOLD_METERS = 10;

    private double longitude;
    private double latitude;
    private AddressData region;

    @Nullable
    public synchronized AddressData findRegionAt(double latitude, double longitude) {
        AddressData result = null;

        if(region != null) {
            final float[] distance = new float[3];
            Location.distanceBetween(latitude, longitude, this.latitude, this.longitude, distance);
            if(distance[0] < DISTANCE_THRESHOLD_METERS) result = region;
        }

        return result;
    }

    public synchronized void setRegion(AddressData addressData, double latitude, double longitude) {
        this.region = addressData;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
