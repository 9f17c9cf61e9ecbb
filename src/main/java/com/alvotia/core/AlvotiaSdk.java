/*
 * Starts the SDK's registered modules, either directly or through a background start that first
 * checks the enabled state and resolves options. All initialize overloads except the one taking
 * only options funnel into initializeInternal. That method registers the lifecycle monitor on the
 * caller's thread, then queues the rest on the async executor. The queued task applies options
 * through OptionsManager and sets up the installation id. If an app id is found, it calls the
 * options overload, which walks every SdkRegistry type through startModule before setting
 * initialized. The static initialized and initStarted fields are shared by all callers, and
 * listeners learn the outcome through notifyListener.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;
import com.alvotia.AlvotiaOptions;

import java.util.concurrent.atomic.AtomicBoolean;

public class AlvotiaSdk {
    private static final String TAG = LogTags.tagFor(AlvotiaSdk.class);
    /**
     * Set only by startModules, and only after every registered module has started. The queued
     * task reads it to skip a repeat setup, and notifyListener2 reads it to choose between onStart
     * and onStop.
     */
    private static boolean initialized = false;
    /**
     * Guards the one-time recording of how long initializeInternal took to queue its work;
     * compareAndSet lets only the first caller across threads store that duration.
     */
    private final static AtomicBoolean initStarted = new AtomicBoolean(false);

    public static void initialize(@NonNull Context context) {
        initializeInternal(context, null, false, null);
    }

    /**
     * Runs each module's plain initializer with the application context. A Throwable ends the loop
     * and is swallowed, so any later modules are skipped without a log.
     */
    private static void initializeAllModules(Context context) {
        try {
            SdkRegistry registry = SdkRegistry.getInstance();
            for (SdkRegistry.SdkType type : registry.getTypes())
                initializeModule(context.getApplicationContext(), type);
        } catch (Throwable e) {
        }
    }

    public static void initializeModules(Context context) {
        initializeAllModules(context);
    }

    /**
     * Turns the enabled state off before queueing. While it stays off, an initializeInternal task
     * that runs afterwards only calls onStop. Modules get the plain initialize path rather than
     * initializeWithOptions, and initialized is not set here.
     */
    public static void initializeInBackground(final Context context) {
        EnabledState.setEnabled(false);
        final Context appContext = context.getApplicationContext();
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getAsyncExecutor())
                .then(new ThrowingTask() {
                    @Override
                    public void execute() {
                        initializeModules(appContext);
                    }
                })
                .execute();
    }

    /**
     * Starts modules on the calling thread with the given options, skipping the enabled check and
     * option resolution done by initializeInternal. The queued task reaches this method once an
     * app id is found.
     */
    public static void initialize(Context context, AlvotiaOptions options) {
        startModules(context, options);
    }

    public static void initialize(
            @NonNull Context context,
            @NonNull AlvotiaOptions options,
            boolean isEnabled) {
        initializeInternal(context, options, isEnabled, null);
    }

    public static boolean isSdkEnabled() {
        return EnabledState.isEnabled();
    }

    /**
     * Captures the wall-clock time and elapsedRealtime before queueing. The session end and the
     * initStarted duration therefore refer to the moment of the call, not to when the executor
     * runs the task.
     */
    private static void initializeInternal(
            @NonNull final Context context,
            @Nullable final AlvotiaOptions options,
            final boolean isEnabled,
            @Nullable final EventCallback listener) {
        try {
            final long currentTime = System.currentTimeMillis();
            final long bootTime = SystemClock.elapsedRealtime();
            final Context appContext = context.getApplicationContext();
            // Runs synchronously with the caller's context, before any background work is queued.
            ActivityLifecycleMonitor.getInstance().register(context);
            TaskBuilder.newBuilder()
                    .setScheduler(ThreadPools.getAsyncExecutor())
                    .then(new ThrowingTask() {
                        @Override
                        public void execute() {
                            // There are three outcomes. When disabled, the listener gets onStop
                            // only. When already initialized, it gets the id and the final
                            // notification again without any setup being redone. Otherwise the
                            // full setup below runs.
                            if (!EnabledState.isEnabled()) {
                                Logger2.logVerbose("Alvotia SDK is disabled and " +
                                        "won't auto initialize from any method call except Alvotia.init(). " +
                                        "Please explicitly call InLoco.init() to re-enable the SDK");
                                if (listener != null) listener.onStop();
                            } else if (initialized) {
                                if (listener != null) {
                                    listener.onMessage(InstallationIdCache.getInstance().getId());
                                    notifyListener(listener);
                                }
                            } else {
                                SessionTimestamps.getInstance()
                                        .setEnd(currentTime);
                                RegionConfigManager.getInstance().init(context);
                                InstallTimeTracker.getInstance(context).track();
                                // Options are resolved even when options is null, as from
                                // initialize(Context). A null result still initializes the
                                // installation id, with a null app id.
                                AlvotiaOptions configOptions =
                                        OptionsManager.getInstance(appContext)
                                                .applyOptions(options, isEnabled);
                                String appId = configOptions != null ? configOptions.getAppId() : null;

                                InstallationIdCache.getInstance().initId(appId);
                                if (listener != null) {
                                    listener.onMessage(InstallationIdCache.getInstance().getId());
                                }
                                // With no app id nothing is started, so initialized stays false
                                // and the notification below reports onStop.
                                if (configOptions == null || configOptions.getAppId() == null) {
                                    Logger2.logError("App ID not found. Please check if it is " +
                                            "present in the alvotia.xml file");
                                } else {
                                    SharedState.getInstance()
                                            .setFlag(configOptions.isInstalledAppsCollectionEnabled());

                                    initialize(appContext, configOptions);
                                }
                                // Reached whether or not an app id was found; the listener gets
                                // onStart only if startModules finished every module.
                                notifyListener(listener);
                            }
                        }
                    })
                    .setUncaughtHandler(InitStages.MAIN)
                    .execute();
            // Only the first call in the process stores the time from bootTime to this point:
            // entering at 10,000 ms elapsed and reaching here at 10,012 stores 12.
            if (initStarted.compareAndSet(false, true)) {
                long duration = SystemClock.elapsedRealtime() - bootTime;
                SessionTimestamps.getInstance().setStart(duration);
            }
        } catch (Throwable e) {
            Logger2.logWarningWithCause("Failed to initialize Alvotia SDK", e);
            if (listener != null) {
                TaskBuilder.newBuilder()
                        .setScheduler(ThreadPools.getAsyncExecutor())
                        .then(new ThrowingTask() {
                            @Override
                            public void execute() {
                                listener.onStop();
                            }
                        })
                        .execute();
            }
        }
    }

    public static void initialize(@NonNull Context context, @Nullable EventCallback listener) {
        initializeInternal(context, null, false, listener);
    }

    /**
     * A missing descriptor or initializer is skipped without error.
     */
    private static void initializeModule(Context context, SdkRegistry.SdkType type) {
        SdkRegistry registry = SdkRegistry.getInstance();
        ModuleInfo info = registry.getDescriptor(type);
        if (info != null) {
            ModuleInitializer initializer = info.getInitializer();
            if (initializer != null)
                initializer.initialize(context);
        }
    }

    /**
     * Any Throwable from the listener is logged and not rethrown, so a failing callback cannot
     * break the caller.
     */
    private static void notifyListener2(EventCallback listener) {
        if (listener == null) return;
        try {
            if (initialized) listener.onStart();
            else listener.onStop();
        } catch (Throwable e) {
            Logger2.logErrorWithCause("Could not complete operation", e);
        }
    }

    public static void notifyListener(EventCallback listener) {
        notifyListener2(listener);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Missing manifest components are only logged; the module's initializer still runs with the
     * options.
     */
    private static void startModule(SdkRegistry.SdkType type, Context context,
                                    @NonNull AlvotiaOptions options) {
        SdkRegistry registry = SdkRegistry.getInstance();
        ModuleInfo info = registry.getDescriptor(type);
        if (info != null) {
            ApiClientProvider client = ApiClientProvider.getInstance(context);
            if (!client.hasPermissions(info.getRequiredComponents()))
                Logger2.logVerbose(StringBuilderFactory.newBuilder("Missing required manifest components for ")
                        .append(info.getDescription())
                        .append(".")
                        .toString());
            ModuleInitializer initializer = info.getInitializer();
            if (initializer != null)
                initializer.initializeWithOptions(context, options);
        }
    }

    /**
     * initialized is set only when every module starts without throwing. On a Throwable the
     * remaining modules are skipped, the message is logged, and the error is passed to
     * InitStages.MAIN with the current thread.
     */
    private static void startModules(@NonNull Context context,
                                     @NonNull AlvotiaOptions options) {
        try {
            SdkRegistry registry = SdkRegistry.getInstance();
            for (SdkRegistry.SdkType type : registry.getTypes())
                startModule(type, context.getApplicationContext(), options);
            initialized = true;
        } catch (Throwable e) {
            Logger2.logError(StringBuilderFactory.newBuilder("Alvotia SDK Initialization error: ")
                    .append(e.getMessage())
                    .toString());
            InitStages.MAIN.uncaughtException(Thread.currentThread(), e);
        }
    }
}
