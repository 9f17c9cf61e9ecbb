package com.alvotia.core;

import java.util.Collection;

/**
 * ItemBatch holds a collection of {@link SignalRecord} items with a timestamp.
 */
public class ItemBatch implements Describable, Marker2 {

    private Collection<SignalRecord> items;
    private long timestamp;

    /**
     * Constructs a new ItemBatch with the given items and timestamp.
     */
    public ItemBatch(Collection<SignalRecord> items, long timestamp) {

        this.items = items;
        this.timestamp = timestamp;
    }

    public Collection<SignalRecord> getItems() {
        return this.items;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
