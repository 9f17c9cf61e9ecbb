/*
 * Pairs a collection of CellInfoSnapshot objects with a millisecond timestamp and gives the pair
 * value equality.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class TimedItems2 implements Describable {
    private Collection<CellInfoSnapshot> items;
    private long timestampMillis;

    /**
     * Keeps the caller's collection reference rather than a copy, so later changes to it show
     * through getItems, equals and hashCode.
     */
    public TimedItems2(Collection<CellInfoSnapshot> items, long timestampMillis) {
        this.items = items;
        this.timestampMillis = timestampMillis;
    }

    public Collection<CellInfoSnapshot> getItems() {
        return this.items;
    }

    public long getTimestampMillis() {
        return this.timestampMillis;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TimedItems2 that = (TimedItems2)o;
            if (this.timestampMillis != that.timestampMillis) {
                return false;
            } else {
                // Delegates to the collection's own equals, so whether two instances match depends
                // on the collection types used, such as list order versus set membership.
                return this.items != null ? this.items.equals(that.items) : that.items == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.items != null ? this.items.hashCode() : 0;
        result = 31 * result + (int)(this.timestampMillis ^ this.timestampMillis >>> 32);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
