package com.alvotia.core;

import android.net.wifi.ScanResult;

import java.util.Objects;

public class WifiScanInfo {
    private final String bssid;
    private final String ssid;
    private final int level;
    private final int frequency;

    private WifiScanInfo(String bssid, String ssid, int level, int frequency) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
        this.frequency = frequency;
    }

    public static WifiScanInfo fromScanResult(ScanResult scanResult) {
        return new WifiScanInfo(scanResult.BSSID, WifiSsidUtils.getSsid(scanResult), scanResult.level, scanResult.frequency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiScanInfo that = (WifiScanInfo) o;
        return level == that.level && frequency == that.frequency
                && Objects.equals(bssid, that.bssid) && Objects.equals(ssid, that.ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bssid, ssid, level, frequency);
    }
}
