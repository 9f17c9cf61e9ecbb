/*
 * Copies the fields of one WifiScanInfo2 scan result once, in the constructor, and turns them into
 * a string-keyed map of Serializable values. toMap can be called any number of times. Each call
 * builds a fresh HashMap, so a caller may change the returned map without touching this object.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private String name;
    private String label;
    private Integer count;
    private Integer size;
    private Long timestamp;
    private Boolean enabled;
    private Boolean active;
    private String text;
    private String code;
    private Boolean verified;

    /**
     * The fields take neutral names: name holds the SSID, label the BSSID, count the frequency,
     * size the level, enabled the secure flag, active the Passpoint flag, text the capabilities
     * and code the venue name.
     */
    public AttributeMap(WifiScanInfo2 wifiScanInfo) {
        name = wifiScanInfo.getSsid();
        label = wifiScanInfo.getBssid();
        count = wifiScanInfo.getFrequency();
        size = wifiScanInfo.getLevel();
        timestamp = wifiScanInfo.getTimestamp();
        enabled = wifiScanInfo.isSecure();
        active = wifiScanInfo.isPasspoint();
        text = wifiScanInfo.getCapabilities();
        code = wifiScanInfo.getVenueName();
        verified = wifiScanInfo.getIs80211mcResponder();
    }

    /**
     * Each field goes to MapUtils.putIfNotNull under its own constant key. The keys are not in
     * field order: name pairs with constantTwo and label with constantOne.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> scanInfoMap = new HashMap<>();

        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantTwo, name);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantOne, label);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantThree, count);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantFour, size);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantFive, timestamp);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantSix, enabled);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantSeven, active);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantEight, text);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantNine, code);
        MapUtils.putIfNotNull(scanInfoMap, ObfuscatedConstants.constantTen, verified);

        return scanInfoMap;
    }
}
