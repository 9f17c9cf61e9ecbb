package com.alvotia.core;

import com.alvotia.core.LocalStorage.PrefsBucket;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class PeriodicReporter implements Releasable2 {
    @VisibleForTesting
    public static final String GENERAL_DATA_EVENT_KEY = "last_general_data_event";
    @VisibleForTesting
    public static final String DEPENDENCIES_INFO_EVENT_KEY = "last_dependencies_info_event";
    @VisibleForTesting
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final SessionProvider collector;
    private final EventBus2 sender;
    private final StateStore timeSource;
    @VisibleForTesting
    public long lastGeneralDataTime;
    @VisibleForTesting
    public long lastDependenciesInfoTime;


    private PeriodicReporter(PeriodicReporterBuilder builder) {
        this.collector = PeriodicReporterBuilder.getCollector(builder);
        this.sender = PeriodicReporterBuilder.getSender(builder);
        this.timeSource = PeriodicReporterBuilder.getTimeSource(builder);
    }


    private void reportGeneralData() {
        if (this.isDue(this.lastGeneralDataTime)) {
            NullableWrapper event = new NullableWrapper(this.collector.getToken());
            this.sender.publish(event);
            this.getPreferences().putLong(GENERAL_DATA_EVENT_KEY, this.timeSource.getLastTime()).commit();
        }
    }

    private void reportDependencies() {
        if (this.isDue(this.lastDependenciesInfoTime)) {
            EventSource event = new EventSource(this.collector.getInfo());
            this.sender.publish(event);
            this.getPreferences().putLong(DEPENDENCIES_INFO_EVENT_KEY, this.timeSource.getLastTime()).commit();
        }
    }

    @NonNull
    private PrefsBucket getPreferences() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PERIODIC_STORE.getName());
        } catch (IllegalArgumentException ignore) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PERIODIC_STORE.getName());
        }
    }

    @Override
    public void release() {
        if (!InitStages.EVENTS.isSdkSupported()) return;
        this.lastGeneralDataTime = this.getPreferences().getLong(GENERAL_DATA_EVENT_KEY, 0);
        this.lastDependenciesInfoTime = this.getPreferences().getLong(DEPENDENCIES_INFO_EVENT_KEY, 0);
        this.reportGeneralData();
        this.reportDependencies();
    }

    private boolean isDue(long last) {
        return TimeUtils2.isIntervalElapsed(last, this.timeSource.getLastTime(), ONE_DAY_MILLIS) ||
                TimeUtils2.isBefore(last, this.timeSource.getLastTime());
    }



    public static class PeriodicReporterBuilder {
        private StateStore timeSource;
        private SessionProvider collector;
        private EventBus2 sender;

        public static StateStore getTimeSource(PeriodicReporterBuilder builder) {
            return builder.timeSource;
        }

        public static SessionProvider getCollector(PeriodicReporterBuilder builder) {
            return builder.collector;
        }

        public static EventBus2 getSender(PeriodicReporterBuilder builder) {
            return builder.sender;
        }

        public PeriodicReporterBuilder setCollector(SessionProvider collector) {
            this.collector = collector;
            return this;
        }

        public PeriodicReporterBuilder setSender(EventBus2 sender) {
            this.sender = sender;
            return this;
        }

        public PeriodicReporterBuilder setTimeSource(StateStore timeSource) {
            this.timeSource = timeSource;
            return this;
        }

        public PeriodicReporter build() {
            FeatureFlags.checkNotNull(this.collector);
            FeatureFlags.checkNotNull(this.sender);
            FeatureFlags.checkNotNull(this.timeSource);
            return new PeriodicReporter(this);
        }
    }
}
