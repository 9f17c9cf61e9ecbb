/*
 * Captures an immutable copy of a WifiInfo's BSSID, SSID, RSSI, frequency and link speed.
 * fromWifiInfo reads the platform object, adjusts the SSID and the frequency according to feature
 * flags, then fills a Builder whose values the private constructor copies through static getters.
 * equals and hashCode cover all five fields, so two snapshots holding the same readings compare
 * equal.
 */
package com.alvotia.core;

import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

public class WifiSnapshot {
    private final String bssid;
    private final String ssid;
    private final int rssi;
    private final int frequency;
    private final int linkSpeed;

    private WifiSnapshot(@NonNull final Builder builder) {
        this.bssid = Builder.getBssid(builder);
        this.ssid = Builder.getSsid(builder);
        this.rssi = Builder.getRssi(builder);
        this.frequency = Builder.getFrequency(builder);
        this.linkSpeed = Builder.getLinkSpeed(builder);
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * The frequency is stored as -1 when FeatureFlags.isCompatible() is false, so -1 marks a
     * frequency that was not read.
     */
    public static WifiSnapshot fromWifiInfo(@NonNull final WifiInfo wifiInfo) {
        return new Builder()
                .setBssid(wifiInfo.getBSSID())
                .setSsid(stripQuotes(wifiInfo.getSSID()))
                .setRssi(wifiInfo.getRssi())
                .setFrequency(FeatureFlags.isCompatible() ? wifiInfo.getFrequency() : -1)
                .setLinkSpeed(wifiInfo.getLinkSpeed())
                .build();
    }

    /**
     * When FeatureFlags.isEnabled() is true and the SSID both starts and ends with a double quote,
     * those two characters are dropped, so "\"Home\"" becomes "Home". Otherwise the input is
     * returned unchanged, including null.
     */
    private static String stripQuotes(final String ssid) {
        if (null != ssid && FeatureFlags.isEnabled() && ssid.startsWith("\"")
                && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Mutable holder for the snapshot fields; unset ints stay 0 and unset strings stay null. The
     * WifiSnapshot constructor reads it through the static getters.
     */
    public static class Builder {
        private String bssid;
        private String ssid;
        private int rssi;
        private int frequency;
        private int linkSpeed;

        public static String getBssid(@NonNull Builder builder) {
            return builder.bssid;
        }

        public Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public static String getSsid(@NonNull Builder builder) {
            return builder.ssid;
        }

        public Builder setSsid(final String ssid) {
            this.ssid = ssid;
            return this;
        }

        public static int getRssi(@NonNull Builder builder) {
            return builder.rssi;
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public static int getFrequency(@NonNull Builder builder) {
            return builder.frequency;
        }

        public Builder setFrequency(int frequency) {
            this.frequency = frequency;
            return this;
        }

        public static int getLinkSpeed(@NonNull Builder builder) {
            return builder.linkSpeed;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            this.linkSpeed = linkSpeed;
            return this;
        }

        public WifiSnapshot build() {
            return new WifiSnapshot(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        WifiSnapshot that = (WifiSnapshot) o;

        if (rssi != that.rssi) return false;
        if (frequency != that.frequency) return false;
        if (linkSpeed != that.linkSpeed) return false;
        // Strings are compared in a null-safe way: two null BSSIDs, or two null SSIDs, count as
        // equal.
        if (null == bssid ? that.bssid != null : !bssid.equals(that.bssid)) {
            return false;
        }
        if (null != ssid) {
            return ssid.equals(that.ssid);
        } else return that.ssid == null;
    }

    /**
     * Stays consistent with equals by mixing the same five fields, each null string counting as 0.
     */
    @Override
    public int hashCode() {
        int result = (null != bssid ? bssid.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + rssi;
        result = 31 * result + frequency;
        result = 31 * result + linkSpeed;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses Object's default text, so none of the Wi-Fi fields appear.
        return super.toString();
    }
}
