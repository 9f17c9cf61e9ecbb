/*
 * Plain holder pairing a count with a collection of SignalData; the count is stored as given and
 * is not checked against the collection's size.
 */
package com.alvotia.core;

import java.util.Collection;

public class ItemBatch2 implements Describable, Marker2 {
    private int count;
    private Collection<SignalData> items;

    public ItemBatch2(int count, Collection<SignalData> items) {
        this.count = count;
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public Collection<SignalData> getItems() {
        return items;
    }
}
