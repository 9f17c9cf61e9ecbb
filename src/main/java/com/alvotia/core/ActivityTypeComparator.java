package com.alvotia.core;

import java.util.Comparator;

/**
 * Orders records oldest first, so an eviction queue gives up its oldest record first.
 */
public class ActivityTypeComparator implements Comparator<DeviceRecord2> {

    @Override
    public int compare(DeviceRecord2 first, DeviceRecord2 second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
