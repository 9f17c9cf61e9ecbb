/*
 * Listens for app state messages and, whenever the state is foreground and the feature is enabled
 * in remote config, schedules a delayed "foreground" event through the event logger. run
 * subscribes to TokenHolder messages on the event bus and then evaluates the current state once.
 * Because of that, a foreground state that began before subscription is still acted on. Later bus
 * messages go through the same onAppStateChanged check.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class AppStateTracker implements Callback3 {

    /**
     * Default delay of 30 minutes, that is 1,800,000 ms, used when remote config supplies no
     * value.
     */
    private static final long foregroundDelayMillis = TimeUnit.MINUTES.toMillis(30);
    private static final boolean enabled = true;

    private final EventBus2 eventBus;
    private final EventSink eventLogger;
    private final RemoteConfig config;
    private final CrashHandler appStateProvider;

    @VisibleForTesting
    public TrackedEvent<TokenHolder> stateSubscriber;

    public static class Builder {

        private EventBus2 eventBus;
        private EventSink eventLogger;
        private RemoteConfig config;
        private CrashHandler appStateProvider;

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setEventLogger(EventSink eventLogger) {
            this.eventLogger = eventLogger;
            return this;
        }

        public Builder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public Builder setAppStateProvider(CrashHandler appStateProvider) {
            this.appStateProvider = appStateProvider;
            return this;
        }

        /**
         * No field is checked here; all four must be set before run is called, since run and
         * onAppStateChanged use each of them.
         */
        public AppStateTracker build() {
            return new AppStateTracker(this);
        }
    }

    private static EventBus2 getEventBus(Builder b) {
        return b.eventBus;
    }

    private static EventSink getEventLogger(Builder b) {
        return b.eventLogger;
    }

    private static RemoteConfig getConfig(Builder b) {
        return b.config;
    }

    private static CrashHandler getAppStateProvider(Builder b) {
        return b.appStateProvider;
    }

    private AppStateTracker(Builder builder) {
        this.eventBus = getEventBus(builder);
        this.eventLogger = getEventLogger(builder);
        this.appStateProvider = getAppStateProvider(builder);
        this.config = getConfig(builder);
        this.stateSubscriber = new TrackedEvent<>(
                Severity.DEFAULT,
                "Fl",
                new Handler2<TokenHolder>() {
                    @Override
                    public void accept(TokenHolder token) {
                        // Each message on the bus is handled exactly like the initial state that
                        // run reads from the provider.
                        onAppStateChanged(token.getToken());
                    }
                });
    }

    @Override
    public void run() {
        eventBus.subscribe(TokenHolder.class, stateSubscriber);
        onAppStateChanged(appStateProvider.getMessage());
    }

    @VisibleForTesting
    public void onAppStateChanged(String stateData) {
        // Config is read on every call, so a new remote value takes effect at the next state
        // change; the local name shadows the static default, hence the class-qualified reference.
        boolean enabled = config.getBoolean(DecodedStrings.text004, AppStateTracker.enabled);
        // Only the exact string FOREGROUND counts; null or any other state schedules nothing.
        boolean inForeground = "FOREGROUND".equals(stateData);
        long fgDelayMillis = config.getLong(DecodedStrings.text005, AppStateTracker.foregroundDelayMillis);
        
        if (enabled && inForeground) {
            eventLogger.schedule("foreground", null, fgDelayMillis);
        }
    }
}
