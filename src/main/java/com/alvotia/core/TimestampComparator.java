/*
 * Orders ContextData by getCreatedAt from oldest to newest and returns only -1, 0 or 1.
 */
package com.alvotia.core;

import java.util.Comparator;

public class TimestampComparator implements Comparator<ContextData> {
    @Override
    public int compare(ContextData first, ContextData second) {
        long diff = first.getCreatedAt() - second.getCreatedAt();
        // Only the sign of the difference counts: 100 against 250 gives -150, so -1.
        if (diff < 0) return -1;
        return diff > 0 ? 1 : 0;
    }
}
