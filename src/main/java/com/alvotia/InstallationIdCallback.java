/*
 * Delivers an installation ID or request token to an AlvotiaListener as initialization progresses.
 * onMessage posts the received value to the main thread through InstallationIdDelivery, and onStop
 * posts a failed result. When waitForLocation is set, onStart registers the listener with a
 * LocationDelayedCallback instead.
 */
package com.alvotia;

import com.alvotia.core.ServiceLocator4;
import com.alvotia.core.EventCallback;
import com.alvotia.core.LocationDelayedCallback;
import com.alvotia.core.Logger2;

public class InstallationIdCallback implements EventCallback {

    public final boolean waitForLocation;
    public final AlvotiaListener<String> listener;

    public InstallationIdCallback(boolean waitForLocation, AlvotiaListener<String> listener) {
        this.waitForLocation = waitForLocation;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (waitForLocation) {
            ServiceLocator4.getProvider().setListener(new LocationDelayedCallback(listener));
        }
    }

    @Override
    public void onStop() {
        Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
        // Failure is reported on the main thread, the same thread as successful delivery.
        Alvotia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new Result<String>(false, null));
            }
        });
    }

    @Override
    public void onMessage(String message) {
        Alvotia.runOnMainThread(new InstallationIdDelivery(this, message));
    }
}
