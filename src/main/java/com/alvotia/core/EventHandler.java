/*
 * Adapts the generic WeakEventListener callbacks for ConfigSnapshot2 to two abstract hooks, so
 * subclasses receive errors in handleError and snapshots in onConfigSnapshot.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public abstract class EventHandler extends WeakEventListener<ConfigSnapshot2> {

    public EventHandler(ModuleLifecycle module) {
        super(module);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void handleError(LocationError error);

    /**
     * Forwards the error unchanged; the hook is public so tests can call it, and protected
     * otherwise.
     */
    @Override
    public void handleMessage(LocationError error) {
        handleError(error);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public abstract void onConfigSnapshot(ConfigSnapshot2 config);

    @Override
    public void handleEvent(ConfigSnapshot2 model) {
        onConfigSnapshot(model);
    }
}
