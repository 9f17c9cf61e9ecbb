/*
 * Turns ItemBatch events from WeakEventListener into two abstract hooks. A batch is unpacked into
 * its items and timestamp for dispatchBatch, and a LocationError goes straight to dispatchEvent.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.Collection;

public abstract class BatchEventHandler extends WeakEventListener<ItemBatch> {

    public BatchEventHandler(ModuleLifecycle owner) {
        super(owner);
    }

    @Override
    public void handleEvent(ItemBatch event) {
        dispatchBatch(event.getItems(), event.getTimestamp());
    }

    @Override
    public void handleMessage(LocationError Error) {
        dispatchEvent(Error);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void dispatchEvent(LocationError Error);

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void dispatchBatch(Collection<SignalRecord> events, long timestamp);
}
