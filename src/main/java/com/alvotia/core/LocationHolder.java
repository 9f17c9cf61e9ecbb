/*
 * Keeps one nullable Location and compares other locations with it by field values, not by
 * reference.
 */
package com.alvotia.core;

import android.location.Location;

import androidx.annotation.Nullable;

public class LocationHolder {
    @Nullable
    private Location location;

    @Nullable
    public Location getLocation() {
        return location;
    }

    public void setLocation(@Nullable final Location location){
        this.location = location;
    }

    /**
     * Returns false when exactly one side is null, and true when both are the same reference,
     * including both null. Otherwise latitude, longitude, accuracy, time and provider must all
     * match. For example, two fixes that agree in every field except time return false.
     */
    public boolean isSameLocation(@Nullable final Location location){
        if(this.location == null && location != null){
            return false;
        }

        if(location == null && this.location != null){
            return false;
        }

        if(this.location == location){
            return true;
        }

        if(this.location.getLatitude() != location.getLatitude()) {
            return false;
        }

        if(this.location.getLongitude() != location.getLongitude()){
            return false;
        }

        if(this.location.getAccuracy() != location.getAccuracy()){
            return false;
        }

        if(this.location.getTime() != location.getTime()){
            return false;
        }

        if(this.location.getProvider() != null){
            return this.location.getProvider().equals(location.getProvider());
        } else return location.getProvider() == null;
    }
}
