/*
 * Adapts a lifecycle-bound weak listener into two abstract callbacks: dispatchEvent forwards an
 * EventBatch3 to handleEvent, and the inherited handleMessage forwards a LocationError to
 * handleSignal, so subclasses implement only those two methods.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public abstract class AbstractEventHandler
        extends WeakEventListener<EventBatch3> {

    public AbstractEventHandler(final ModuleLifecycle lifecycle) {
        super(lifecycle);
    }

    public void dispatchEvent(final EventBatch3 message) {
        handleEvent(message);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void handleEvent(final EventBatch3 event);

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void handleSignal(final LocationError message);

    @Override
    public void handleMessage(final LocationError message) {
        handleSignal(message);
    }

}
