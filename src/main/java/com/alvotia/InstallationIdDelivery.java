/*
 * Main-thread runnable that gives an ID to the listener, marked successful only when the ID is
 * non-null.
 */
package com.alvotia;

public class InstallationIdDelivery implements Runnable {
    public final InstallationIdCallback callback;
    public final String id;

    public InstallationIdDelivery(InstallationIdCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        // Skipped when waitForLocation is set, because onStart already handed the listener
        // elsewhere.
        if (!callback.waitForLocation) {
            callback.listener.onResult(new Result<>(id != null, id));
        }
    }
}
