/*
 * Works on a name-keyed map of Ranked entries: it finds the lowest entry by natural ordering,
 * collects entries stamped at or before a cutoff, and removes a given list by each entry's name.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CacheEvictor {

    @Nullable
    public <T extends Ranked> T findMin(@NonNull Map<String, T> cache) {
        Collection<T> values = cache.values();
        // Collections.min throws on an empty collection, so an empty map yields null instead.
        if (values.isEmpty()) return null;

        T min = Collections.min(values);
        return min;
    }

    public <T extends Ranked> List<T> selectOlderThan(@NonNull Map<String, T> cache, long timestamp) {
        List<T> staleList = new ArrayList<>();
        for (T item : cache.values()) {
            // The cutoff is inclusive: with cutoff 100, items stamped 100 and 90 are selected, and
            // 101 is not.
            if (item.getTimestamp() <= timestamp) {
                staleList.add(item);
            }
        }

        return staleList;
    }

    public <T extends Ranked> void removeAll(@NonNull Map<String, T> cache, @NonNull List<T> items) {
        for (T item : items) {
            // Removal goes by getName(), so an entry is dropped only when its name equals the key
            // it is stored under.
            cache.remove(item.getName());
        }
    }
}
