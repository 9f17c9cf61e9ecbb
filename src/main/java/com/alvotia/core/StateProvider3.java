package com.alvotia.core;

import android.location.Location;

import java.util.List;

public interface StateProvider3 {
    boolean isAirplaneMode();
    boolean isNetworkEnabled();
    boolean isGpsEnabled();
    boolean isPassiveEnabled();
    boolean isWifiEnabled();
    boolean isDozeMode();
    boolean isBatterySaver();
    boolean isScreenOn();
    boolean isInteractive();
    boolean isRoaming();
    boolean isCharging();
    boolean isLocationEnabled();
    List<String> getProviders();
    boolean isProviderEnabled(String provider);
    boolean isMockLocation(Location location);
    boolean isValidLocation(Location location);
}
