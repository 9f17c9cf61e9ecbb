package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

/**
 * Publishes "localized_event" markers and schedules their collection with a remotely configured timeout.
 */

public class LocalizedEventReporter implements EventListener {
    private static final String TAG = LogTags.tagFor(LocalizedEventReporter.class);
    private final EventBus2 store;
    private final EventSink scheduler;
    private final RemoteConfig clock;

    @VisibleForTesting
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1l);

    public static class Builder {

        private EventBus2 storeField;
        private EventSink schedulerField;
        private RemoteConfig clockField;

        public Builder setStore(EventBus2 storeField) {
            this.storeField = storeField;
            return this;
        }

        public Builder setScheduler(EventSink schedulerField) {
            this.schedulerField = schedulerField;
            return this;
        }

        public Builder setClock(RemoteConfig clockField) {
            this.clockField = clockField;
            return this;
        }

        public LocalizedEventReporter build() {
            return new LocalizedEventReporter(this);
        }

        public static EventBus2 getStore(Builder builder) {
            return builder.storeField;
        }

        public static EventSink getScheduler(Builder builder) {
            return builder.schedulerField;
        }

        public static RemoteConfig getClock(Builder builder) {
            return builder.clockField;
        }
    }

    private LocalizedEventReporter(Builder builder) {
        this.store = Builder.getStore(builder);
        this.scheduler = Builder.getScheduler(builder);
        this.clock = Builder.getClock(builder);
    }

    @Override
    public void onStart() {
        store.publish(new PushToken("localized_event"));
    }

    @Override
    public void onSensorReading(ResultListener5 dataCollectedCallback) {
        long timeout = clock.getLong(DecodedStrings.text002, MAX_DELAY_MILLIS);
        scheduler.schedule("localized_event", dataCollectedCallback, timeout);
    }

    @Override
    public void onActivityReading(ModelFactory factory) {
        onSensorReading(new ResultListener5() {
            @Override
            public void onComplete() {
                store.publish(factory.create(null));
            }

            @Override
            public void onResult(DeviceRecord2 locationDataCollected) {
                store.publish(factory.create(locationDataCollected));
            }
        });
    }
}
