/*
 * Routes the two callbacks of a WeakEventListener typed on TimedIdentifier into abstract hooks:
 * handleEvent passes its data to onEvent, and handleMessage passes a LocationError to handleRaw,
 * so subclasses implement only those two.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public abstract class BaseEventHandler extends WeakEventListener<TimedIdentifier> {
    public BaseEventHandler(ModuleLifecycle moduleLifecycle) {
        super(moduleLifecycle);
    }

    /**
     * Public only so tests can call it; otherwise meant to be package-private.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public abstract void onEvent(
        TimedIdentifier locationInfo
    );

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public abstract void handleRaw(
        LocationError locationError
    );

    @Override
    public void handleMessage(final LocationError locationError) {
        handleRaw(locationError);
    }

    @Override
    public void handleEvent(
        TimedIdentifier data
    ) {
        onEvent(data);
    }
}
