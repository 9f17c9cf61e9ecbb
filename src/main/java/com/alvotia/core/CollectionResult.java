package com.alvotia.core;

import java.util.Collection;

/**
 * Batch holder that stores count as given, unchecked against items.size(). Nothing here checks
 * items or errors for null.
 */
public class CollectionResult implements Describable {
    private Collection<SignalData> items;
    private int count;
    private TaggedEventHandler<ItemBatch2> errors;

    public CollectionResult(
            int count,
            Collection<SignalData> items,
            TaggedEventHandler<ItemBatch2> errors) {
        this.count = count;
        this.errors = errors;
        this.items = items;
    }

    public TaggedEventHandler<ItemBatch2> getErrors() {
        return errors;
    }

    public int getCount() {
        return count;
    }

    public Collection<SignalData> getItems() {
        return items;
    }
}
