/*
 * Routes tracked events from an EventBus2 into two upload pipelines, each built in initialize from
 * a Client, an EventDispatcher2 and a BatchUploader. Payloads reach eventStream and are held in
 * pendingEvents until the manager turns active, either when the 10 second flushTimer fires or when
 * a TaggedValue brings a non-null config; the pending list is then replayed through handleEvent.
 * handleEvent reads per-feature config to drop an event or send it to the primary or secondary
 * uploader, with a priority taken from priorityGroups. Construction goes through Builder; onStop
 * subscribes the streams and registers the uploaders, and onStart starts the timer.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class TrackingManager
        implements ResultListener2, Thread.UncaughtExceptionHandler {
    /**
     * The three bus streams, all on InitStages.EVENTS; each wraps one of the handlers set up in
     * the constructor.
     */
    @VisibleForTesting public TrackedEvent<Payload> eventStream;
    @VisibleForTesting public TrackedEvent<FlagValue> sessionStream;
    @VisibleForTesting public TrackedEvent<TaggedValue> locationStream;
    /**
     * May be null until the config source or a TaggedValue provides one; handleEvent then falls
     * back to a fresh CollectorConfig.
     */
    private CollectorConfig config;

    /**
     * False until the first flush; while false, eventStream buffers payloads in pendingEvents.
     */
    private boolean active;
    private final DelayedTrigger flushTimer;
    /**
     * Payloads received before activation, replayed in arrival order by flushPending and then
     * cleared.
     */
    private final List<Payload> pendingEvents;
    private final ContextualListener receiver;
    /**
     * primaryPipeline feeds primaryDispatcher and primaryQueue feeds secondaryDispatcher; the
     * secondary pair uses the secondary config and storage.
     */
    @VisibleForTesting public BatchUploader primaryDispatcher;
    @VisibleForTesting public BatchUploader secondaryDispatcher;
    @VisibleForTesting public EventDispatcher2 primaryPipeline;
    @VisibleForTesting public EventDispatcher2 primaryQueue;
    private final ErrorLogger logger;
    private final ResponseParser handlerRegistry;
    @VisibleForTesting public IdFactory idFactory;
    private final ErrorHandler2 queue;
    @VisibleForTesting public Uploader eventSink;
    private final RequestHandler sessionSource;
    private final EventBus2 taskRunner;
    private final ConsentStore connectivity;
    private final StateStore clock;
    private final SessionProvider deviceInfo;
    private final PackageInfoSource locationSource;
    private final RemoteConfig uploadPolicy;
    private final CrashHandler retryPolicy;
    /**
     * Feature keys grouped by limit in ascending order, and a key's priority is its group index.
     * rebuildPriorityGroups fills it in place, so the instance given to both clients in initialize
     * is the one kept current.
     */
    private final List<List<String>> priorityGroups;

    private static final String TAG = LogTags.tagFor(TrackingManager.class);

    private static final String EMPTY = "";

    /**
     * Delay passed to flushTimer in onStart; with DelayedTrigger's 10000 ms minimum step this is a
     * single wait.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Each report becomes a Payload posted back on the bus, so it flows through eventStream like
     * any other event. A fresh callback is made for each Client.
     */
    private EventStore.ReportCallback createReportCallback() {
        return new EventStore.ReportCallback() {
            @Override
            public void onReport(final CacheConfig dropData) {
                final Payload event = new Payload(dropData);
                getTaskRunner(TrackingManager.this).post(event);
            }
        };
    }

    private TrackingManager(final Builder builder) {
        logger = Builder.getLogger(builder);
        clock = Builder.getClock(builder);
        sessionSource = Builder.getSessionSource(builder);
        taskRunner = Builder.getTaskRunner(builder);
        connectivity = Builder.getConnectivity(builder);
        deviceInfo = Builder.getDeviceInfo(builder);
        locationSource = Builder.getLocationSource(builder);
        uploadPolicy = Builder.getUploadPolicy(builder);
        retryPolicy = Builder.getTimeSource(builder);
        idFactory = new IdFactory();
        active = false;

        // The timer posts to the bus channel named EMPTY. active is set before flushing, so
        // payloads delivered after this point skip pendingEvents; any failure is logged under
        // EVENTS instead of escaping to the executor.
        flushTimer = new DelayedTrigger(taskRunner.getChannel(EMPTY), new TimedRunnable() {

            @Override
            public void execute() {
                try {
                    setActive(TrackingManager.this, true);
                    flush(TrackingManager.this);
                }
                catch (final Throwable e) {
                    getLogger(TrackingManager.this).log(TAG, e, InitStages.EVENTS);
                }
            }
        });

        pendingEvents = new ArrayList<Payload>();

        // Wraps each SignalReport in a WrappedValue and posts it on the bus; getResult hands out
        // this listener.
        receiver = new ContextualListener() {
            @Override
            public void onReport(final Context result, final SignalReport info) {
                final WrappedValue res = new WrappedValue(info);
                getTaskRunner(TrackingManager.this).post(res);
            }
        };

        handlerRegistry = new ResponseParser();

        queue = new ErrorReportCallback(logger, InitStages.EVENTS, TAG);

        // Events arriving before the first flush are kept until the manager becomes active.
        eventStream = new TrackedEvent<Payload>(InitStages.EVENTS, EMPTY, new Handler2<Payload>() {
            @Override
            public void accept(final Payload dropData) {
                // isActive is read at delivery time, so whether a payload is buffered or handled
                // depends on whether the timer or a config has already activated the manager.
                if (isActive(TrackingManager.this)) {
                    handleEvent(dropData);
                }
                else {
                    getPendingEvents(TrackingManager.this).add(dropData);
                }
            }
        });

        sessionStream = new TrackedEvent<FlagValue>(InitStages.EVENTS, EMPTY, new Handler2<FlagValue>() {
            @Override
            public void accept(final FlagValue info) {
                // A false flag pushes the current strict-feature lists to both uploaders. In every
                // case the upload metadata is rebuilt, so it carries fresh time and device values.
                if (!info.getValue()) {
                    updateEnabled(TrackingManager.this);
                }

                fillMetadataOf(TrackingManager.this, eventSink);
            }
        });

        locationStream = new TrackedEvent<TaggedValue>(InitStages.EVENTS, EMPTY, new Handler2<TaggedValue>() {
            @Override
            public void accept(final TaggedValue data) {
                // A non-null config ends the wait early: the timer is cancelled, pending payloads
                // are flushed and the manager is marked active. Later configs only replace the
                // config and priority groups.
                setConfigOf(TrackingManager.this, data.getValue());

                if (getConfig(TrackingManager.this) != null && !isActive(TrackingManager.this)) {
                    getFlushTimer(TrackingManager.this).cancel();
                    flush(TrackingManager.this);
                    setActive(TrackingManager.this, true);
                }
            }
        });

        priorityGroups = new ArrayList<List<String>>();

        // The config is set before initialize, so priorityGroups is already filled when it is
        // handed to both clients.
        setConfig(Builder.getConfigSource(builder).getConfig());

        initialize(builder);
    }

    /**
     * Builds both pipelines from the same request, metadata Uploader, priority groups and
     * policies. They differ in storage, config and scheduler: the primary uses primaryStorage,
     * getConfig and the sender, and the secondary uses secondaryStorage, getSecondaryConfig and
     * the queue. This instance is the uncaught exception handler for both clients and dispatchers.
     */
    private void initialize(final Builder builder) {
        final ResultInfo storage = ProviderConfigs.primaryStorage();
        final CollectorConfig config = Builder.getConfigSource(builder).getConfig();

        final Client report = new ClientBuilder().setContext(Builder.getContext(builder))
                .setSettings(config)
                .setStorage(storage)
                .setExceptionHandler(this)
                .setTags(priorityGroups)
                .setPipelineBuilder(createReportCallback())
                .setEnabled(true)
                .build();

        final BytesRequest req = new BytesRequest.Builder().withContext(Builder.getContext(builder))
                .withConfig(handlerRegistry)
                .withStore(sessionSource)
                .withPayload(queue)
                .withCallback(receiver)
                .withRetryPolicy(Builder.getSessionPolicy(builder))
                .build();

        // Metadata is filled before the pipelines are built, so eventSink already carries the
        // device and app fields when they receive it.
        eventSink = new Uploader();
        fillMetadata(eventSink);

        primaryPipeline = new EventDispatcher2.Builder()
                .withContext(Builder.getContext(builder))
                .withSettings(config)
                .withPayloadBuilder(eventSink)
                .withUploader(req)
                .withUncaughtHandler(this)
                .withApiConfig(storage)
                .withPriorityProvider(retryPolicy)
                .withRemoteConfig(uploadPolicy)
                .build();

        primaryDispatcher = new BatchUploader.Builder().setContext(Builder.getContext(builder))
                .setScheduler(Builder.getSender(builder))
                .setSettings(config)
                .setTaskRunner(primaryPipeline)
                .setTransport(report)
                .setDispatcher(taskRunner).build();

        final ResultInfo secondaryStorage = ProviderConfigs.secondaryStorage();
        final CollectorConfig secondaryConfig = Builder.getConfigSource(builder).getSecondaryConfig();

        final Client secondReport = new ClientBuilder().setContext(Builder.getContext(builder))
                .setSettings(secondaryConfig).setStorage(secondaryStorage)
                .setExceptionHandler(this)
                .setTags(priorityGroups)
                .setPipelineBuilder(createReportCallback())
                .setEnabled(true)
                .build();

        primaryQueue = new EventDispatcher2.Builder().withContext(Builder.getContext(builder))
                .withSettings(secondaryConfig)
                .withPayloadBuilder(eventSink)
                .withUploader(req)
                .withUncaughtHandler(this)
                .withApiConfig(secondaryStorage)
                .withPriorityProvider(retryPolicy)
                .withRemoteConfig(uploadPolicy)
                .build();

        secondaryDispatcher = new BatchUploader.Builder().setContext(Builder.getContext(builder))
                .setScheduler(Builder.getQueue(builder))
                .setSettings(secondaryConfig)
                .setTaskRunner(primaryQueue)
                .setTransport(secondReport)
                .setDispatcher(taskRunner).build();
    }

    /**
     * Static accessors the anonymous handlers use to reach instance state; setActive returns the
     * value just assigned.
     */
    public static DelayedTrigger getFlushTimer(final TrackingManager flushTimer) {
        return flushTimer.flushTimer;
    }

    public static EventBus2 getTaskRunner(final TrackingManager taskRunner) {
        return taskRunner.taskRunner;
    }

    public static List getPendingEvents(final TrackingManager enqueuedEvents) {
        return enqueuedEvents.pendingEvents;
    }

    public static void flush(final TrackingManager batchDispatcher) {
        batchDispatcher.flushPending();
    }

    public static boolean isActive(final TrackingManager active) {
        return active.active;
    }

    public static boolean setActive(final TrackingManager active, final boolean value) {
        return active.active = value;
    }

    public static CollectorConfig getConfig(final TrackingManager manager) {
        return manager.config;
    }

    public static ConsentStore getConnectivity(final TrackingManager manager) {
        return manager.connectivity;
    }

    public static StateStore getClock(final TrackingManager manager) {
        return manager.clock;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the feature keys whose settings are strict, with null settings counting as
     * CollectionSettings.defaultStrict; config must be non-null here or the loop throws. Example:
     * {a: strict, b: not strict, c: null} gives [a], plus c when defaultStrict is true.
     */
    @VisibleForTesting
    public List<String> getEnabledSenders() {
        final List<String> enabledSenders = new ArrayList<String>();
        for (final Map.Entry<String, CollectionSettings> t : config.getFeatureFlags().entrySet()) {
            boolean enabled = (t.getValue() != null) ? t.getValue().isStrict() : CollectionSettings.defaultStrict;
            if (enabled) { enabledSenders.add(t.getKey()); }
        }
        return enabledSenders;
    }

    public static ErrorLogger getLogger(final TrackingManager configuration) {
        return configuration.logger;
    }

    @Override
    public ContextualListener getResult() {
        return receiver;
    }

    /**
     * Does nothing if the EVENTS stage is not allowed. Otherwise, on the bus, it starts the 10
     * second flush timer and, when consent is not granted, pushes the strict-feature lists to both
     * uploaders at once.
     */
    @Override
    public void onStart() {
        synchronized (TrackingManager.this) {
            final InitStages.InitStage stage = InitStages.EVENTS;
            if (!stage.isAllowed()) { return; }

            taskRunner.schedule(EMPTY, stage, new Runnable() {
                @Override
                public void run() {
                    getFlushTimer(TrackingManager.this).schedule(getTimeoutMs());
                    if (!getConnectivity(TrackingManager.this).isGranted()) { updateEnabled(TrackingManager.this); }
                }
            });

        }
    }

    /**
     * Subscribes the three streams by message class and registers both uploaders; the stream
     * handlers see bus messages only after this has run.
     */
    @Override
    public void onStop() {
        taskRunner.subscribe(Payload.class, eventStream);
        taskRunner.subscribe(FlagValue.class, sessionStream);
        taskRunner.subscribe(TaggedValue.class, locationStream);
        primaryDispatcher.register();
        secondaryDispatcher.register();
    }

    public static long getTimeoutMs() {
        return TIMEOUT_MS;
    }

    /**
     * Installed on both clients and dispatchers; their failures are logged under EVENTS and not
     * rethrown.
     */
    @Override
    public void uncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable) {
        getLogger(this).log(TAG, throwable, InitStages.EVENTS);
    }

    /**
     * Arguments pass through by position: the busNullable given here arrives as dispatch's
     * versionNullable, which picks upload or uploadIfAllowed, and the versionNullable given here
     * sets the Options strict flag.
     */
    public static void dispatchOf(final TrackingManager dispatcher,
                               final BatchUploader senders,
                               final EventRecord2 event,
                               final boolean busNullable,
                               final boolean versionNullable,
                               final ResultListener callback) {
        dispatcher.dispatch(senders, event, busNullable, versionNullable, callback);
    }

    /**
     * Index of the first priorityGroups list containing the key, or Integer.MAX_VALUE when none
     * does, so unknown keys get the largest value.
     */
    public static int priorityOf(final TrackingManager priorityGroups, final String event) {
        return priorityGroups.indexOfPriority(event);
    }

    @VisibleForTesting
    public void handleEvent(final Payload event) {
        // Skipped entirely if the EVENTS stage is not allowed; the payload is not kept for later.
        final InitStages.InitStage stage = InitStages.EVENTS;
        if (!stage.isAllowed()) { return; }

        taskRunner.schedule(EMPTY, stage, new Runnable() {
            @Override public void run() {
                final String eventId = event.getId();

                final CollectorConfig currentConfig;
                if (getConfig(TrackingManager.this) != null) { currentConfig = getConfig(TrackingManager.this); }
                else { currentConfig = new CollectorConfig(); }

                // When location gating is on, features that are not marked active are dropped.
                if (currentConfig.isLocationEnabled() && !currentConfig.isFeatureActive(eventId)) { return; }

                // strict, versionNullable and busNullable are per-feature switches read by event
                // id; busNullable selects the secondary uploader below.
                final boolean strict = currentConfig.isFeatureEnabled(eventId);

                final boolean versionNullable = currentConfig.isFeatureAllowed(eventId);

                final boolean busNullable = currentConfig.isFeatureVisible(eventId);

                // Without consent, only features passing isFeatureAllowed continue.
                if (!getConnectivity(TrackingManager.this).isGranted() && !versionNullable) { return; }

                // The payload's own time under ConfigKeys7.keySuffix wins; this is the same key
                // fillMetadata uses for its time. Otherwise the clock count is used, and a
                // non-Long value under that key throws ClassCastException.
                Long time = (Long) event.getAttributes().get(ConfigKeys7.keySuffix);
                if (time == null) { time = (getClock(TrackingManager.this)).getCount(); }
                final EventRecord2 i = idFactory.createRecord(time, event.getAttributes(), eventId, priorityOf(TrackingManager.this, eventId));
                // The secondary route gets a callback that logs the event's source on error and
                // its tag on completion, only for enabled events; the primary route gets none.
                // Traced through dispatchOf, strict picks upload over uploadIfAllowed and
                // versionNullable sets the strict option.
                if (busNullable) {
                    final BatchUploader q = secondaryDispatcher;
                    dispatchOf(TrackingManager.this, q, i, strict, versionNullable, new ResultListener() {
                        @Override
                        public void onResult(final SdkException e) {
                            if (event.isEnabled() && event.getSource() != null) { Logger2.logVerbose(event.getSource()); }
                        }

                        @Override
                        public void onCompleted() {
                            if (event.isEnabled() && event.getTag() != null) { Logger2.logMessage(event.getTag()); }
                        }
                    });
                } else {
                    final BatchUploader q = primaryDispatcher;
                    dispatchOf(TrackingManager.this, q, i, strict, versionNullable, null);
                }
            }
        });
    }

    /**
     * Bypasses feature gating: on the SDK stage it builds a record with the clock count and fixed
     * priority 1, then uploads it through secondaryDispatcher. Any throwable goes to callback as
     * an SdkException and is logged under EVENTS when SdkException.isReportable allows it.
     */
    @Override
    public void onMessage(final Payload event, final Options config, final Callback5 callback) {
        taskRunner.schedule(EMPTY, InitStages.SDK, new Runnable() {
            @Override
            public void run() {
                try {
                    final EventRecord2 i = idFactory.createRecord(
                            (getClock(TrackingManager.this)).getCount(), event.getAttributes(), event.getId(), 1);

                    secondaryDispatcher.upload(i, config);
                }
                catch (Throwable e) {
                    if (callback != null) { callback.onResult(new SdkException(e)); }
                    if (SdkException.isReportable(e)) { getLogger(TrackingManager.this).log(TAG, e, InitStages.EVENTS); }
                }
            }
        });
    }

    /**
     * Wraps callback in strict Options whose listener forwards onResult and onCompleted, then
     * sends through onMessage; a failure before upload reaches callback through onMessage's catch
     * instead.
     */
    @Override
    public void onConnect(final Payload event, final Callback5 callback) {
        final Options config = new Options.Builder().setStrict(true).setSettings(new ResultListener() {
            @Override
            public void onResult(final SdkException e) {
                if (callback != null) { callback.onResult(e); }
            }

            @Override
            public void onCompleted() {
                if (callback != null) { callback.onComplete(); }
            }
        }).build();

        onMessage(event, config, callback);
    }

    public static void setConfigOf(final TrackingManager tags, final CollectorConfig config) {
        tags.setConfig(config);
    }

    public static void fillMetadataOf(final TrackingManager manager, final Uploader eventPayloadBuilder) {
        manager.fillMetadata(eventPayloadBuilder);
    }

    /**
     * Linear scan over the groups, in ascending limit order.
     */
    private int indexOfPriority(final String event) {
        for (int i = 0; i < priorityGroups.size(); ++i) {
            if (priorityGroups.get(i).contains(event)) { return i; }
        }

        return Integer.MAX_VALUE;
    }

    /**
     * A null config leaves the previous priorityGroups in place.
     */
    private void setConfig(final CollectorConfig config) {
        this.config = config;
        if (config != null) { this.rebuildPriorityGroups(); }
    }

    // Groups feature keys by their limit, ordered by ascending limit.
    private void rebuildPriorityGroups() {
        // TreeMap keeps limits ascending. Example: {a: 5, b: 1, c: 5} gives [[b], [a, c]], with a
        // and c in the feature map's iteration order, so b has priority 0 and a and c have 1; null
        // settings use CollectionSettings.defaultLimit.
        final Map<Integer, List<String>> groupsByLimit = new TreeMap<Integer, List<String>>();

        for (final Map.Entry<String, CollectionSettings> f : config.getFeatureFlags().entrySet()) {
            int limit = (f.getValue() != null) ? f.getValue().getLimit() : CollectionSettings.defaultLimit;

            if (!groupsByLimit.containsKey(limit)) { groupsByLimit.put(limit, new ArrayList<String>()); }

            List<String> queue = groupsByLimit.get(limit);
            if (queue != null) { queue.add(f.getKey()); }
        }

        priorityGroups.clear();
        priorityGroups.addAll(groupsByLimit.values());
    }

    public static void updateEnabled(final TrackingManager sender) {
        sender.updateEnabledSenders();
    }

    /**
     * Both uploaders receive the strict-feature list computed from the current config.
     */
    private void updateEnabledSenders() {
        primaryDispatcher.sendBatch(getEnabledSenders());
        secondaryDispatcher.sendBatch(getEnabledSenders());
    }

    /**
     * Pauses the uploaders first, then schedules each pending payload through handleEvent in
     * arrival order and empties the list. handleEvent only queues work on the bus, so the list is
     * cleared before those uploads run; payloads skipped because EVENTS is not allowed are lost.
     */
    private void flushPending() {
        flushSenders();
        for (final Payload e : pendingEvents) { handleEvent(e); }
        pendingEvents.clear();
    }

    /**
     * Only when EVENTS is allowed: pauses both uploaders and asks the secondary one to upload what
     * it holds.
     */
    private void flushSenders() {
        if (InitStages.EVENTS.isAllowed()) {
            primaryDispatcher.pause();
            secondaryDispatcher.pause();
            secondaryDispatcher.requestUpload();
        }
    }

    /**
     * Builds the device and app parameters for uploads from deviceInfo's token, the clock and
     * package info, then applies them to the given Uploader. One clock reading is stored raw under
     * keySuffix and formatted as a date under keyPrefix; deviceInfo.getToken() must not return
     * null.
     */
    private void fillMetadata(final Uploader eventPayloadBuilder) {
        final DeviceProfile account = deviceInfo.getToken();
        final long curTime = clock.getCount();

        final Map<String, Object> data = new HashMap<String, Object>();
        data.put(ConfigKeys7.keyFourth, account.getModel());
        data.put(FieldKeys.stringConstant18, account.getAppId());

        // Version name and code are added only when package info exists and the value is non-null,
        // via putIfNotNull.
        final AppPackageInfo packageInfo = locationSource.getPackageInfo();
        final String packageVersionName = (packageInfo != null) ? packageInfo.getVersionName() : null;
        final Long packageVersionCode = (packageInfo != null) ? packageInfo.getMetaData() : null;

        data.put(ConfigKeys7.keyPrefix, TimeUtils.formatDateTime(new Date(curTime)));
        data.put(ConfigKeys7.keyEighth, ConfigKeys7.keySeventh);
        data.put(ConfigKeys7.keyFifth, account.getScreenHeight());
        data.put(FieldKeys.stringConstant19, account.getCountryCode());
        data.put(FieldKeys.stringConstant05, account.getIpAddress());
        // The version code is stored as a string, unlike the raw time value.
        data.put(FieldKeys.stringConstant06, String.valueOf(account.getVersionCode()));
        data.put(ConfigKeys7.keyThird, SdkVersion.BUILD_LABEL);
        data.put(FieldKeys.stringConstant04, account.getDeviceId());
        data.put(ConfigKeys7.keySuffix, curTime);
        data.put(ConfigKeys7.keyFirst, account.getManufacturer());
        MapUtils.putIfNotNull(data, ConfigKeys7.keyTenth, packageVersionName);
        MapUtils.putIfNotNull(data, ConfigKeys7.keyNinth, packageVersionCode);

        eventPayloadBuilder.applyParams(data);
    }

    /**
     * versionNullable picks upload or uploadIfAllowed, and busNullable becomes the Options strict
     * flag. verbose is always on, and callback may be null.
     */
    private void dispatch(final BatchUploader queue, final EventRecord2 event, final boolean versionNullable, final boolean busNullable,
                          final ResultListener callback) {
        final Options config = new Options.Builder()
                .setStrict(busNullable)
                .setVerbose(true)
                .setSettings(callback)
                .build();

        if (versionNullable) { queue.upload(event, config); }
        else { queue.uploadIfAllowed(event, config); }
    }

    /**
     * Collects collaborators without validation. build runs the whole constructor, which
     * dereferences configSource, taskRunner, deviceInfo, clock and locationSource, so those must
     * be set first; sessionSource may stay null and is passed on as is.
     */
    public static class Builder {
        private Context context;
        private ConsentListener configSource;
        private ErrorLogger logger;
        private SyncScheduler sender;
        private SyncScheduler queue;
        private ConsentStore connectivity;
        private AppStateSource sessionPolicy;
        private StateStore clock;
        private SessionProvider deviceInfoSource;
        private EventBus2 taskRunner;
        private RequestHandler sessionSource = null;
        private PackageInfoSource locationSource;
        private CrashHandler timeSource;
        private RemoteConfig uploadPolicy;

        public Builder() { }

        public Builder setContext(@NonNull final Context value) {
            context = value;
            return this;
        }

        public Builder setSender(final SyncScheduler value) {
            sender = value;
            return this;
        }

        public Builder setLogger(@NonNull final ErrorLogger value) {
            logger = value;
            return this;
        }

        public Builder setSessionSource(final RequestHandler value) {
            sessionSource = value;
            return this;
        }

        public Builder setDeviceInfo(@NonNull final SessionProvider value) {
            deviceInfoSource = value;
            return this;
        }

        public Builder setUploadPolicy(final RemoteConfig value) {
            uploadPolicy = value;
            return this;
        }

        public Builder setConnectivity(@NonNull final ConsentStore value) {
            connectivity = value;
            return this;
        }

        public Builder setConfigSource(final ConsentListener value) {
            configSource = value;
            return this;
        }

        public Builder setQueue(final SyncScheduler value) {
            queue = value;
            return this;
        }

        public Builder setTaskRunner(@NonNull final EventBus2 value) {
            taskRunner = value;
            return this;
        }

        public Builder setSessionPolicy(final AppStateSource value) {
            sessionPolicy = value;
            return this;
        }

        public Builder setLocationSource(final PackageInfoSource value) {
            locationSource = value;
            return this;
        }

        public Builder setClock(@NonNull final StateStore value) {
            clock = value;
            return this;
        }

        public Builder setTimeSource(final CrashHandler value) {
            timeSource = value;
            return this;
        }

        public static ErrorLogger getLogger(final Builder builder) {
            return builder.logger;
        }

        public static SyncScheduler getSender(final Builder builder) {
            return builder.sender;
        }

        public static SessionProvider getDeviceInfo(final Builder builder) {
            return builder.deviceInfoSource;
        }

        public static RemoteConfig getUploadPolicy(final Builder builder) {
            return builder.uploadPolicy;
        }

        public static ConsentStore getConnectivity(final Builder builder) {
            return builder.connectivity;
        }

        public static ConsentListener getConfigSource(final Builder builder) {
            return builder.configSource;
        }

        public static SyncScheduler getQueue(final Builder builder) {
            return builder.queue;
        }

        public static PackageInfoSource getLocationSource(final Builder builder) {
            return builder.locationSource;
        }

        public static CrashHandler getTimeSource(final Builder builder) {
            return builder.timeSource;
        }

        public static EventBus2 getTaskRunner(final Builder builder) {
            return builder.taskRunner;
        }

        public static RequestHandler getSessionSource(final Builder builder) {
            return builder.sessionSource;
        }

        public static Context getContext(final Builder builder) {
            return builder.context;
        }

        public static StateStore getClock(final Builder builder) {
            return builder.clock;
        }

        public static AppStateSource getSessionPolicy(final Builder builder) {
            return builder.sessionPolicy;
        }

        /**
         * Each call builds a new manager with fresh pipelines from the builder's current values.
         */
        public TrackingManager build() {
            return new TrackingManager(this);
        }
    }
}
