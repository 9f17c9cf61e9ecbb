/*
 * Value object pairing a collection of CellInfoSnapshot items with a long timestamp; equality
 * covers both.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class TimedItems {
    private final Collection<CellInfoSnapshot> items;
    private final long timestamp;

    /**
     * Keeps the caller's collection reference, so later changes to it show through getItems and
     * change equals and hashCode.
     */
    public TimedItems(Collection<CellInfoSnapshot> items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TimedItems that = (TimedItems) obj;

        if (timestamp != that.timestamp) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        // Folds the 64-bit timestamp into an int by XOR-ing its halves; 4294967301 (2^32 + 5)
        // contributes 5 ^ 1 = 4.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public Collection<CellInfoSnapshot> getItems() { return items; }

    public long getTimestamp() {return timestamp; }
    @NonNull @Override public String toString() { return super.toString(); }
}
