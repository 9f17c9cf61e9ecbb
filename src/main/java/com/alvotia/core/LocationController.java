/*
 * Coordinates a remote-configuration sync. start() wires a start callback into the SyncScheduler
 * and a result listener into the EventUploader, then queues a sync. When the scheduler fires the
 * callback, an upload request is queued. The uploader's answers return through eventListener,
 * which queues either handleRequest for an error or complete plus save-and-publish for a result.
 * Every step runs as a task on the EventBus2 under the REMOTE_CONFIGURATION stage with one shared
 * empty key, and getState reads back the RemoteConfigStore.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public class LocationController implements Tracker2 {

    private static final String TAG = LogTags.tagFor(Tracker2.class);
    private static final String EMPTY_KEY = "";

    private final SyncScheduler lifecycle;
    private final EventBus2 taskRunner;
    private final RemoteConfigStore sessionState;
    private final EventUploader eventUploader;
    /**
     * Public for tests. start() registers whichever listener is held here when it runs, so a
     * replacement must be set before start().
     */
    @VisibleForTesting public ResultListener3 eventListener;
    @VisibleForTesting public Dispatchable startCallback;

    /**
     * Collaborators come only from the builder, and nothing here checks them, so a setter that was
     * never called leaves its field null.
     */
    private LocationController(LocationControllerBuilder builder) {
        this.taskRunner = LocationControllerBuilder.readTaskRunner(builder);
        this.sessionState = LocationControllerBuilder.readSessionState(builder);
        this.eventUploader = LocationControllerBuilder.readEventListeners(builder);
        this.lifecycle = LocationControllerBuilder.readLifecycle(builder);
        eventListener = new ResultListener3() {
            @Override
            public void onEvent(SdkException location) {
                dispatchLocation(LocationController.this, location);
            }

            @Override
            public void onResult(TimestampedPayload state) {
                dispatchState(LocationController.this, state);
            }
        };
        startCallback = new Dispatchable() {
            @Override
            public void execute() {
                // Runs when the scheduler invokes its callback; the upload request is queued on
                // the task runner rather than made inline.
                taskRunner.schedule(EMPTY_KEY, InitStages.REMOTE_CONFIGURATION, new Runnable() {
                    @Override
                    public void run() {
                        eventUploader.requestData();
                    }
                });
            }
        };
    }

    @Override
    public TimestampedPayload getState() {
        return sessionState.load();
    }

    @Override
    public void start() {
        // Callback and listener are registered before the sync task is queued, so neither is
        // missing when that task runs.
        lifecycle.setCallback(startCallback);
        eventUploader.setListener(eventListener);
        taskRunner.schedule(EMPTY_KEY, InitStages.REMOTE_CONFIGURATION, new Runnable() {
            @Override
            public void run() {
                lifecycle.sync(true);
            }
        });
    }

    @Override
    public void stop() {
        // Only detaches the scheduler; the uploader listener set in start() is left as is.
        lifecycle.unregister();
    }

    /**
     * Static bridge that lets the anonymous listener reach the private handler.
     */
    public static void dispatchLocation(LocationController client, SdkException location) {
        client.handleLocation(location);
    }

    private void handleLocation(final SdkException location) {
        taskRunner.schedule(EMPTY_KEY, InitStages.REMOTE_CONFIGURATION, new Runnable() {
            @Override
            public void run() {
                lifecycle.handleRequest(location);
            }
        });
    }

    public static void dispatchState(LocationController client, TimestampedPayload state) {
        client.handleState(state);
    }

    /**
     * complete() runs for every result. A result with a null payload is neither saved nor
     * published, so the store keeps its previous state.
     */
    private void handleState(final TimestampedPayload state) {
        taskRunner.schedule(EMPTY_KEY, InitStages.REMOTE_CONFIGURATION, new Runnable() {
            @Override
            public void run() {
                lifecycle.complete();
                if (state.getPayload() != null) {
                    sessionState.save(state);
                    // Saving comes before publishing the wrapped state.
                    taskRunner.publish(new Wrapper(state));
                }
            }
        });
    }

    /**
     * Mutable, chainable holder for the four collaborators; the static read methods let the
     * private controller constructor copy them out.
     */
    public static class LocationControllerBuilder {
        private EventBus2 taskRunner;
        private RemoteConfigStore sessionState;
        private EventUploader eventUploader;
        private SyncScheduler lifecycle;

        public LocationControllerBuilder setTaskRunner(EventBus2 taskRunner) {
            this.taskRunner = taskRunner;
            return this;
        }

        public LocationControllerBuilder setSessionState(RemoteConfigStore sessionState) {
            this.sessionState = sessionState;
            return this;
        }

        public LocationControllerBuilder setEventListeners(EventUploader eventUploader) {
            this.eventUploader = eventUploader;
            return this;
        }

        public LocationControllerBuilder setLifecycle(SyncScheduler lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public static SyncScheduler readLifecycle(LocationControllerBuilder locationClientBuilder) {
            return locationClientBuilder.lifecycle;
        }

        public static EventBus2 readTaskRunner(LocationControllerBuilder locationClientBuilder) {
            return locationClientBuilder.taskRunner;
        }

        public static EventUploader readEventListeners(LocationControllerBuilder locationClientBuilder) {
            return locationClientBuilder.eventUploader;
        }

        public static RemoteConfigStore readSessionState(LocationControllerBuilder locationClientBuilder) {
            return locationClientBuilder.sessionState;
        }

        public LocationController build() {
            return new LocationController(this);
        }

    }
}
