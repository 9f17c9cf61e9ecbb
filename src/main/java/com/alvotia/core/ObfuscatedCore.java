/*
 * Persists the state behind CollectionStore in two places. Scalar settings such as rates,
 * timestamps, sizes, the alarm queue and the prediction mode go into a preferences bucket reached
 * through getPrefs. Records go into eventQueue, a StateStorage built over the SafeDatabase
 * executor. Records are Snapshot objects tagged with a type: 1 for event records that others
 * reference by id, 2 for batch entries, 4 for prediction snapshots. storeBatch and
 * storePredictionPair first make the same eventQueue calls as the matching clear path and then
 * write anew, while the loaders rebuild objects by joining each entry to its type-1 record by id.
 * The instance also serves as an uncaught-exception handler that forwards errors to the event bus.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class ObfuscatedCore implements CollectionStore, Thread.UncaughtExceptionHandler {
    private static final String TAG = LogTags.tagFor(CollectionStore.class);
    private static final int LEVEL_ZERO = 0;
    private static final String LAST_RADIUS_SIZE_KEY = "last_radius_size";
    private static final String PIPELINE_SIZE_KEY = "pipeline_size";
    private static final String BULK_RETRIES_KEY = "bulk_retries";
    private static final String PREDICTION_ORIGIN_KEY = "prediction_origin";
    private static final String LAST_CHANGE_PREDICTION_KEY = "last_change_prediction";
    private static final String PREDICTION_MODE_KEY = "prediction_mode";
    private static final String LAST_ALARM_ORIGIN_KEY = "last_alarm_origin";
    private static final String LAST_EVENT_TIMESTAMP_KEY = "last_event_timestamp";
    private static final String PREDICTION_RATE_KEY = "prediction_rate";
    private static final int LEVEL_TWO = 2;
    private static final String STANDBY_BUCKET_KEY = "standby_bucket";
    private static final String ALARM_QUEUE_NAME = "alarm_queue";
    @VisibleForTesting
    public static final int PIPELINE_LIMIT = 30;
    @VisibleForTesting
    public static final long DEFAULT_WINDOW_MILLIS = 241664L;
    @VisibleForTesting
    public static final int DEFAULT_EVENT_LIMIT = 42;
    @VisibleForTesting
    public static final int DEFAULT_STATE_LIMIT = 30;
    /**
     * Fallback for getPipelineSize when no size is stored or the stored one cannot be read.
     * loadBatch then passes it to TieredEventCache.
     */
    @VisibleForTesting
    public static final int DEFAULT_PIPELINE_SIZE = 10;

    /**
     * Its getCount() supplies the ids of the type-4 snapshots written by storeSnapshot.
     */
    private final StateStore clock;
    private final RemoteConfig configProvider;
    private final ErrorLogger logger;
    private final EventBus2 exceptionReporter;
    @VisibleForTesting
    public SafeDatabase executor;
    @VisibleForTesting
    public StateStorage eventQueue;

    /**
     * Order matters here. AppContextHolder is initialised first so later getPrefs calls can reach
     * the application context. configProvider is assigned before it is read for the queue limits,
     * and executor exists before it is handed to the queue builder. The Builder must therefore
     * supply a context and a config provider.
     */
    private ObfuscatedCore(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        logger = Builder.getLogger(builder);
        exceptionReporter = Builder.getEventBus(builder);
        clock = Builder.getClock(builder);
        configProvider = Builder.getConfigProvider(builder);

        // Errors reported through this handler are logged with the instance's logger at
        // Severity.bj4, not forwarded to the event bus.
        executor = new SafeDatabase(Builder.getContext(builder), PrefKeys.STORE.k1(), null, 2, new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                ObfuscatedCore.getLogger(ObfuscatedCore.this)
                        .log(ObfuscatedCore.getTag(), e, Severity.bj4);
            }
        });
        // The four remote-config fallbacks are 42, 30, 30 and 241664. These equal
        // DEFAULT_EVENT_LIMIT, the two 30-valued limits, and DEFAULT_WINDOW_MILLIS.
        eventQueue = new EncryptedJsonColumn.Builder()
                .k1(Builder.getContext(builder))
                .k1(configProvider.getInt(DecodedStrings.text190, 42))
                .ro(configProvider.getInt(DecodedStrings.text191, 30))
                .fAw(configProvider.getInt(DecodedStrings.text192, 30))
                .k1(configProvider.k1(DecodedStrings.text193, 241664L))
                .k1(executor)
                .k1();
    }

    /**
     * Fetches the store's bucket from LocalStorage. If the first attempt throws
     * IllegalArgumentException, it is logged and the lookup runs once more; a second failure
     * propagates. Every preference read and write in this class goes through here.
     */
    @NonNull
    private LocalStorage.PrefsBucket getPrefs() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.STORE.ro());
        } catch (IllegalArgumentException e) {
            logger.logDetailed(TAG, e, Severity.bj4, false);
        }
        return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.STORE.ro());
    }

    public static String getTag() {
        return TAG;
    }

    public static ErrorLogger getLogger(ObfuscatedCore obfuscatedCore) {
        return obfuscatedCore.logger;
    }

    /**
     * Asks eventQueue.loadRecordsByOrder(4, origin) for records and uses only the first. If that
     * stub names an event id, the type-1 record with that id is merged into the estimate;
     * otherwise the stub alone is converted. Parse errors are not caught here; they reach
     * loadPredictionPair.
     */
    @Nullable
    private LocationEstimate loadPrediction(String origin) throws SerializationException, JSONException {
        List<Snapshot> records = eventQueue.loadRecordsByOrder(4, origin);

        if (records != null && !records.isEmpty()) {
            Snapshot wrapper = records.get(0);
            JSONObject json = wrapper.qZ3();
            SessionRecord stubRecord = new SessionRecord(json);
            String eventId = stubRecord.k1();

            if (eventId != null) {
                Snapshot eventWrapper = eventQueue.loadRecord(1, eventId);

                return stubRecord.toRecordWithDetails(eventWrapper);
            }

            return stubRecord.ro();
        }

        // no prediction for origin
        return null;
    }

    @Override
    public void clearAlarmQueue() {
        getPrefs().remove(ALARM_QUEUE_NAME).commit();
    }

    @Nullable
    @Override
    public ContextData getLastEvent() {
        List<Snapshot> records = eventQueue.rD(4);
        if (records != null && !records.isEmpty()) {
            Snapshot wrapper = records.get(0);
            JSONObject payload = wrapper.ro();
            try {
                return CollectedData.k1(payload.toString());
            } catch (JSONException | SerializationException e) {
                eventQueue.k1(4);
            }
        }
        return null;
    }

    /**
     * Like the other scalar getters below, a read that throws IllegalArgumentException removes the
     * key and returns the same default as an absent key (here 0). The next read then returns that
     * default without throwing.
     */
    @Override
    public int getPredictionRate() {
        try {
            return getPrefs().getInt(PREDICTION_RATE_KEY, LEVEL_ZERO);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(PREDICTION_RATE_KEY).commit();
        }
        return 0;
    }

    /**
     * "unknown" is returned both when no origin is stored and when the stored one cannot be read.
     */
    @Override
    public String getLastAlarmOrigin() {
        try {
            return getPrefs().getString(LAST_ALARM_ORIGIN_KEY, "unknown");
        } catch (IllegalArgumentException e) {
            getPrefs().remove(LAST_ALARM_ORIGIN_KEY).commit();
        }
        return "unknown";
    }

    /**
     * -1.0f is returned when no radius is stored or it cannot be read.
     */
    @Override
    public float getLastRadiusSize() {
        try {
            return getPrefs().getFloat(LAST_RADIUS_SIZE_KEY, -1.0f);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(LAST_RADIUS_SIZE_KEY).commit();
        }
        return -1.0f;
    }

    @Override
    public void clearLastAlarmOrigin() {
        getPrefs().remove(LAST_ALARM_ORIGIN_KEY).commit();
    }

    @Override
    public void clearBulkRetries() {
        getPrefs().remove(BULK_RETRIES_KEY).commit();
    }

    /**
     * Defaults to 1, not 0, when absent or unreadable.
     */
    @Override
    public int getPredictionOrigin() {
        try {
            return getPrefs().getInt(PREDICTION_ORIGIN_KEY, 1);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(PREDICTION_ORIGIN_KEY).commit();
        }
        return 1;
    }

    @Override
    public int getPipelineSize() {
        try {
            return getPrefs().getInt(PIPELINE_SIZE_KEY, DEFAULT_PIPELINE_SIZE);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(PIPELINE_SIZE_KEY).commit();
        }
        return DEFAULT_PIPELINE_SIZE;
    }

    @Override
    public long getLastChangePrediction() {
        try {
            return getPrefs().getLong(LAST_CHANGE_PREDICTION_KEY, 0l);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(LAST_CHANGE_PREDICTION_KEY).commit();
        }
        return 0;
    }

    @Nullable
    @Override
    public TieredEventCache loadBatch() {
        List<Snapshot> bulkRecords = eventQueue.CWp(2);
        if (bulkRecords != null && !bulkRecords.isEmpty()) {
            // The stored pipeline size (default 10) becomes the TieredEventCache constructor
            // argument.
            int pipelineSize = getPipelineSize();
            TieredEventCache tieredEventCache = new TieredEventCache(pipelineSize);
            ArrayList<DeviceRecord2> infoLevelZero = new ArrayList<>();
            ArrayList<DeviceRecord2> infoLevelOne = new ArrayList<>();
            ArrayList<DeviceRecord2> infoLevelTwo = new ArrayList<>();
            ArrayList<DeviceRecord2> infoLevelThree = new ArrayList<>();
            ArrayList<DeviceRecord2> infoLevelFour = new ArrayList<>();
            for (Snapshot entityWrapper : bulkRecords) {
                try {
                    DeviceStateRecord stateRecord = new DeviceStateRecord(entityWrapper.s4());
                    String eventId = stateRecord.k1();
                    Snapshot eventWrapper = eventQueue.loadRecord(1, eventId);
                    DeviceRecord2 record;
                    switch (entityWrapper.getLevel()) {
                        case LEVEL_ZERO:
                            record = stateRecord.toAppInfo(eventWrapper);
                            infoLevelZero.add(record);
                            break;
                        case 1:
                            record = stateRecord.toAppInfo(eventWrapper);
                            infoLevelOne.add(record);
                            break;
                        case LEVEL_TWO:
                            record = stateRecord.toAppInfo(eventWrapper);
                            infoLevelTwo.add(record);
                            break;
                        case 3:
                            record = stateRecord.toAppInfo(eventWrapper);
                            infoLevelThree.add(record);
                            break;
                        case 4:
                            record = stateRecord.toAppInfo(eventWrapper);
                            infoLevelFour.add(record);
                            break;
                        default:
                            break;
                    }
                } catch (SerializationException | JSONException e) {
                    continue;
                }
            }
            tieredEventCache.k1(LEVEL_ZERO, infoLevelZero);
            tieredEventCache.k1(1, infoLevelOne);
            tieredEventCache.k1(LEVEL_TWO, infoLevelTwo);
            tieredEventCache.k1(3, infoLevelThree);
            tieredEventCache.k1(4, infoLevelFour);
            return tieredEventCache;
        }
        return null;
    }

    @Nullable
    @Override
    public Integer getStandbyBucket() {
        return getPrefs().contains(STANDBY_BUCKET_KEY) ? getPrefs().getInt(STANDBY_BUCKET_KEY) : null;
    }

    @Override
    public void clearPredictionQueue() {
        eventQueue.k1(4);
    }

    @Override
    public long getLastEventTimestamp() {
        try {
            return getPrefs().getLong(LAST_EVENT_TIMESTAMP_KEY, 0l);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(LAST_EVENT_TIMESTAMP_KEY).commit();
        }
        return 0;
    }

    /**
     * Makes the same two eventQueue calls, for 2 and then 1, that storeBatch makes before writing
     * a new batch.
     */
    @Override
    public void clearPendingBatches() {
        eventQueue.ro(2);
        eventQueue.k1(1);
    }

    @Nullable
    @Override
    public ScanConfig getPredictionMode() {
        LocalStorage.PrefsBucket prefs = getPrefs();
        if (prefs.k1(PREDICTION_MODE_KEY)) {
            try {
                JSONObject json = new JSONObject(prefs.CWp(PREDICTION_MODE_KEY));
                TrackedStateRecord modeRecord = new TrackedStateRecord(json);
                return modeRecord.ro();
            } catch (JSONException | SerializationException | IllegalArgumentException e) {
                prefs.remove(PREDICTION_MODE_KEY).commit();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Wraps the throwable at Severity.bj4 and hands it to the event bus supplied on the Builder.
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        exceptionReporter.k1(new UncaughtExceptionInfo(Thread.currentThread(), e, Severity.bj4));
    }

    /**
     * Defaults to 0 when absent or unreadable.
     */
    @Override
    public int getBulkRetries() {
        try {
            return getPrefs().getInt(BULK_RETRIES_KEY, LEVEL_ZERO);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(BULK_RETRIES_KEY).commit();
        }
        return LEVEL_ZERO;
    }

    /**
     * Parses the JSON stored under key as a ConfigRecord and returns its StringPair. Returns null
     * when the key is absent, or after removing the key when its text fails to parse.
     */
    private StringPair loadRecord(String key) {
        LocalStorage.PrefsBucket prefs = getPrefs();
        if (prefs.k1(key)) {
            try {
                JSONObject json = new JSONObject(prefs.CWp(key));
                ConfigRecord baseRecord = new ConfigRecord(json);
                return baseRecord.k1();
            } catch (JSONException | SerializationException e) {
                prefs.remove(key).commit();
            }
        }
        return null;
    }

    /**
     * Builds a type-1 snapshot keyed by the data's own CWp() value and tagged with level. Callers
     * pass 1 for entries from appendRecords, 2 for the previous estimate and 3 for the current
     * one.
     */
    private Snapshot wrapPrediction(@NonNull ContextData prediction, int level) throws SerializationException {
        CollectedData scanRecord = new CollectedData(prediction);

        return new Snapshot.SnapshotBuilder()
                .k1(prediction.CWp())
                .fAw(1)
                .k1(scanRecord.bj4())
                .ro(level)
                .k1();
    }

    @Override
    public void setBulkRetries(int bulkRetries) {
        getPrefs().putInt(BULK_RETRIES_KEY, bulkRetries).commit();
    }

    @Nullable
    @Override
    public PairedTimeState loadPredictionPair() {
        try {
            LocationEstimate previous = loadPrediction("previous");
            LocationEstimate current = loadPrediction("current");
            if (current != null) {
                return new PairedTimeState.Builder()
                        .ro(previous)
                        .k1(current)
                        .k1();
            }
        } catch (SerializationException | JSONException e) {
            eventQueue.ro(4);
            eventQueue.k1(2);
            eventQueue.k1(3);
        }
        return null;
    }

    @Override
    public void setPipelineSize(int pipelineSize) {
        getPrefs().putInt(PIPELINE_SIZE_KEY, pipelineSize).commit();
    }

    /**
     * Parses each stored string into a long inside a PriorityQueue, so the head is always the
     * smallest value whatever the stored order: "300", "100" gives peek() 100. A non-numeric entry
     * throws NumberFormatException, a kind of IllegalArgumentException, so the key is removed.
     * Values parsed before that entry stay in the returned queue.
     */
    @Override
    public Queue<Long> getAlarmQueue() {
        PriorityQueue<Long> alarmQueue = new PriorityQueue<>();
        try {
            LinkedList<String> defaultValue = new LinkedList<>();
            Collection<String> stringAlarmQueue = getPrefs().getQueue(ALARM_QUEUE_NAME, defaultValue);
            for (String value : stringAlarmQueue) {
                alarmQueue.add(Long.parseLong(value));
            }
        } catch (IllegalArgumentException e) {
            getPrefs().remove(ALARM_QUEUE_NAME).commit();
        }
        return alarmQueue;
    }

    @Override
    public void setPredictionRate(int level) {
        getPrefs().putInt(PREDICTION_RATE_KEY, level).commit();
    }

    @Override
    public void setLastRadiusSize(float lastRadiusSize) {
        getPrefs().putFloat(LAST_RADIUS_SIZE_KEY, lastRadiusSize).commit();
    }

    @Override
    public void setLastChangePrediction(long timestamp) {
        getPrefs().putLong(LAST_CHANGE_PREDICTION_KEY, timestamp).commit();
    }

    @Override
    public void setPredictionOrigin(int origin) {
        getPrefs().putInt(PREDICTION_ORIGIN_KEY, origin).commit();
    }

    /**
     * Writes one snapshot to eventQueue; the snapshot already carries its own type and level.
     */
    private void storeRecord(int level, @NonNull Snapshot record) {
        eventQueue.ro(record);
    }

    /**
     * For each record, a type-2 entry keyed by the CompositeKey2 id and tagged with level is added
     * to bulkRecords, which the caller writes in one call afterwards. When appInfo.r() is true,
     * its ContextData is written at once as a type-1 record at level 1, before the batch list is
     * stored. A serialization failure stops the loop and propagates, and type-1 records already
     * written remain.
     */
    private void appendRecords(int level, List<DeviceRecord2> records, List<Snapshot> bulkRecords) throws SerializationException {
        for (DeviceRecord2 appInfo : records) {
            DeviceStateRecord infoRecord = new DeviceStateRecord(appInfo);

            String recordId = CompositeKey2.k1(appInfo).fAw();
            Snapshot bulkRecord = new Snapshot.SnapshotBuilder()
                    .k1(recordId)
                    .fAw(2)
                    .k1(level)
                    .ro(infoRecord.bj4())
                    .k1();
            bulkRecords.add(bulkRecord);

            if (appInfo.r()) {
                ContextData prediction = appInfo.EW4();
                storeRecord(1, wrapPrediction(prediction, 1));
            }
        }
    }

    @Override
    public void setLastEventTimestamp(long timestamp) {
        getPrefs().putLong(LAST_EVENT_TIMESTAMP_KEY, timestamp).commit();
    }

    /**
     * Stores the mode as JSON text. If it cannot be serialized, any earlier stored mode is removed
     * instead, so getPredictionMode then returns null.
     */
    @Override
    public void setPredictionMode(@NonNull ScanConfig predictionMode) {
        TrackedStateRecord modeRecord = new TrackedStateRecord(predictionMode);
        LocalStorage.PrefsBucket prefs = getPrefs();
        try {
            prefs.ro(PREDICTION_MODE_KEY, modeRecord.bj4().toString()).ro();
        } catch (SerializationException | IllegalArgumentException e) {
            prefs.remove(PREDICTION_MODE_KEY).commit();
        }
    }

    /**
     * Writes a type-4 snapshot tagged with origin and keyed by the clock's current count; a count
     * of 17 gives the id "17".
     */
    private void storeSnapshot(@NonNull LocationEstimate prediction, String origin) throws SerializationException {
        SessionRecord stubRecord = new SessionRecord(prediction);

        Snapshot wrapper = new Snapshot.SnapshotBuilder()
                .k1(Long.toString(clock.getCount()))
                .fAw(4)
                .fAw(stubRecord.bj4())
                .ro(origin)
                .k1();
        storeRecord(4, wrapper);
    }

    @Override
    public void enqueueEvent(@NonNull ContextData event) {
        eventQueue.k1(4);
        CollectedData scanRecord = new CollectedData(event);

        try {
            Snapshot wrapper = new Snapshot.SnapshotBuilder()
                    .k1(event.CWp())
                    .fAw(1)
                    .ro(4)
                    .k1(scanRecord.bj4())
                    .k1();
            storeRecord(1, wrapper);
        } catch (SerializationException e) {
        }
    }

    @Override
    public void storeBatch(@NonNull TieredEventCache levels) {
        eventQueue.ro(2);
        eventQueue.k1(1);
        try {
            ArrayList<Snapshot> bulkRecords = new ArrayList<>();
            appendRecords(LEVEL_ZERO, levels.ro(LEVEL_ZERO), bulkRecords);
            appendRecords(1, levels.ro(1), bulkRecords);
            appendRecords(LEVEL_TWO, levels.ro(LEVEL_TWO), bulkRecords);
            appendRecords(3, levels.ro(3), bulkRecords);
            appendRecords(4, levels.ro(4), bulkRecords);
            eventQueue.fAw(2, bulkRecords);
        } catch (SerializationException e) {
        }
    }

    @Override
    public void storePredictionPair(@NonNull PairedTimeState pair) {
        eventQueue.ro(4);
        eventQueue.k1(2);
        eventQueue.k1(3);
        try {
            LocationEstimate previous = pair.ro();
            if (previous != null) {
                storeSnapshot(previous, "previous");
                ContextData scanRecord = previous.bj4();
                if (scanRecord != null) {
                    storeRecord(1, wrapPrediction(scanRecord,  LEVEL_TWO));
                }
            }

            LocationEstimate current = pair.k1();
            storeSnapshot(current, "current");
            ContextData scanRecord = current.bj4();
            if (scanRecord != null) {
                storeRecord(1, wrapPrediction(scanRecord, 3));
            }
        } catch (SerializationException e) {
        }
    }

    @Override
    public void setStandbyBucket(Integer standbyBucket) {
        LocalStorage.PrefsBucket prefs;
        if (standbyBucket != null) {
            prefs = getPrefs().putInt(STANDBY_BUCKET_KEY, standbyBucket.intValue());
        } else {
            prefs = getPrefs().remove(STANDBY_BUCKET_KEY);
        }
        prefs.commit();
    }

    @Override
    public void setLastAlarmOrigin(String origin) {
        getPrefs().putString(LAST_ALARM_ORIGIN_KEY, origin).commit();
    }

    /**
     * Counterpart of loadRecord: stores the pair as JSON text under key, or removes the key if
     * serialization fails.
     */
    private void storeRecordAs(String key, @NonNull StringPair pair) {
        ConfigRecord record = new ConfigRecord(pair);
        LocalStorage.PrefsBucket prefs = getPrefs();
        try {
            prefs.ro(key, record.bj4().toString()).ro();
        } catch (SerializationException e) {
            prefs.remove(key).commit();
        }
    }

    @Override
    public void setAlarmQueue(Queue<Long> queue) {
        LinkedList<String> alarmQueue = new LinkedList<>();
        for (Long alarm : queue) {
            alarmQueue.add(String.valueOf(alarm));
        }
        getPrefs().putQueue(ALARM_QUEUE_NAME, alarmQueue).commit();
    }

    /**
     * Collects five dependencies without checking them. The constructor uses the context and
     * config provider at once. The clock, event bus and logger are used later by storeSnapshot,
     * uncaughtException and the database error handler.
     */
    public static class Builder {

        private Context context;
        private ErrorLogger logger;
        private RemoteConfig configProvider;
        private EventBus2 eventBus;
        private StateStore clock;

        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }

        public static EventBus2 getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static ErrorLogger getLogger(Builder builder) {
            return builder.logger;
        }

        public static RemoteConfig getConfigProvider(Builder builder) {
            return builder.configProvider;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogger(ErrorLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setConfigProvider(RemoteConfig configProvider) {
            this.configProvider = configProvider;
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

        public ObfuscatedCore build() {
            return new ObfuscatedCore(this);
        }
    }
}
