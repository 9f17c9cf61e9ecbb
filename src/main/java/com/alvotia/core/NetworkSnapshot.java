package com.alvotia.core;

import android.net.wifi.ScanResult;

import androidx.annotation.Nullable;

import java.util.List;

public interface NetworkSnapshot {

    @Nullable
    Boolean isAirplaneMode();

    @Nullable
    Boolean isCharging();

    boolean isLocationOn();

    boolean isEnabled();

    boolean isBluetoothOn();

    @Nullable
    List<ScanResult> getScanResults();

    @Nullable
    WifiSnapshot getConnectionInfo();

    boolean isMobileConnected();

    boolean isWifiConnected();

    boolean isVpnActive();

    boolean isMetered();

    boolean isRoaming();
}
