// Stands in for the risk SDK's internal service graph (AlvotiaComponents and the managers InitStages starts) that the tree leaves out.
package com.alvotia.core;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlvotiaComponents implements ServiceLocator2 {
    private static final String TAG = "AlvotiaComponents";

    public static class Component {
        private volatile boolean initialized;
        private volatile boolean started;

        public void initialize() {
            initialized = true;
        }

        public void start() {
            started = true;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public boolean isStarted() {
            return started;
        }
    }

    public static class TimestampRecorder extends Component {
        private final List<LabeledTimestamp> records = new CopyOnWriteArrayList<>();

        public void record(LabeledTimestamp timestamp) {
            records.add(timestamp);
        }
    }

    public static class ErrorReporter extends Component implements ErrorLogger {
        @Override
        public void flush() {
        }

        @Override
        public void log(String message, Throwable throwable, Module module) {
            Log.w(TAG, message + (module != null ? " (" + module.getName() + ")" : ""), throwable);
        }

        @Override
        public void logDetailed(String message, Throwable throwable, Module module, boolean asPartial) {
            log(message, throwable, module);
        }

        @Override
        public void close() {
        }
    }

    /** Delivers each published event to the listeners subscribed to its class, on the listener's channel. */
    public static class EventBus implements EventBus2 {
        private final Map<Class<? extends Describable>, List<TrackedEvent>> listeners = new ConcurrentHashMap<>();
        private final Map<String, BackgroundThread> channels = new ConcurrentHashMap<>();

        @Override
        public void initialize() {
        }

        @Override
        public void post(Describable event) {
            publish(event);
        }

        @Override
        public void shutdown() {
            for (String channel : new ArrayList<>(channels.keySet())) {
                removeChannel(channel);
            }
            listeners.clear();
        }

        @Override
        public void dispatchAll(Marker2 marker, Collection<? extends TrackedEvent> targets) {
            if (marker instanceof Describable) {
                publishTo((Describable) marker, targets);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishTo(final Describable event, Collection<? extends TrackedEvent> targets) {
            for (final TrackedEvent target : targets) {
                schedule(target.getTag(), target.getSource(), new Runnable() {
                    @Override
                    public void run() {
                        target.getHandler().accept(event);
                    }
                });
            }
        }

        @Override
        public void publish(Describable event) {
            List<TrackedEvent> targets = listeners.get(event.getClass());
            if (targets != null) {
                publishTo(event, targets);
            }
        }

        @Override
        public void subscribe(Class<? extends Describable> eventType, TrackedEvent listener) {
            List<TrackedEvent> targets = listeners.get(eventType);
            if (targets == null) {
                listeners.putIfAbsent(eventType, new CopyOnWriteArrayList<TrackedEvent>());
                targets = listeners.get(eventType);
            }
            targets.add(listener);
        }

        @Override
        public void unsubscribe(Class<? extends Describable> eventType, TrackedEvent listener) {
            List<TrackedEvent> targets = listeners.get(eventType);
            if (targets != null) {
                targets.remove(listener);
            }
        }

        @Override
        public void schedule(@NonNull String channel, @NonNull final Module severity, @NonNull final Runnable block) {
            getChannel(channel).post(new Runnable() {
                @Override
                public void run() {
                    if (!severity.isSdkSupported()) {
                        return;
                    }
                    try {
                        block.run();
                    } catch (Throwable throwable) {
                        severity.reportFailure(throwable);
                    }
                }
            });
        }

        @Override
        public void removeChannel(@NonNull String module) {
            BackgroundThread thread = channels.remove(module);
            if (thread != null) {
                thread.stop();
            }
        }

        @Override
        public synchronized BackgroundThread getChannel(@NonNull String module) {
            BackgroundThread thread = channels.get(module);
            if (thread == null) {
                thread = new BackgroundThread(module);
                thread.start();
                channels.put(module, thread);
            }
            return thread;
        }
    }

    /** The remote configuration of the risk server, which this build does not reach: every key reads its default. */
    public static class DefaultRemoteConfig implements RemoteConfig {
        private volatile TimestampedPayload lastRecord;

        @Override
        public Set<String> getStringSet(String key, Set<String> defaultValue) {
            return defaultValue;
        }

        @Override
        public double getDouble(String key, double defaultValue) {
            return defaultValue;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return defaultValue;
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return defaultValue;
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return defaultValue;
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public IntRange2 getIntRange(String key, IntRange2 defaultValue) {
            return defaultValue;
        }

        @Override
        public List<String> getStringList(String key, List<String> defaultValue) {
            return defaultValue;
        }

        @Override
        public Map<String, JSONObject> getJsonMap(String key, Map<String, JSONObject> defaultValue) {
            return defaultValue;
        }

        @Override
        public Set<IntPair2> getIntPairSet(String key, Set<IntPair2> defaultValue) {
            return defaultValue;
        }

        @Override
        public List<String> getStrings(String key, List<String> defaultValue) {
            return defaultValue;
        }

        @Override
        public Set<IntPair> getIntPairs(String key, Set<IntPair> defaultValue) {
            return defaultValue;
        }

        @Override
        public void applyRecord(TimestampedPayload record) {
            lastRecord = record;
        }
    }

    public static class CrashHandlerRegistry implements CrashHandler {
        private volatile Thread.UncaughtExceptionHandler handler;

        @Override
        public void setUncaughtHandler(Thread.UncaughtExceptionHandler handler) {
            this.handler = handler;
        }

        @Override
        public String getMessage() {
            return null;
        }

        @Override
        public String getStackTrace() {
            return null;
        }
    }

    private static final Component SESSION_MANAGER = new Component();
    private static final Component DEVICE_STATE_MANAGER = new Component();
    private static final Component DEBUG_INFO_LOGGER = new Component();
    private static final Component STARTUP_NOTIFIER = new Component();
    private static final TimestampRecorder TIMESTAMP_RECORDER = new TimestampRecorder();
    private static final Component EVENT_COLLECTOR = new Component();
    private static final Component PENDING_WORK_MANAGER = new Component();
    private static final Component EVENT_DISPATCHER = new Component();
    private static final Component EVENT_STORE = new Component();
    private static final Component EVENT_SCHEDULER = new Component();
    private static final Component EVENT_UPLOADER = new Component();
    private static final Component CONFIGURATION_MANAGER = new Component();
    private static final Component CONFIGURATION_SYNC = new Component();
    private static final Component SDK_SERVICES = new Component();
    private static final Component SDK_STATE_MANAGER = new Component();
    private static final Component SDK_SCHEDULER = new Component();
    private static final ErrorReporter ERROR_REPORTER = new ErrorReporter();
    private static final Component REMOTE_CONFIG_MANAGER = new Component();

    private final SdkComponents sdkComponents;
    private final EventBus eventBus = new EventBus();
    private final RemoteConfig remoteConfig = new DefaultRemoteConfig();
    private final CrashHandler crashHandler = new CrashHandlerRegistry();
    private final KeyValueStore keyValueStore = new SettingsStore(new PropertiesStore());
    private final EventTracker3 eventTracker;
    private final StateStore clockSource;
    private final ProcessInfoReader processInfoReader = new ProcessInfoReader();

    public AlvotiaComponents(Context context, AlvotiaOptions options, SdkComponents sdkComponents) {
        this.sdkComponents = sdkComponents;
        this.eventTracker = new SessionStore(eventBus, keyValueStore, sdkComponents.getLocationProvider());
        this.clockSource = new DeviceTimeProvider(context);
    }

    public static Component getSessionManager() {
        return SESSION_MANAGER;
    }

    public static Component getDeviceStateManager() {
        return DEVICE_STATE_MANAGER;
    }

    public static Component getDebugInfoLogger() {
        return DEBUG_INFO_LOGGER;
    }

    public static Component getStartupNotifier() {
        return STARTUP_NOTIFIER;
    }

    public static TimestampRecorder getTimestampRecorder() {
        return TIMESTAMP_RECORDER;
    }

    public static Component getEventCollector() {
        return EVENT_COLLECTOR;
    }

    public static Component getPendingWorkManager() {
        return PENDING_WORK_MANAGER;
    }

    public static Component getEventDispatcher() {
        return EVENT_DISPATCHER;
    }

    public static Component getEventStore() {
        return EVENT_STORE;
    }

    public static Component getEventScheduler() {
        return EVENT_SCHEDULER;
    }

    public static Component getEventUploader() {
        return EVENT_UPLOADER;
    }

    public static Component getConfigurationManager() {
        return CONFIGURATION_MANAGER;
    }

    public static Component getConfigurationSync() {
        return CONFIGURATION_SYNC;
    }

    public static Component getSdkServices() {
        return SDK_SERVICES;
    }

    public static Component getSdkStateManager() {
        return SDK_STATE_MANAGER;
    }

    public static Component getSdkScheduler() {
        return SDK_SCHEDULER;
    }

    public static ErrorReporter getErrorReporter() {
        return ERROR_REPORTER;
    }

    public static Component getRemoteConfigManager() {
        return REMOTE_CONFIG_MANAGER;
    }

    private static <T> T absent(Class<T> service) {
        return ProxyFactory.createProxy(service, TAG, ProxyFactory.NOT_INITIALIZED_MESSAGE);
    }

    @Override
    public Startable getStartable() {
        return absent(Startable.class);
    }

    @Override
    public Task2 getTask() {
        return absent(Task2.class);
    }

    @Override
    public RequestHandler getRequestHandler() {
        return absent(RequestHandler.class);
    }

    @Override
    public ProcessInfoReader getProcessInfoReader() {
        return processInfoReader;
    }

    @Override
    public Callback4 getCallback() {
        return absent(Callback4.class);
    }

    @Override
    public Provider getProvider() {
        return absent(Provider.class);
    }

    @Override
    public CryptoOps getCryptoOps() {
        return absent(CryptoOps.class);
    }

    @Override
    public CryptoOps getBackupCryptoOps() {
        return absent(CryptoOps.class);
    }

    @Override
    public KeyValueStore getKeyValueStore() {
        return keyValueStore;
    }

    @Override
    public ConsentStore getConsentStore() {
        return absent(ConsentStore.class);
    }

    @Override
    public EventBus2 getEventBus() {
        return eventBus;
    }

    @Override
    public CertificateStore getDeviceProvider() {
        return sdkComponents.getDeviceProvider();
    }

    @Override
    public ScheduledTaskSet getScheduledTaskSet() {
        return absent(ScheduledTaskSet.class);
    }

    @Override
    public AddressResolver3 getAddressResolver() {
        return absent(AddressResolver3.class);
    }

    @Override
    public Tracker2 getTracker() {
        return absent(Tracker2.class);
    }

    @Override
    public RuntimeInfoProvider getRuntimeInfoProvider() {
        return absent(RuntimeInfoProvider.class);
    }

    @Override
    public Lifecycle3 getLifecycle() {
        return absent(Lifecycle3.class);
    }

    @Override
    public ErrorLogger getErrorLogger() {
        return ERROR_REPORTER;
    }

    @Override
    public SdkComponents getSdkComponents() {
        return sdkComponents;
    }

    @Override
    public StateProvider getStateProvider() {
        return absent(StateProvider.class);
    }

    @Override
    public Updatable getUpdatable() {
        return absent(Updatable.class);
    }

    @Override
    public AppActionMonitor getAppActionMonitor() {
        return null;
    }

    @Override
    public Releasable getReleasable() {
        return absent(Releasable.class);
    }

    @Override
    public SourceProvider getSourceProvider() {
        return absent(SourceProvider.class);
    }

    @Override
    public ValueSource getValueSource() {
        return absent(ValueSource.class);
    }

    @Override
    public StateStore getClockSource() {
        return clockSource;
    }

    @Override
    public ConsentListener getConsentListener() {
        return absent(ConsentListener.class);
    }

    @Override
    public Releasable2 getReleasable2() {
        return absent(Releasable2.class);
    }

    @Override
    public SessionProvider getSessionProvider() {
        return absent(SessionProvider.class);
    }

    @Override
    public Action getAction() {
        return absent(Action.class);
    }

    @Override
    public PermissionGate getPermissionGate() {
        return absent(PermissionGate.class);
    }

    @Override
    public ResultListener2 getResultListener() {
        return absent(ResultListener2.class);
    }

    @Override
    public ServiceOptions getServiceOptions() {
        return absent(ServiceOptions.class);
    }

    @Override
    public EventTracker3 getEventTracker() {
        return eventTracker;
    }

    @Override
    public FeatureFlags getFeatureFlags() {
        return null;
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    public CrashHandler getCrashHandler() {
        return crashHandler;
    }
}
