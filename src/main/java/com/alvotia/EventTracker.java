/*
 * Callback that trackEvent passes to AlvotiaSdk.initialize. When initialization starts, it
 * schedules an EventSender on the background pool and logs the event once that succeeds. If
 * initialization stops, it only logs, so the event is dropped.
 */
package com.alvotia;

import com.didi.security.external.StringBuilderFactory;
import com.alvotia.core.EventCallback;
import com.alvotia.core.InitStages;
import com.alvotia.core.Logger2;
import com.alvotia.core.TaskBuilder;
import com.alvotia.core.ThreadPools;
import com.alvotia.core.ThrowingTask;

public class EventTracker implements EventCallback {

    public final String eventName;
    public final EventProperties properties;

    public EventTracker(String eventName, EventProperties properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    /**
     * Runs on the SDK's start signal and moves the actual send off the calling thread onto the
     * background pool.
     */
    @Override
    public void onStart() {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .then(new EventSender(this))
                .setOnSuccess(new ThrowingTask() {
                    @Override
                    public void execute() {
                        Logger2.logWithFlag(StringBuilderFactory.newBuilder("Event logged successfully: ").append(eventName).append(" ").append(properties).toString(), true);
                    }
                })
                .setUncaughtHandler(InitStages.MAIN)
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
