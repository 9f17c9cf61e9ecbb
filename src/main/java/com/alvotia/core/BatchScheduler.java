package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BatchScheduler extends ModuleLifecycle {

    private static final String logTag = LogTags.tagFor(BatchScheduler.class);
    private static final boolean debugEnabled = false;

    private static final long defaultDelayMillis = TimeUnit.SECONDS.toMillis(10);

    @VisibleForTesting
    public List<TaggedEventHandler<ItemBatch>> pendingRequests;

    @VisibleForTesting
    public TaggedEventHandler<WrappedAtlValue> eventListener;

    @VisibleForTesting
    public ResultListener4 scanListener;

    @VisibleForTesting
    public BleScanner scanner;

    private final RemoteConfig settings;
    private final StateStore identityProvider;
    private final LocationChecks eligibility;

    private DelayedTrigger timer;

    @VisibleForTesting
    public BatchScheduler(BatchScheduler.Builder builder) {
        super(Builder.getConfig(builder));

        AppContextHolder.init(Builder.getContext(builder));

        identityProvider = Builder.getIdentityProvider(builder);
        settings = Builder.getSettings(builder);
        eligibility = Builder.getEligibilityChecker(builder);

        pendingRequests = new ArrayList<>();
        eventListener = new TaggedEventHandler<>(new BaseTask<WrappedAtlValue>(this) {
            @Override
            public void handleEvent(WrappedAtlValue wrapper) {
                enqueueRequest(wrapper.getValue());
            }
        });
        scanListener = new ResultListener4() {
            @Override
            public void onResult(final LocationError error) {
                postWhenActive(new Runnable() {
                    @Override
                    public void run() {
                        sendMessageTo(error, new ArrayList<>(pendingRequests));
                        pendingRequests.clear();
                    }
                });
            }
        };

        if (isScannerEnabled()) {
            scanner = new BleScanner(new ScanCallbackForwarder(this), scanListener);
        }
    }

    private boolean isScannerEnabled() {
        return FeatureFlags.isCompatible();
    }

    @Override
    public void onStart() { }

    @Override
    public void onStop() {
        if (timer != null) {
            timer.cancel();
        }
        if (isScannerEnabled() && scanner != null) {
            scanner.stopScan();
        }
        eventBus.unsubscribe(WrappedAtlValue.class, eventListener);
        unregister();
    }

    @Override
    @SuppressLint("NewApi")
    public void register() {
        super.register();
        if (eligibility.isPermissionGranted() && isScannerEnabled() && scanner != null) {
            scanner.initAdapter();
        }
        eventBus.subscribe(WrappedAtlValue.class, eventListener);
    }

    public boolean isBatchingEnabled() {
        return settings.getBoolean(DecodedStrings.text128, false);
    }

    public long getFlushDelayMillis() {
        return settings.getLong(DecodedStrings.text127, defaultDelayMillis);
    }

    @Override
    public void onAbort() { }

    private boolean canBatch() {
        return eligibility.isPermissionGranted() && eligibility.isLocationEnabled() &&
                isBatchingEnabled() && isScannerEnabled() && scanner != null;
    }

    @SuppressLint("NewApi")
    private void enqueueRequest(TaggedEventHandler<ItemBatch> request) {
        if (canBatch()) {
            pendingRequests.add(request);
            boolean scannerStarted = scanner.startScan();

            if (scannerStarted) {
                // Flush the collected batch once the scan window has elapsed
                TimedRunnable task = new TimedRunnable() {
                    @Override
                    public void execute() {
                        postTask(BatchScheduler.this, new Runnable() {
                            @Override
                            public void run() {
                                flushBatch(BatchScheduler.this);
                            }
                        });
                    }
                };
                timer = new DelayedTrigger(
                        eventBus.getChannel(getModuleName()), task);
                timer.schedule(getFlushDelayMillis());
            }
        } else {
            sendMessageTo(LocationError.forServiceUnavailable(10), Collections.singletonList(request));
        }
    }

    public static void flushBatch(final BatchScheduler scheduler) {
        scheduler.flushPending();
    }

    private void flushPending() {
        if (isScannerEnabled()) {
            scanner.stopScan();
            if (!pendingRequests.isEmpty()) {
                Set<SignalRecord> devices = scanner.drainDevices();
                ItemBatch result = new ItemBatch(devices, identityProvider.getCount());
                sendMessageTo(result, new ArrayList<>(pendingRequests));
                pendingRequests.clear();
            }
        }
    }

    public static void sendBatch(final BatchScheduler scheduler, final Marker2 error,
            Collection recipients) {
        scheduler.sendMessageTo(error, recipients);
    }

    public static void queueRequest(final BatchScheduler scheduler,
            final TaggedEventHandler request) {
        scheduler.enqueueRequest(request);
    }

    public static void postTask(final BatchScheduler scheduler, Runnable task) {
        scheduler.runSafely(task);
    }

    public static class Builder {

        private final Context context;
        private final EventBus2 config;
        private RemoteConfig settings;
        private StateStore identityProvider;
        private LocationChecks eligibilityChecker;

        public Builder(Context ctx, EventBus2 conf) {
            this.context = ctx;
            this.config = conf;
        }

        public Builder setSettings(RemoteConfig config) {
            this.settings = config;
            return this;
        }

        public Builder setIdentityProvider(StateStore provider) {
            this.identityProvider = provider;
            return this;
        }

        public Builder setEligibilityChecker(LocationChecks checker) {
            this.eligibilityChecker = checker;
            return this;
        }

        public BatchScheduler build() {
            return new BatchScheduler(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static EventBus2 getConfig(Builder builder) {
            return builder.config;
        }

        public static RemoteConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public static StateStore getIdentityProvider(Builder builder) {
            return builder.identityProvider;
        }

        public static LocationChecks getEligibilityChecker(Builder builder) {
            return builder.eligibilityChecker;
        }
    }
}
