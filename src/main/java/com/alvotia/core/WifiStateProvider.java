/*
 * Wraps Android's WifiManager behind NetworkSnapshot and gates every query on runtime conditions.
 * The manager is fetched only if the wifi-state permission holds at construction; otherwise it
 * stays null, and each method returns false or null. Permission, the collection setting, the
 * global toggle and wifi-on or scan-always availability are re-checked on every call rather than
 * cached, so answers follow changes while the object lives.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

public class WifiStateProvider implements NetworkSnapshot {

    private static final String TAG = LogTags.tagFor(WifiStateProvider.class);

    private static final String EMPTY = "";

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Null when the wifi-state permission was missing at construction; only the constructor
     * assigns it.
     */
    private WifiManager wifiManager;

    public WifiStateProvider(Context context) {
        AppContextHolder.init(context);
        if (isLocationAvailable()) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    private boolean isScanAllowed() {
        // Scanning needs everything isWifiUsable() checks plus the change-wifi permission; reading
        // scan results does not need that permission.
        return isWifiUsable()
                && DeviceInfo.hasWifiChangePermission();
    }

    private boolean isWifiUsable() {
        // Collection must be enabled in config, and the radio must either be on or be able to scan
        // while off.
        return ServiceLocator.getWifiConfig().isCollectionEnabled() &&
                (isWifiEnabled() || isScanAlwaysAvailable());
    }

    @Override
    public boolean hasManager() {
        return this.wifiManager != null;
    }

    @Override
    public boolean isWifiEnabled() {
        return this.wifiManager != null
                && isLocationAvailable()
                && wifiManager.isWifiEnabled();
    }

    @Override
    public boolean startScan() {
        // A NullPointerException from the platform becomes false; true means the scan request was
        // issued, because the manager's own boolean result is not read.
        try {
            if (this.wifiManager == null ||
                    !isScanAllowed() ||
                    !isEnabled()) {
                return false;
            }
            wifiManager.startScan();
            return true;
        } catch (NullPointerException ignored) {
            return false;
        }
    }

    @Override
    public boolean isWifiReady() {
        return isWifiEnabled() || isScanAlwaysAvailable();
    }

    @Override
    public boolean isLocationAvailable() {
        return DeviceInfo.hasWifiStatePermission();
    }

    @Override
    public boolean scanIfPossible() {
        try {
            // Checks the same preconditions as startScan() before delegating, so on unchanged
            // state the result equals startScan().
            return this.wifiManager != null && isScanAllowed() && isEnabled() && startScan();
        } catch (NullPointerException npe) {
            return false;
        }
    }

    @Override
    public boolean isEnabled() {
        return ServiceLocator.getToggle().isEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        if (this.wifiManager != null
                && isWifiUsable()
                && isEnabled()) {
            return wifiManager.getScanResults();
        }
        // Returns null, not an empty list, when results may not be read, so callers must check for
        // it.
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isScanAlwaysAvailable() {
        return this.wifiManager != null
                && isLocationAvailable()
                && FeatureFlags.isAlwaysAllowed()
                && wifiManager.isScanAlwaysAvailable();
    }

    @SuppressLint("HardwareIds")
    @Nullable
    @Override
    public WifiSnapshot getConnectionInfo() {
        if (this.wifiManager == null || !isLocationAvailable()) {
            return null;
        }
        if (!isEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Connection info that names no network is reported as null instead of a snapshot.
        return isInvalidInfo(wifiInfo) ? null : WifiSnapshot.fromWifiInfo(wifiInfo);
    }

    @SuppressLint("NewApi")
    @Override
    public Boolean isRttSupported() {
        // Returns a Boolean rather than a boolean: null means support could not be determined,
        // which is distinct from false.
        return this.wifiManager != null && isLocationAvailable() && FeatureFlags.isCompatible()
                ? wifiManager.isDeviceToApRttSupported()
                : null;
    }

    @SuppressLint("NewApi")
    @Override
    public Boolean is5GhzSupported() {
        return this.wifiManager != null && isLocationAvailable() && FeatureFlags.isCompatible()
                ? wifiManager.is5GHzBandSupported()
                : null;
    }

    @VisibleForTesting
    public static boolean isInvalidInfo(@Nullable WifiInfo wifiInfo) {
        boolean isInvalid = true;
        if (wifiInfo == null) {
            // A missing WifiInfo counts as invalid.
            return isInvalid;
        }
        String mac = wifiInfo.getBSSID();
        String receivedSsid = wifiInfo.getSSID();

        // The info is valid if either the BSSID is present or the SSID is present and not <unknown ssid>
        isInvalid = (mac == null || EMPTY.equals(mac)) && (FeatureFlags.isNullOrEmpty(receivedSsid) || UNKNOWN_SSID.equals(receivedSsid));
        // Example: a null BSSID with SSID "<unknown ssid>" gives true, while any non-empty BSSID
        // gives false whatever the SSID is.
        return isInvalid;
    }

}
