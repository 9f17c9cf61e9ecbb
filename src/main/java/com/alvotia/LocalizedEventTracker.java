/*
 * Callback that trackLocalizedEvent passes to AlvotiaSdk.initialize. On start it runs a
 * LocalizedEventSender on the background pool. On stop it only logs, so the event is lost.
 */
package com.alvotia;

import com.alvotia.core.EventCallback;
import com.alvotia.core.Logger2;
import com.alvotia.core.TaskBuilder;
import com.alvotia.core.ThreadPools;

public class LocalizedEventTracker implements EventCallback {

    public final String eventName;
    public final EventProperties properties;

    public LocalizedEventTracker(String eventName, EventProperties properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public void onStart() {
        // Unlike EventTracker, this task sets no success log and no uncaught handler.
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .then(new LocalizedEventSender(this))
                .execute();
    }

    @Override
    public void onStop() {
        Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
    }

    @Override
    public void onMessage(String message) {

    }
}
