package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.Set;

/**
 * Wires event-bus handlers that allow collection only when a settings flag, consent and sensor
 * readiness all agree. Whenever collection is not allowed, it reschedules the trigger sets through
 * onAbort().
 */
public class DataCollectionController extends ModuleLifecycle {
    /**
     * Both flags are compile-time true, so every branch they guard always runs.
     */
    private static final boolean ENABLE_LOGGING = true;
    private static final boolean ENABLE_SYNC = true;

    private static final String TAG = LogTags.tagFor(DataCollectionController.class);

    private final ConsentStore deviceState;
    private final CollectionStore dataProvider;
    private final RemoteConfig preferences;
    private final StateStore config;
    private final LocationChecks sensorState;

    @VisibleForTesting
    public TaggedEventHandler<EmptyConfig> attestationHandler;
    @VisibleForTesting
    public TaggedEventHandler<PairedTimeState> dataEventHandler;
    @VisibleForTesting
    public TaggedEventHandler<ShapeConfig> transitionHandler;
    @VisibleForTesting
    public TaggedEventHandler<BooleanEvent2> resetHandler;
    @VisibleForTesting
    public TaggedEventHandler<BooleanValue> refreshHandler;
    @VisibleForTesting
    public ScanConfig currentPolicy;

    /**
     * Every dependency comes from the builder. A setter that was never called leaves its field
     * null, and the first check or handler that uses it throws.
     */
    private DataCollectionController(Builder builder) {
        super(Builder.getOptions(builder));
        AppContextHolder.init(Builder.getContext(builder));

        config = Builder.getConfig(builder);
        deviceState = Builder.getDeviceState(builder);
        dataProvider = Builder.getDataProvider(builder);
        sensorState = Builder.getSensorState(builder);
        preferences = Builder.getPreferences(builder);

        // This must come after preferences is assigned, because loadPolicy reads it.
        currentPolicy = loadPolicy();

        // The handlers receive nothing until register() subscribes them.
        dataEventHandler = new TaggedEventHandler<>(new BaseTask<PairedTimeState>(this) {
            @Override public void handleEvent(PairedTimeState event) {
                if (isCollectionAllowed(DataCollectionController.this)) {
                    applyPolicyTo(DataCollectionController.this, event.getCurrent());
                }
            }
        });

        attestationHandler = new TaggedEventHandler<>(new BaseTask<EmptyConfig>(this) {
            @Override public void handleEvent(EmptyConfig event) {
                // The cast relies on this handler being subscribed under ValueWrapper.class in
                // register(). Any other EmptyConfig would throw ClassCastException.
                applyOtherEventTo(DataCollectionController.this, ((ValueWrapper) event).getValue());
            }
        });

        transitionHandler = new TaggedEventHandler<>(new BaseTask<ShapeConfig>(this) {
            @Override public void handleEvent(ShapeConfig event) {
                if (isCollectionAllowed(DataCollectionController.this)) {
                    // The record's timestamp is the state store's count, not a clock reading.
                    final SignalRecord2 data = new SignalRecord2.RecordBuilder()
                            .setLabel("activity_transition")
                            .setPriority(event.getColumns())
                            .setTimestamp(getConfig(DataCollectionController.this).getCount())
                            .build();

                    applyOtherEventTo(DataCollectionController.this, data);
                }
            }
        });

        resetHandler = new TaggedEventHandler<>(new BaseTask<BooleanEvent2>(this) {
            @Override public void handleEvent(BooleanEvent2 event) {
                refreshState(DataCollectionController.this);
            }
        });

        refreshHandler = new TaggedEventHandler<>(new BaseTask<BooleanValue>(this) {
            @Override public void handleEvent(BooleanValue event) {
                // Aborts when collection is disallowed or the event carries false. A true event
                // while collection is allowed does nothing.
                if (!isCollectionAllowed(DataCollectionController.this) || !event.getValue()) {
                    onAbort();
                }
            }
        });
    }

    private boolean checkCollectionAllowed() {
        boolean enabled = true;

        // The flag defaults to true when it is absent. Because of the short-circuit, consent and
        // the sensor are not queried once an earlier check is false.
        if (ENABLE_SYNC) enabled = preferences.getBoolean(DecodedStrings.text163, true);
        if (ENABLE_LOGGING) enabled = enabled && deviceState.isGranted();
        if (ENABLE_SYNC) enabled = enabled && isSensorAvailable();

        return enabled;
    }

    private void reloadPermissions() {
        // Copying into new sets keeps addAll below from touching the sets handed back by
        // preferences.
        final Set<IntPair> triggers = new HashSet<>(preferences
                .getIntPairs(DecodedStrings.text178, ScanConfig.defaultPoints));
        final Set<IntPair> contextTriggers = new HashSet<>(preferences
                .getIntPairs(DecodedStrings.text179, ScanConfig.extendedDefaultPoints));

        // Type 2 gets the union of both trigger sets, so it always includes the extended defaults
        // when nothing is stored.
        if (ENABLE_LOGGING) triggers.addAll(contextTriggers);
        if (ENABLE_SYNC) scheduleTypes(2, triggers);
    }

    public static boolean isCollectionAllowed(DataCollectionController controller) {
        return controller.checkCollectionAllowed();
    }

    public static StateStore getConfig(DataCollectionController controller) {
        return controller.config;
    }

    @NonNull
    private ScanConfig loadPolicy() {
        final ScanConfig defaultPolicy =
                TrackedStateRecord.fromConfig(preferences);

        // Never returns null. A missing stored policy becomes a default ScanConfig.
        return defaultPolicy == null ? new ScanConfig() : defaultPolicy;
    }

    private void applyLatestState() {
        if (checkCollectionAllowed()) {
            final PairedTimeState currentData = dataProvider.getLatest();

            if (currentData != null) {
                applyPolicy(currentData.getCurrent());
            }
        } else {
            onAbort();
        }
    }

    public static void refreshState(DataCollectionController controller) {
        controller.applyLatestState();
    }

    private boolean isSensorAvailable() { return sensorState.isReady(); }

    /**
     * Only checks permission here. Subscribing happens in register(), not on start.
     */
    @Override public void onStart() {
        if (!checkCollectionAllowed()) onAbort();
    }

    /**
     * Unsubscribes under the same class keys register() used, then unregisters.
     */
    @Override public void onStop() {
        eventBus.unsubscribe(ValueWrapper.class, attestationHandler);
        eventBus.unsubscribe(PairedTimeState.class, dataEventHandler);
        eventBus.unsubscribe(ShapeConfig.class, transitionHandler);
        eventBus.unsubscribe(BooleanEvent2.class, resetHandler);
        eventBus.unsubscribe(BooleanValue.class, refreshHandler);
        unregister();
    }

    @Override public void register() {
        super.register();
        eventBus.subscribe(ValueWrapper.class, attestationHandler);
        eventBus.subscribe(PairedTimeState.class, dataEventHandler);
        eventBus.subscribe(ShapeConfig.class, transitionHandler);
        eventBus.subscribe(BooleanEvent2.class, resetHandler);
        eventBus.subscribe(BooleanValue.class, refreshHandler);
    }

    @Override public void onAbort() { reloadPermissions(); }

    /**
     * Every schedule request carries transitionHandler as its payload.
     */
    private void scheduleTypes(int type, Set<IntPair> types) {
        sendEvent(new Payload2.Builder(type)
                .setTags(types)
                .setPayload(transitionHandler)
                .build());
    }

    /**
     * Does nothing unless the policy changed. After storing it, the latest stored policy is
     * applied again, and the nested call stops once currentPolicy equals that stored value.
     */
    private void applyPolicy(ScanConfig policy) {
        if (!currentPolicy.equals(policy)) {
            currentPolicy = policy;

            if (checkCollectionAllowed()) {
                final PairedTimeState currentData = dataProvider.getLatest();

                if (currentData != null) {
                    applyPolicy(currentData.getCurrent());
                }
            } else {
                onAbort();
            }
        }
    }

    public static void applyPolicyTo(DataCollectionController controller, ScanConfig policy) {
        controller.applyPolicy(policy);
    }

    public static void applyEventTo(DataCollectionController controller, LocationEstimate event) {
        controller.applyEvent(event);
    }

    public static void applyOtherEventTo(DataCollectionController controller, Describable event) {
        controller.sendEvent(event);
    }

    /**
     * Skipped when the flag is false, which it defaults to not being. Transit or unknown schedules
     * the base set as type 2 and the extended set as type 1. Stationary swaps the two, and any
     * other state schedules nothing.
     */
    private void applyEvent(@NonNull LocationEstimate event) {
        if (preferences.getBoolean(DecodedStrings.text177, true)) {
            if (event.isTransit() || event.isUnknown()) {
                scheduleTypes(2,
                        preferences.getIntPairs(DecodedStrings.text178, ScanConfig.defaultPoints));
                scheduleTypes(1,
                        preferences.getIntPairs(DecodedStrings.text179, ScanConfig.extendedDefaultPoints));
            } else if (event.isStationary()) {
                scheduleTypes(2,
                        preferences.getIntPairs(DecodedStrings.text179, ScanConfig.extendedDefaultPoints));
                scheduleTypes(1,
                        preferences.getIntPairs(DecodedStrings.text178, ScanConfig.defaultPoints));
            }
        }
    }

    /**
     * Context and bus are fixed at construction. All five stores must be set before build(),
     * because none has a default.
     */
    public static class Builder {
        private final Context context;
        private final EventBus2 options;

        private RemoteConfig preferences;
        private ConsentStore deviceState;
        private CollectionStore dataProvider;
        private StateStore config;
        private LocationChecks sensorState;

        public Builder(Context context, EventBus2 options) {
            this.context = context;
            this.options = options;
        }

        public static RemoteConfig getPreferences(Builder builder) { return builder.preferences; }
        public static ConsentStore getDeviceState(Builder builder) { return builder.deviceState; }
        public static StateStore getConfig(Builder builder) { return builder.config; }
        public static LocationChecks getSensorState(Builder builder) { return builder.sensorState; }
        public static Context getContext(Builder builder) { return builder.context; }
        public static CollectionStore getDataProvider(Builder builder) { return builder.dataProvider; }
        public static EventBus2 getOptions(Builder builder) { return builder.options; }

        public Builder setPreferences(RemoteConfig preferences) { this.preferences = preferences; return this; }
        public Builder setDeviceState(ConsentStore deviceState) { this.deviceState = deviceState; return this; }
        public Builder setDataProvider(CollectionStore dataProvider) { this.dataProvider = dataProvider; return this; }
        public Builder setConfig(StateStore config) { this.config = config; return this; }
        public Builder setSensorState(LocationChecks sensorState) { this.sensorState = sensorState; return this; }

        public DataCollectionController build() { return new DataCollectionController(this); }
    }
}
