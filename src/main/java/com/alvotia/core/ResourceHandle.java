/*
 * Thin wrapper over a RequestTask, made through wrap. isOpen reports the task's isActive, and
 * close cancels the task when one is held.
 */
package com.alvotia.core;

public final class ResourceHandle {
    private final RequestTask handle;

    private ResourceHandle(RequestTask handle) {
        this.handle = handle;
    }

    public static ResourceHandle wrap(RequestTask handle) {
        return new ResourceHandle(handle);
    }

    public boolean isOpen() {
        return handle.isActive();
    }

    public void close() {
        if (handle != null) {
            handle.cancel();
        }
    }
}
