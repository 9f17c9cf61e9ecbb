/*
 * Keeps WifiScanInfo conversions of the last stored scan so a later scan can be compared with it.
 */
package com.alvotia.core;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores information about the WiFi networks of a single scan set.
 */
public class WifiScanCache {

    /**
     * Null both before any results are stored and after null is stored.
     */
    @Nullable
    private List<WifiScanInfo> cachedResults;

    private List<WifiScanInfo> toResultList(@NonNull List<ScanResult> results) {
        ArrayList<WifiScanInfo> scanResultArrayList = new ArrayList<>();
        for (ScanResult scanResult : results) {
            scanResultArrayList.add(WifiScanInfo.fromScanResult(scanResult));
        }
        return scanResultArrayList;
    }

    public void setResults(@Nullable List<ScanResult> results) {
        cachedResults = results == null ? null : toResultList(results);
    }

    /**
     * Both null gives true; exactly one null gives false.
     */
    public boolean matchesResults(@Nullable List<ScanResult> results) {
        if (cachedResults == null && results != null) {
            return false;
        } else if (results == null && cachedResults != null) {
            return false;
        } else if (cachedResults == null) {
            return true;
        }

        // Compares as an unordered collection using WifiScanInfo equality: sizes must match and
        // each cached entry must appear in the new list. With duplicates, cached [A, A] matches
        // [A, B], since only the cached entries are looked up.
        List<WifiScanInfo> wifis = toResultList(results);

        if (cachedResults.size() != wifis.size()) {
            return false;
        }

        for (WifiScanInfo wifi : cachedResults) {
            if (!wifis.contains(wifi)) {
                return false;
            }
        }
        return true;
    }
}
