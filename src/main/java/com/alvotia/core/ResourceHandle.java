package com.alvotia.core;

public final class ResourceHandle {
    private final CancellableTask handle;

    private ResourceHandle(CancellableTask handle) {
        this.handle = handle;
    }

    public static ResourceHandle wrap(CancellableTask handle) {
        return new ResourceHandle(handle);
    }

    public boolean isOpen() {
        return !handle.isActive();
    }

    public void close() {
        if (handle != null) {
            handle.cancel();
        }
    }
}
