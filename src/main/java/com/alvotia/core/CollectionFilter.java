package com.alvotia.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionFilter {

    private static final String logTag = LogTags.tagFor(CollectionFilter.class);

    private MacAddressValidator filter;
    private int threshold;

    public CollectionFilter(int minFrequencyThreshold, int limit) {
        this.threshold = minFrequencyThreshold;
        filter = new MacAddressValidator(limit);
    }

    private boolean hasPayload(WifiScanInfo2 asset) {
        return asset.getSsid() != null;
    }

    private boolean shouldRemove(WifiScanInfo2 asset) {
        return !hasPayload(asset) || !isAllowed(asset) ||
                !isOverThreshold(asset);
    }

    private boolean isOverThreshold(WifiScanInfo2 asset) {
        return asset.isSecure() || asset.getFrequency() >= threshold;
    }

    public Collection<WifiScanInfo2> filterItems(Collection<WifiScanInfo2> collection) {
        List<WifiScanInfo2> filtered = new ArrayList<>(collection);
        List<WifiScanInfo2> toRemove = new ArrayList<>();
        for (WifiScanInfo2 asset : collection) {
            if (shouldRemove(asset)) {
                toRemove.add(asset);
            }
        }
        filtered.removeAll(toRemove);
        return filtered;
    }

    private boolean isAllowed(WifiScanInfo2 asset) {
        return asset.getBssid() != null && filter.isValid(asset.getBssid());
    }
}
