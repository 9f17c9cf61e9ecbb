package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PredictionScheduler extends ModuleLifecycle {

    @VisibleForTesting
    public static final int INITIAL_SLOTS = 6;
    @VisibleForTesting
    public static final int MAX_SLOTS = 6;
    /**
     * Default for the value read under text169. It sets the queue's initial capacity and also the
     * size at which computeDelay waits for the oldest entry to expire.
     */
    @VisibleForTesting
    public static final int QUEUE_CAPACITY = 10;
    @VisibleForTesting
    public static final boolean DEFAULT_ENABLED = true;
    @VisibleForTesting
    public static final boolean DEFAULT_ACTIVE = true;
    /**
     * This is the job id of every scheduled alarm. It is also passed to setLevel in resetSchedule,
     * scheduleInit and onAbort.
     */
    @VisibleForTesting
    public static final int JOB_ID = 712634713;
    /**
     * Default time set for the jittered scheduler when text168 is not configured.
     */
    @VisibleForTesting
    public static final Set<IntPair2> TIME_WINDOWS = new HashSet<>(Arrays.asList(
        new IntPair2(12, 0),
        new IntPair2(12, 30),
        new IntPair2(13, 0)
    ));
    @VisibleForTesting
    public static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(30);
    @VisibleForTesting
    public static final int ACTIVE_SLOTS = 5;

    private static final String TAG = LogTags.tagFor(PredictionScheduler.class);
    @VisibleForTesting
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int MODE_NONE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventSink2 { }

    @NonNull
    @VisibleForTesting
    public Queue<Long> pendingTimes;

    @VisibleForTesting public JitteredScheduler loggingClient;
    @VisibleForTesting public TaggedEventHandler<NamedEvent2> signalCallback;
    @VisibleForTesting public TaggedEventHandler<PairedTimeState> predictionCallback;
    @VisibleForTesting public TaggedEventHandler<EmptyConfig> locationCallback;
    @VisibleForTesting public TaggedEventHandler<BooleanEvent2> recoveryCallback;
    @VisibleForTesting public TaggedEventHandler<StateChange> connectivityCallback;
    @VisibleForTesting public ScanConfig timing;

    private final LocalSwitch power;
    private final ScanCallbacks jobScheduler;
    private final RemoteConfig config;
    private final StateStore storage;
    private final ConsentStore alarmManager;
    private final StateProvider network;
    private final CollectionStore predictor;

    /**
     * Builder names differ from their use here: withPower supplies config and withGps supplies
     * power. config is dereferenced in this constructor, so build() throws NullPointerException
     * unless withPower was called.
     */
    private PredictionScheduler(Builder builder) {
        super(Builder.getConfig(builder));
        AppContextHolder.init(Builder.getContext(builder));
        storage = Builder.getStorage(builder);
        jobScheduler = Builder.getJob(builder);
        alarmManager = Builder.getAlarm(builder);
        predictor = Builder.getPredictor(builder);
        network = Builder.getNetwork(builder);
        config = Builder.getPower(builder);
        power = Builder.getGps(builder);
        timing = loadTiming();
        loggingClient = new JitteredScheduler.ScheduleBuilder()
            .setClock(storage)
            .setTimes(config.getIntPairSet(DecodedStrings.text168, TIME_WINDOWS))
            .build();
        signalCallback = new TaggedEventHandler<NamedEvent2>(new BaseTask<NamedEvent2>(this) {
            @Override
            public void handleEvent(NamedEvent2 event) {
                if (isRunnable(PredictionScheduler.this)) {
                    handleActionFor(PredictionScheduler.this, event.getName());
                }
            }
        });
        predictionCallback = new TaggedEventHandler<PairedTimeState>(
            new BaseTask<PairedTimeState>(this) {
            @Override
            public void handleEvent(PairedTimeState prediction) {
                if (isRunnable(PredictionScheduler.this)) {
                    handleActionFor(PredictionScheduler.this, prediction.getCurrent());
                }
            }
        });
        // Unlike the signal and prediction handlers, this one is not gated by isRunnable. The cast
        // holds because the handler is subscribed only for CancelInfoModel.
        locationCallback = new TaggedEventHandler<EmptyConfig>(new BaseTask<EmptyConfig>(this) {
            @Override
            public void handleEvent(EmptyConfig info) {
                handleResultFor(PredictionScheduler.this,
                    ((CancelInfoModel) info).getValue());
            }
        });
        recoveryCallback = new TaggedEventHandler<BooleanEvent2>(
            new BaseTask<BooleanEvent2>(this) {
            @Override
            public void handleEvent(BooleanEvent2 event) {
                triggerPrediction(PredictionScheduler.this);
            }
        });
        connectivityCallback = new TaggedEventHandler<StateChange>(
            new BaseTask<StateChange>(this) {
            @Override
            public void handleEvent(StateChange connectivityUpdate) {
                // Aborts when the module is disabled or the update reports false. A true update
                // while enabled does nothing.
                if (!isRunnable(PredictionScheduler.this) || !connectivityUpdate.getValue()) {
                    onAbort();
                }
            }
        });
        // PriorityQueue keeps the smallest time at the head, which pruneOldTimes and computeDelay
        // rely on. Its constructor throws IllegalArgumentException if the configured capacity is
        // below 1.
        pendingTimes = new PriorityQueue<>(
            config.getInt(DecodedStrings.text169, QUEUE_CAPACITY)
        );
    }

    /**
     * Clamps the jittered delay into [interval, window]. Example with a 5 min interval and a 30
     * min window: 2 min becomes 5, and 45 min becomes 30. If interval exceeds window, window wins.
     */
    private long predictedDelay() {
        long delay = loggingClient.millisUntilNext();
        return Math.min(timing.getWindowMillis(),
            Math.max(timing.getIntervalMillis(), delay)
        );
    }

    /**
     * Only reached with queueSize >= activeSlots, so the exponent is at least 1. Example:
     * activeSlots 6 and queueSize 8 give interval × 8.
     */
    private long exponentialDelay(int queueSize, int activeSlots) {
        return timing.getIntervalMillis() * (long) Math.pow(2, queueSize - activeSlots + 1);
    }

    /**
     * A time is expired once it is more than one window older than now.
     */
    private boolean isExpired(long time) {
        return time < System.currentTimeMillis() - timing.getWindowMillis();
    }

    private void pruneOldTimes() {
        // The head is the oldest time, so the loop can stop at the first one still inside the
        // window.
        while (!pendingTimes.isEmpty() && isExpired(pendingTimes.peek())) {
            pendingTimes.poll();
        }
    }

    /**
     * Prunes before adding, so the persisted queue holds only times within the window.
     */
    private void recordTime(long time) {
        pruneOldTimes();
        pendingTimes.add(time);
        predictor.savePending(pendingTimes);
    }

    private long backoffDelay(int size) {
        // An empty queue is treated as size 1, so the delay is never zero.
        int q = size <= 0 ? 1 : size;
        // With text171 at 0 (the default) the delay is a flat interval. Otherwise it grows
        // linearly: size 3 gives 3 × interval.
        return config.getInt(DecodedStrings.text171, 0) == 0
            ? timing.getIntervalMillis()
            : q * timing.getIntervalMillis();
    }

    private long computeDelay() {
        int size = pendingTimes.size();
        long delay;
        if (size >= config.getInt(DecodedStrings.text169, QUEUE_CAPACITY)) {
            // Queue full: wait until the oldest entry leaves the window. Example: oldest recorded
            // 10 min ago with a 30 min window gives 20 min.
            delay = pendingTimes.peek() + timing.getWindowMillis() - System.currentTimeMillis();
        } else {
            int activeSlots = config.getInt(DecodedStrings.text170, INITIAL_SLOTS);
            delay = size >= activeSlots ? exponentialDelay(size, activeSlots) : backoffDelay(size);
        }
        // The outer max makes interval win when it exceeds window, the opposite of predictedDelay.
        return Math.max(Math.min(timing.getWindowMillis(), delay), timing.getIntervalMillis());
    }

    private void scheduleAlarm(long delay) {
        // Equal min and max latency pin the run to exactly delay from now.
        CollectionConfig.Builder b = new CollectionConfig.Builder()
        .setJobId(JOB_ID)
        .setAction(PrefKeys.ALARM.getAction())
        .setPendingIntent(LocationIntentFactory.describeAction(PrefKeys.ALARM.getAction()))
        .setIntervalMillis(WINDOW_MILLIS)
        .setMinLatencyMillis(delay)
        .setMaxLatencyMillis(delay)
        .setReceiver(AlvotiaCommonReceiver.class)
        .setNetworkType(requiredNetwork());
        // The job service is set only on API 26 and above.
        if (FeatureFlags.isApi26OrAbove()) b.setJobService(JobTriggeredService.class);
        jobScheduler.onResult(b.build());
    }

    private int requiredNetwork() {
        boolean onlyChargingEnabled = config.getBoolean(DecodedStrings.text181, true);
        return onlyChargingEnabled ? FLAG_NONE : 1;
    }

    /**
     * Runs only when debug logging is enabled. It repeats onAbort's setLevel calls without
     * stopping the predictor.
     */
    public static void scheduleInit() {
        if (Severity.DEBUG.isEnabled()) {
            ScanCallbacks jobScheduler = ServiceLocator.getScanCallbacks();
            jobScheduler.setLevel(JOB_ID);
            jobScheduler.setLevel(ACTIVE_SLOTS);
            jobScheduler.setLevel(MAX_SLOTS);
        }
    }

    private void resetSchedule() {
        // Drops all recorded times in favour of a fresh queue.
        pendingTimes = new PriorityQueue<>(
            config.getInt(DecodedStrings.text169, QUEUE_CAPACITY)
        );
        jobScheduler.setLevel(JOB_ID);
        predictor.clear();
        long delay = predictedDelay();
        // "predictor" when the delay was capped at the window, "meaningful_time" otherwise.
        // handleAction reports this label with the next alarm.
        predictor.setSource(delay == timing.getWindowMillis() ? "predictor" : "meaningful_time");
        scheduleAlarm(delay);
    }

    private void clearPrediction() {
        predictor.clear();
    }

    @Override
    public void onStart() {
        sendEvent(new FlowWrapper(locationCallback));
        jobScheduler.setLevel(ACTIVE_SLOTS);
        jobScheduler.setLevel(MAX_SLOTS);
        // Checked after the location handler is sent and the setLevel calls run, so those happen
        // even when disabled.
        if (!isEnabled()) {
            onAbort();
        }
    }

    @Override
    public void onStop() {
        eventBus.unsubscribe(NamedEvent2.class, signalCallback);
        eventBus.unsubscribe(PairedTimeState.class, predictionCallback);
        eventBus.unsubscribe(CancelInfoModel.class, locationCallback);
        eventBus.unsubscribe(BooleanEvent2.class, recoveryCallback);
        eventBus.unsubscribe(StateChange.class, connectivityCallback);
        // Clears only the in-memory queue. Nothing is saved here, so register() reloads the
        // persisted times.
        pendingTimes.clear();
        unregister();
    }

    @Override
    public void register() {
        super.register();
        eventBus.subscribe(CancelInfoModel.class, locationCallback);
        eventBus.subscribe(NamedEvent2.class, signalCallback);
        eventBus.subscribe(PairedTimeState.class, predictionCallback);
        eventBus.subscribe(BooleanEvent2.class, recoveryCallback);
        eventBus.subscribe(StateChange.class, connectivityCallback);
        // Replaces the queue built in the constructor. loadPending must return a queue whose head
        // is the oldest time, as pruning and computeDelay assume.
        pendingTimes = predictor.loadPending();
    }

    private boolean hasConnectivity() {
        return network.isOnline();
    }

    /**
     * All four must hold; if any is false, handlers abort.
     */
    private boolean isEnabled() {
        return config.getBoolean(DecodedStrings.text163, DEFAULT_ENABLED) &&
               alarmManager.isGranted() && hasConnectivity() && power.isEnabled();
    }

    private void runPrediction() {
        if (isEnabled()) {
            PairedTimeState prediction = predictor.getCurrent();
            if (prediction != null) {
                handleAction(prediction.getCurrent());
            }
        } else {
            onAbort();
        }
    }

    public static void triggerPrediction(PredictionScheduler s) {
        s.runPrediction();
    }

    @NonNull
    private ScanConfig loadTiming() {
        ScanConfig saved = TrackedStateRecord.fromConfig(config);
        return saved == null ? new ScanConfig() : saved;
    }

    public static class Builder {

        private final Context context;
        private final EventBus2 config;

        private ScanCallbacks jobHolder;
        private RemoteConfig powerHolder;
        private LocalSwitch gpsHolder;
        private ConsentStore alarmHolder;
        private StateProvider networkHolder;
        private StateStore storageHolder;
        private CollectionStore predictorHolder;

        public Builder(Context context, EventBus2 config) {
            this.context = context;
            this.config = config;
        }

        public static ScanCallbacks getJob(Builder builder) {
            return builder.jobHolder;
        }

        public static RemoteConfig getPower(Builder builder) {
            return builder.powerHolder;
        }

        public static ConsentStore getAlarm(Builder builder) {
            return builder.alarmHolder;
        }

        public static StateProvider getNetwork(Builder builder) {
            return builder.networkHolder;
        }

        public static StateStore getStorage(Builder builder) {
            return builder.storageHolder;
        }

        public static CollectionStore getPredictor(Builder builder) {
            return builder.predictorHolder;
        }

        public static EventBus2 getConfig(Builder builder) {
            return builder.config;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static LocalSwitch getGps(Builder builder) {
            return builder.gpsHolder;
        }

        public Builder withJob(ScanCallbacks job) {
            this.jobHolder = job;
            return this;
        }

        public Builder withPower(RemoteConfig power) {
            this.powerHolder = power;
            return this;
        }

        public Builder withAlarm(ConsentStore alarm) {
            this.alarmHolder = alarm;
            return this;
        }

        public Builder withGps(LocalSwitch gps) {
            this.gpsHolder = gps;
            return this;
        }

        public Builder withNetwork(StateProvider net) {
            this.networkHolder = net;
            return this;
        }

        public Builder withStorage(StateStore storage) {
            this.storageHolder = storage;
            return this;
        }

        public Builder withPredictor(CollectionStore predictor) {
            this.predictorHolder = predictor;
            return this;
        }

        public PredictionScheduler build() {
            return new PredictionScheduler(this);
        }
    }

    public static boolean isRunnable(PredictionScheduler predictionScheduler) {
        return predictionScheduler.isEnabled();
    }

    public static void applyTimingTo(PredictionScheduler predictionScheduler, ScanConfig timing) {
        predictionScheduler.applyTiming(timing);
    }

    public static void handleResultFor(PredictionScheduler predictionScheduler, LocationEstimate estimate) {
        predictionScheduler.handleResult(estimate);
    }

    public static void handleActionFor(PredictionScheduler predictionScheduler, String action) {
        predictionScheduler.handleAction(action);
    }

    private void applyTiming(ScanConfig timing) {
        // Does nothing when timing is unchanged by equals. Otherwise it re-runs the current
        // prediction or aborts, as runPrediction does.
        if (!this.timing.equals(timing)) {
            this.timing = timing;
            if (isEnabled()) {
                PairedTimeState prediction = predictor.getCurrent();
                if (prediction != null) {
                    handleAction(prediction.getCurrent());
                }
            } else {
                onAbort();
            }
        }
    }

    private void handleResult(@NonNull LocationEstimate estimate) {
        // Transit or unknown estimates keep backing off with the queue; any other estimate starts
        // over from the predicted time.
        if (estimate.isTransit() || estimate.isUnknown()) {
            predictor.setSource("predictor");
            scheduleAlarm(computeDelay());
        } else {
            resetSchedule();
        }
    }

    private void handleAction(String action) {
        // Null actions are ignored, and unrecognised ones emit no event.
        if (action != null) {
            String event = "unknown";
            String mode = null;
            long timestamp = storage.getCount();
            if (action.equals(PrefKeys.ALARM.getAction())) {
                event = "alarm";
                mode = predictor.getSource();
                // Only alarms add to the queue and carry a mode; other events report a null mode.
                recordTime(System.currentTimeMillis());
            } else if (action.equals(PrefKeys.ALARM.getRecoveryAction())) {
                event = "recovery_alarm";
                clearPrediction();
            } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                event = "boot_completed";
                clearPrediction();
            }
            if (!event.equals("unknown")) {
                sendEvent(new SignalRecord2.RecordBuilder()
                           .setLabel(event).setTimestamp(timestamp)
                           .setSource(mode).build());
            }
        }
    }

    @Override
    public void onAbort() {
        jobScheduler.setLevel(JOB_ID);
        jobScheduler.setLevel(ACTIVE_SLOTS);
        jobScheduler.setLevel(MAX_SLOTS);
        predictor.stop();
    }
}
