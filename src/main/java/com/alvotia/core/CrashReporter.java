package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class CrashReporter implements Action {

    private static final String EXIT_TS_KEY = "exit_ts"; // timestamp of the latest processed exit
    private static final String BUCKET_NAME = "com.alvotia.core.error.CrashReporterImpl"; // bucket name

    private static final String TAG = LogTags.tagFor(CrashReporter.class);
    private static final String EMPTY = "";

    private final RuntimeInfoProvider runtimeInfoProvider;
    private final EventBus2 eventBus;
    private final RemoteConfig remoteConfig;

    @VisibleForTesting
    public CrashReporter(CrashReporterBuilder builder) {
        AppContextHolder.init(CrashReporterBuilder.getContext(builder));
        runtimeInfoProvider = CrashReporterBuilder.getRuntimeInfoProvider(builder);
        eventBus = CrashReporterBuilder.getEventBus(builder);
        remoteConfig = CrashReporterBuilder.getRemoteConfig(builder);
    }

    public static CrashReporterBuilder builder() {
        return new CrashReporterBuilder();
    }

    @VisibleForTesting
    public boolean isSupported() {
        return FeatureFlags.isApi30OrAbove();
    }

    @Override
    public void perform() {
        if (isSupported()) {
            eventBus.schedule(EMPTY, InitStages.EVENTS, () -> {
                final List<RequestSettings> processes = runtimeInfoProvider.getProcesses();
                final List<RequestSettings> filteredProcesses = filterRequests(processes);

                for (RequestSettings process : filteredProcesses) {
                    eventBus.publish(process);
                }
            });
        }
    }

    // code is an ApplicationExitInfo exit reason
    private boolean isCodeEnabled(int code) {
        switch (code) {
            case 3:
                return remoteConfig.getBoolean(DecodedStrings.lowMemoryExitKey, false);
            case 4:
                return remoteConfig.getBoolean(DecodedStrings.crashExitKey, true);
            case 5:
                return remoteConfig.getBoolean(DecodedStrings.nativeCrashExitKey, true);
            case 6:
                return remoteConfig.getBoolean(DecodedStrings.anrExitKey, true);
            case 7:
                return remoteConfig.getBoolean(DecodedStrings.initFailureExitKey, true);
            case 9:
                return remoteConfig.getBoolean(DecodedStrings.excessiveResourceUsageExitKey, false);
            default:
                return false;
        }
    }

    @NonNull
    private List<RequestSettings> filterRequests(List<RequestSettings> processes) {
        final List<RequestSettings> result = new ArrayList<>();

        if (processes == null) {
            return result;
        }

        final long exitTimestamp = getExitTimestamp();
        long lastTimestamp = exitTimestamp;

        for (RequestSettings process : processes) {
            if (process.getExpiresAt() > exitTimestamp) {
                boolean code = ActivityCodes.isSupportedCode(process.getMaxRetries());

                if (code && isCodeEnabled(process.getMaxRetries())) {
                    result.add(process);
                }
            }

            if (process.getExpiresAt() >= lastTimestamp) {
                lastTimestamp = process.getExpiresAt();
            }
        }

        setExitTimestamp(lastTimestamp);

        return result;
    }

    @VisibleForTesting
    public long getExitTimestamp() {
        return getBucket(AppContextHolder.getAppContext()).getLong(EXIT_TS_KEY, 0L);
    }

    @VisibleForTesting
    public void setExitTimestamp(long timestamp) {
        getBucket(AppContextHolder.getAppContext()).putLong(EXIT_TS_KEY, timestamp).commit();
    }

    private LocalStorage.PrefsBucket getBucket(Context context) {
        LocalStorage.PrefsBucket bucket;

        try {
            bucket = LocalStorage.getInstance(context).getBucket(BUCKET_NAME);
        } catch (IllegalArgumentException e) {
            bucket = LocalStorage.getInstance(context).getBucket(BUCKET_NAME);
        }

        return bucket;
    }

    public static class CrashReporterBuilder {
        private Context context;
        private RuntimeInfoProvider runtimeInfoProvider;
        private RemoteConfig remoteConfig;
        private EventBus2 eventBus;

        private CrashReporterBuilder() {}

        public static Context getContext(CrashReporterBuilder builder) {
            return builder.context;
        }

        public static RuntimeInfoProvider getRuntimeInfoProvider(CrashReporterBuilder builder) {
            return builder.runtimeInfoProvider;
        }

        public static RemoteConfig getRemoteConfig(CrashReporterBuilder builder) {
            return builder.remoteConfig;
        }

        public static EventBus2 getEventBus(CrashReporterBuilder builder) {
            return builder.eventBus;
        }

        public CrashReporterBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CrashReporterBuilder setRuntimeInfoProvider(
                RuntimeInfoProvider runtimeInfoProvider) {
            this.runtimeInfoProvider = runtimeInfoProvider;
            return this;
        }

        public CrashReporterBuilder setRemoteConfig(RemoteConfig remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        public CrashReporterBuilder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public CrashReporter build() {
            return new CrashReporter(this);
        }
    }
}
