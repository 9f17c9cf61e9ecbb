/*
 * Gates a report run behind an enabled flag and a due check, then fetches a string list from a
 * KeyAttestor, converts it with the PayloadConverter and hands it to a ResultListener2. dispose
 * only queues that run on the event bus. The outcome callbacks queue the timestamp write or clear
 * back on the bus, so every storage access happens inside bus-scheduled tasks.
 */
package com.alvotia.core;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Periodically fetches a list of strings, converts it to a payload and submits it,
 * enforcing a minimum interval between runs. On success the last-run timestamp is
 * stored; on failure it is cleared.
 */
public class PeriodicReportTask implements Closeable2 {

    private static final String TAG = "";
    /**
     * Default interval between runs when the config supplies none.
     */
    private static final long SEVEN_DAYS_MS = TimeUnit.DAYS.toMillis(7L);
    private static final boolean ENABLED = true;

    private final AttestationTimestampStore storage;
    private final EventBus2 eventBus;
    private final StateStore clock;
    private final RemoteConfig config;
    private final KeyAttestor listSource;
    private final PayloadConverter reporter;
    private final ResultListener2 scheduler;
    private final long intervalMs;

    /**
     * Dependencies are taken from the builder without checks. config is used immediately, so
     * building without one throws NullPointerException. The interval is read only here, so later
     * config changes do not affect this instance.
     */
    public PeriodicReportTask(Builder builder) {
        this.eventBus = Builder.getEventBus(builder);
        this.config = Builder.getConfig(builder);
        this.storage = Builder.getStorage(builder);
        this.clock = Builder.getClock(builder);
        this.listSource = Builder.getListSource(builder);
        this.reporter = Builder.getReporter(builder);
        this.scheduler = Builder.getScheduler(builder);

        this.intervalMs = config.getLong(DecodedStrings.attestationIntervalKey, SEVEN_DAYS_MS);
    }

    private ErrorResult fetchList() {
        try {
            List<String> payload = listSource.getCertificateChain();
            // A null list means there is nothing to send, and the run stops. A WrappedException is
            // wrapped as an ErrorResult instead, so a failure is still converted and submitted.
            return payload == null ? null : new ErrorResult(payload);
        } catch (WrappedException exception) {
            return new ErrorResult(exception);
        }
    }

    private void runSync() {
        // A disabled task or one that is not yet due returns before anything is fetched.
        if (!isEnabled()) {
            return;
        }

        if (!isDue()) {
            return;
        }

        ErrorResult result = fetchList();
        if (result == null) {
            return;
        }

        Payload response = reporter.convert(result);
        // Both callbacks only queue work, so the storage update runs on the bus rather than inside
        // the callback itself.
        scheduler.onConnect(response, new Callback5() {
            @Override
            public void onComplete() {
                eventBus.schedule(TAG, Severity.LOW, new Runnable() {
                    @Override
                    public void run() {
                        // The stored time is clock.getLastTime at the moment this queued task
                        // runs, not when the run started.
                        storage.setLastAttestationTimestamp(clock.getLastTime());
                    }
                });
            }

            @Override
            public void onResult(SdkException exception) {
                eventBus.schedule(TAG, Severity.LOW, new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the timestamp makes isDue true next time, so a failed
                        // submission is retried on the next dispose instead of after the full
                        // interval.
                        storage.clearLastAttestationTimestamp();
                    }
                });
            }
        });
    }

    /**
     * Due when no timestamp is stored or the configured interval has elapsed since it.
     */
    private boolean isDue() {
        Long lastAttestationTimestamp = storage.getLastAttestationTimestamp();
        // With no stored timestamp, as on the first run or after a failure cleared it, the run is
        // due regardless of the interval. Otherwise TimeUtils2 decides from the stored time, the
        // clock's last time and intervalMs.
        long lastTime = clock.getLastTime();

        return lastAttestationTimestamp == null
                || TimeUtils2.isIntervalElapsed(lastAttestationTimestamp, lastTime, intervalMs);
    }

    /**
     * Reads the enabled flag from the config, defaulting to {@code true}.
     */
    private boolean isEnabled() {
        return config.getBoolean(DecodedStrings.attestationEnabledKey, ENABLED);
    }

    @Override
    public void dispose() {
        // Each call queues one runSync at LOW severity and releases nothing; repeated calls each
        // recheck the enabled and due gates.
        eventBus.schedule(TAG, Severity.LOW, new Runnable() {
            @Override
            public void run() {
                runSync();
            }
        });
    }

    /**
     * Holds the seven collaborators; the task's constructor reads them through the static getters,
     * and any left unset stays null.
     */
    public static class Builder {
        private EventBus2 eventBus;
        private PayloadConverter reporter;
        private RemoteConfig config;
        private KeyAttestor listSource;
        private AttestationTimestampStore storage;
        private StateStore clock;
        private ResultListener2 scheduler;

        public Builder setScheduler(ResultListener2 scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public static ResultListener2 getScheduler(Builder builder) {
            return builder.scheduler;
        }

        public Builder setStorage(AttestationTimestampStore storage) {
            this.storage = storage;
            return this;
        }

        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }

        public static AttestationTimestampStore getStorage(Builder builder) {
            return builder.storage;
        }

        public static EventBus2 getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static PayloadConverter getReporter(Builder builder) {
            return builder.reporter;
        }

        public static RemoteConfig getConfig(Builder builder) {
            return builder.config;
        }

        public Builder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder setListSource(KeyAttestor listSource) {
            this.listSource = listSource;
            return this;
        }

        public Builder setReporter(PayloadConverter reporter) {
            this.reporter = reporter;
            return this;
        }

        public PeriodicReportTask build() {
            return new PeriodicReportTask(this);
        }

        public static KeyAttestor getListSource(Builder builder) {
            return builder.listSource;
        }

    }

}
