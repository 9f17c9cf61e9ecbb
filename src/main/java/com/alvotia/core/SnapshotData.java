/*
 * Captures the BSSID, SSID, signal, link speed and frequency of one WifiSnapshot at construction
 * and turns them into a serializable key-value map.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SnapshotData {
    private final String bssid;
    private final String ssid;
    private final int rssi;
    private final int linkSpeed;
    private final int frequency;

    public SnapshotData(@NonNull WifiSnapshot wifiInfo) {
        this.bssid = wifiInfo.getBssid();
        this.ssid = wifiInfo.getSsid();
        this.rssi = wifiInfo.getRssi();
        this.linkSpeed = wifiInfo.getLinkSpeed();
        this.frequency = wifiInfo.getFrequency();
    }

    /**
     * Builds a new map on each call. BSSID and SSID are left out when null, while the three
     * numeric values are always present, boxed as Integer.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> extras = new HashMap<>();
        MapUtils.putIfNotNull(extras, SignalKeys2.KEY_01, bssid);
        MapUtils.putIfNotNull(extras, SignalKeys2.KEY_02, ssid);
        extras.put(SignalKeys2.KEY_03, rssi);
        extras.put(SignalKeys2.KEY_04, linkSpeed);
        extras.put(SignalKeys2.KEY_05, frequency);
        return extras;
    }
}
