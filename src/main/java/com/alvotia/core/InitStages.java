/*
 * Builds a fixed graph of named startup stages as static singletons, each an InitStage handed the
 * stages it depends on: MAIN has none, and SDK depends on every other stage. Most stages fill in
 * Module hooks, where onInitialize sets up the components the stage owns through AlvotiaComponents
 * and onStart starts them. The SDK stage also times the run. InitStage failures are logged through
 * ServiceLocator4's error logger against the SDK stage, and either a MAIN failure or a missing
 * application ID disables SDK. runStages puts the listed stages back to enabled and clears their
 * ready state.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.alvotia.AlvotiaOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class InitStages {
    private static final boolean ENABLED = true;
    private static final String TAG = LogTags.tagFor(InitStages.class);
    /**
     * Static fields initialize in textual order, so each stage must stay declared after the stages
     * passed to its builder. Moving one above a dependency would put null into that dependency
     * array.
     */
    public static final InitStage MAIN = buildMainStage();
    public static final InitStage STREAM = buildStreamStage(MAIN);
    public static final InitStage REMOTE_CONFIGURATION = buildRemoteConfigStage(MAIN, STREAM);
    public static final InitStage CONFIGURATION = buildConfigurationStage(MAIN, STREAM, REMOTE_CONFIGURATION);
    public static final InitStage ERROR_UPLOAD = buildErrorUploadStage(MAIN, STREAM, CONFIGURATION);
    public static final InitStage EVENTS = buildEventsStage(MAIN, STREAM, CONFIGURATION);
    public static final InitStage SDK = buildSdkStage(MAIN, STREAM, REMOTE_CONFIGURATION, CONFIGURATION, ERROR_UPLOAD, EVENTS);
    /**
     * Wrapped in an ArrayList, so the list itself is mutable. runStages walks it in this order.
     */
    public static final List<InitStage> ALL_STAGES = new ArrayList<>(Arrays.asList(new InitStage[]{MAIN, STREAM, REMOTE_CONFIGURATION, ERROR_UPLOAD, EVENTS, SDK}));

    /**
     * A Module that also serves as a thread's uncaught-exception handler. Its constructor is
     * private, so stages come only from the builders in this class.
     */
    public static class InitStage extends Module implements Thread.UncaughtExceptionHandler {
        private InitStage(String name, InitStage... dependencies) {
            super(name, dependencies);
        }

        // Any stage other than the SDK stage also requires the SDK stage to be supported.
        @Override
        public boolean isSdkSupported() {
            // SDK checks only the base result, because skipping the recursive call for it keeps
            // SDK from asking itself forever. For example, STREAM with a base result of true,
            // while SDK's base result is false, yields false.
            InitStage sdkStage = InitStages.SDK;
            return equals(sdkStage) ? super.isSdkSupported() : super.isSdkSupported() && sdkStage.isSdkSupported();
        }

        /**
         * Ignores any caller-supplied options, takes whatever OptionsManager holds for this
         * context, then runs the normal Module initialize.
         */
        public void startWithDefaultOptions(Context context) {
            super.initialize(context, OptionsManager.getInstance(context).getOptions());
        }

        @Override
        public void uncaughtException(@NonNull Thread thread, @NonNull Throwable th) {
            // Each uncaught exception routed here is logged under this class's tag and charged to
            // SDK, whichever stage was installed as the handler.
            ServiceLocator4.getErrorLogger().log(InitStages.getLogTag(), th, InitStages.SDK);
        }

        @Override
        public void initialize(Context context, AlvotiaOptions alvotiaOptions) {
            super.initialize(context, alvotiaOptions);
        }

        @Override
        public void reportFailure(Throwable th) {
            // Base failure handling runs first, then the same logging that uncaught exceptions
            // get.
            super.reportFailure(th);
            ServiceLocator4.getErrorLogger().log(InitStages.getLogTag(), th, InitStages.SDK);
        }
    }

    private static InitStage buildStreamStage(InitStage... dependencies) {
        return new InitStage("Common - Stream", dependencies);
    }

    /**
     * MAIN is built with no dependencies.
     */
    private static InitStage buildMainStage(InitStage... dependencies) {
        return new InitStage("Common - Main", dependencies) {
            @Override
            public void onInitialize(Context context, AlvotiaOptions alvotiaOptions) {
                AlvotiaComponents.getSessionManager().initialize();
                AlvotiaComponents.getDeviceStateManager().initialize();
                // The debug info logger and the installation ID message only happen when logging
                // is enabled in the options. The ID line is skipped when
                // FeatureFlags.isNullOrEmpty reports the ID.
                if (alvotiaOptions.isLogEnabled()) {
                    AlvotiaComponents.getDebugInfoLogger().initialize();
                    String id = InstallationIdCache.getInstance().getId();
                    if (!FeatureFlags.isNullOrEmpty(id)) {
                        Logger2.logMessage("Installation Id: " + id);
                    }
                }
                AlvotiaComponents.getStartupNotifier().initialize();
            }

            @Override
            public void reportFailure(Throwable th) {
                super.reportFailure(th);
                // A failure here disables SDK as well, in addition to the logging done by
                // InitStage.reportFailure.
                InitStages.SDK.disable();
            }

            @Override
            public void onStart(Context context, AlvotiaOptions alvotiaOptions) {
                AppContextHolder.init(context);
                DeviceUtils.recordCode();
                SdkInfo.setSdkEnabled(alvotiaOptions.isLogEnabled());
                SdkPrefs.saveSdkVersion(context, SdkInfo.VERSION_CODE);
                LegacyMigrations.migrateLegacyConfigs(context);
                ServiceContainer2 serviceContainer = new ServiceContainer2.Builder().setContext(context).build();
                // Components are registered with ServiceLocator4 here, before the ServiceLocator4
                // getters further down in this method are called.
                ServiceLocator4.setServices(new AlvotiaComponents(context, alvotiaOptions, serviceContainer));
                Logger2.logToContext(context, "Alvotia SDK 6.33.1 is running");
                // A missing ID disables SDK, while an ID that fails matchesPattern is only logged.
                // In both cases the rest of onStart still runs, because neither branch returns.
                if (FeatureFlags.isNullOrEmpty(alvotiaOptions.getAppId())) {
                    Logger2.logError("Error: Alvotia.init(...) called without application ID. You must call Alvotia.init(...) with a valid application ID on the AlvotiaOptions or the alvotia.xml file in order to correctly initialize the Alvotia SDK.");
                    InitStages.SDK.disable();
                } else if (!FeatureFlags.matchesPattern(alvotiaOptions.getAppId())) {
                    Logger2.logError("Error: Invalid application ID. You must call Alvotia.init(...) with a valid application ID on the AlvotiaOptions or the alvotia.xml file");
                }
                RemoteConfig remoteConfig = ServiceLocator4.getRemoteConfig();
                ScanCallbacks scanCallbacks = ServiceLocator4.getScanCallbacks();
                // Passes true as the fallback when reading the async-apply flag. The result is
                // copied into LocalStorage before the wakeup is scheduled and before the scan
                // callbacks see the remote config.
                boolean asyncApply = remoteConfig.getBoolean(DecodedStrings.ASYNC_APPLY_KEY, true);
                LocalStorage.getInstance(context).setAsyncApply(asyncApply);
                BackgroundWakeup.scheduleWakeup(ServiceLocator4.getPackageInfoSource(), alvotiaOptions, remoteConfig);
                scanCallbacks.onEvent(remoteConfig);
                scanCallbacks.onReset();
                AlvotiaComponents.getTimestampRecorder().start();
                AlvotiaComponents.getEventCollector().start();
                AlvotiaComponents.getPendingWorkManager().start();
            }
        };
    }

    private static InitStage buildEventsStage(InitStage... dependencies) {
        return new InitStage("Common - Events", dependencies) {
            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getEventDispatcher().initialize();
                AlvotiaComponents.getEventCollector().initialize();
                AlvotiaComponents.getEventStore().initialize();
                AlvotiaComponents.getEventScheduler().initialize();
                // getName() here resolves to the enclosing EVENTS stage, because
                // Thread.UncaughtExceptionHandler declares no such method. Crashes caught by this
                // handler are charged to EVENTS, not SDK.
                ServiceLocator4.getCrashHandler().setUncaughtHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable th) {
                        ServiceLocator4.getErrorLogger().log(getName(), th, InitStages.EVENTS);
                    }
                });
            }

            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getEventDispatcher().start();
                AlvotiaComponents.getEventUploader().start();
            }
        };
    }

    private static InitStage buildConfigurationStage(InitStage... dependencies) {
        return new InitStage("Common - Configuration", dependencies) {
            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getConfigurationManager().initialize();
            }

            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getConfigurationManager().start();
                AlvotiaComponents.getConfigurationSync().start();
            }
        };
    }

    private static InitStage buildSdkStage(InitStage... dependencies) {
        return new InitStage("Common - Sdk", dependencies) {
            // Records whether onPrepare ran on the main thread. The value is copied into the
            // recorded timestamp as its enabled flag.
            private boolean mainThread;
            // Started in onPrepare, read in onInitialized and paused in onStarted. It belongs to
            // the single SDK stage instance.
            private final Stopwatch stopwatch = new Stopwatch();

            @Override
            public void onPrepare() {
                this.stopwatch.start();
                this.mainThread = FeatureFlags.isMainThread();
            }

            @Override
            public void onInitialized() {
                // Records the stopwatch reading taken since onPrepare, under the label
                // KeyConstants.FOURTH_KEY. onPrepare must have run first for the reading to cover
                // the stage's work.
                AlvotiaComponents.getTimestampRecorder().record(new LabeledTimestamp.Builder().setTimestamp(this.stopwatch.getElapsedMillis()).setEnabled(this.mainThread).setLabel(KeyConstants.FOURTH_KEY).build());
            }

            @Override
            public void onStarted() {
                // Pausing here stops the count once the stage has started, after the timestamp was
                // already recorded in onInitialized.
                this.stopwatch.pause();
            }

            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getSdkServices().initialize();
                AlvotiaComponents.getSdkStateManager().initialize();
                AlvotiaComponents.getSdkScheduler().initialize();
            }
        };
    }

    /**
     * The error reporter is initialized in onInitialize and started in onStart. Its declared
     * dependencies are MAIN, STREAM and CONFIGURATION.
     */
    private static InitStage buildErrorUploadStage(InitStage... dependencies) {
        return new InitStage("Common - Error Upload", dependencies) {
            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getErrorReporter().initialize();
            }

            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getErrorReporter().start();
            }
        };
    }

    /**
     * The remote config manager is initialized in onInitialize and started in onStart. Its
     * declared dependencies are MAIN and STREAM.
     */
    private static InitStage buildRemoteConfigStage(InitStage... dependencies) {
        return new InitStage("Common - Remote Configuration", dependencies) {
            @Override
            public void onInitialize(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getRemoteConfigManager().initialize();
            }

            @Override
            public void onStart(Context context, AlvotiaOptions options) {
                AlvotiaComponents.getRemoteConfigManager().start();
            }
        };
    }

    public static String getLogTag() {
        return TAG;
    }

    @VisibleForTesting
    public static void runStages() {
        Iterator<InitStage> it = ALL_STAGES.iterator();
        while (it.hasNext()) {
            InitStage initStage = it.next();
            initStage.enable();
            initStage.clearReady();
        }
    }
}
