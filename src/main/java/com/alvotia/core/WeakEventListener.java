/*
 * Wraps a ModuleLifecycle in a WeakReference so a pending callback neither keeps the module alive
 * nor reaches one already collected. Errors reach handleMessage only if the module is active.
 * Events reach handleEvent if the module is active, or if it is registered and the event is a
 * DefaultCollector. Subclasses supply both handlers.
 */
package com.alvotia.core;

import java.lang.ref.WeakReference;

public abstract class WeakEventListener<T extends Describable> implements ResultCallback2<T, LocationError>{

    public WeakReference<ModuleLifecycle> listenerRef;

    public WeakEventListener(ModuleLifecycle listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    private String getLogTag() {
        ModuleLifecycle listener = listenerRef.get();
        String tag = LogTags.taggedName(listener!= null ? listener.getModuleName() : WeakEventListener.this.getClass().getName());
        return tag;
    }

    @Override
    public void onResult(LocationError locationError) {
        ModuleLifecycle listener = listenerRef.get();
        // A collected or inactive module drops the error silently.
        if (listener == null || !listener.isActive()) return;

        handleMessage(locationError);
    }

    @Override
    public void accept(T event) {
        ModuleLifecycle listener = listenerRef.get();
        if (listener == null) return;

        // Lets DefaultCollector events through to a module that is registered but inactive.
        if (listener.isActive() || shouldForward(listener, event)) {
            handleEvent(event);
        }
    }

    private <V extends Describable> boolean shouldForward(ModuleLifecycle listener, V event) {
        return listener.isRegistered() && event instanceof DefaultCollector;
    }

    public abstract void handleMessage(LocationError locationError);

    public abstract void handleEvent(T event);

}
