package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ErrorReporter implements Thread.UncaughtExceptionHandler, ErrorLogger {
    @VisibleForTesting
    public static final String ERROR_TYPE = "error";
    public static final String TAG = LogTags.tagFor(ErrorReporter.class);
    @MarkerAnnotation
    private static final ResponseParser sharedHelper;
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("", Locale.ENGLISH);

    private final String appKey;
    private final StateStore clock;
    @VisibleForTesting
    public final TrackedEvent<UncaughtExceptionInfo> eventStream;

    private final ConsentStore config;
    @VisibleForTesting
    public PayloadFactory payloadFactory;
    private final PackageInfoSource packageStore;
    @VisibleForTesting
    public BatchUploader scheduler;
    @VisibleForTesting
    public EventDispatcher2 uploader;

    private final EventBus2 eventBus;

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        sharedHelper = new ResponseParser();
    }

    private ErrorReporter(Builder builder) {
        AppContextHolder.init(builder.getContext(builder));
        this.appKey = builder.getAppKey(builder);
        this.clock = builder.getClock(builder);
        this.config = builder.getConfig(builder);
        this.eventBus = builder.getEventBus(builder);
        this.packageStore = builder.getPackageStore(builder);
        ErrorHandler2 emptyCallback = new ErrorHandler2() {
            @Override
            public void onError(Throwable e) {
            }
        };
        AsyncReportFacade apiClient = new ClientBuilder()
                .setContext(builder.getContext(builder))
                .setSettings(builder.getSessionStore(builder))
                .setStorage(builder.getStorage(builder))
                .setExceptionHandler(this)
                .setEnabled(false)
                .build();
        BytesRequest errorTask = new BytesRequest.Builder()
                .withContext(builder.getContext(builder))
                .withConfig(sharedHelper)
                .withRetryPolicy(builder.getEventSource(builder))
                .withStore(builder.getTransport(builder))
                .withPayload(emptyCallback)
                .build();
        Uploader reportBuilder = new Uploader();
        this.uploader = new EventDispatcher2.Builder()
                .withContext(builder.getContext(builder))
                .withSettings(builder.getSessionStore(builder))
                .withPayloadBuilder(reportBuilder)
                .withUploader(errorTask)
                .withUncaughtHandler(this)
                .withApiConfig(builder.getStorage(builder))
                .withRemoteConfig(builder.getPreferences(builder))
                .withPriorityProvider(builder.getCrashReporter(builder))
                .build();
        this.scheduler = new BatchUploader.Builder()
                .setContext(builder.getContext(builder))
                .setScheduler(builder.getClientInfo(builder))
                .setSettings(builder.getSessionStore(builder))
                .setTaskRunner(this.uploader)
                .setTransport(apiClient)
                .setDispatcher(builder.getEventBus(builder))
                .build();
        this.payloadFactory = new PayloadFactory();
        this.eventStream = new TrackedEvent<>(
                InitStages.ERROR_UPLOAD, ErrorReporter.class.getName(),
                new Handler2<UncaughtExceptionInfo>() {
                    @Override
                    public void accept(UncaughtExceptionInfo errorEvent) {
                        ErrorReporter.this.logDetailed(
                                TAG,
                                errorEvent.getThrowable(),
                                errorEvent.getConfig(),
                                errorEvent.isHandled());
                    }
                });
    }

    public static class Builder {
        private ConsentStore config;
        private RequestHandler transport;
        private ServiceOptions eventSource;
        private CrashHandler crashReporter;
        private SyncScheduler clientInfo;
        private ResultInfo storage;
        private Context context;
        private String appKey;
        private CollectorConfig sessionStore;
        private PackageInfoSource packageStore;
        private StateStore clock;
        private EventBus2 eventBus;
        private RemoteConfig preferences;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTransport(RequestHandler transport) {
            this.transport = transport;
            return this;
        }

        public Builder setPreferences(RemoteConfig preferences) {
            this.preferences = preferences;
            return this;
        }

        public Builder setConfig(ConsentStore config) {
            this.config = config;
            return this;
        }

        public Builder setClientInfo(SyncScheduler clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Builder setStorage(ResultInfo apiConfig) {
            this.storage = apiConfig;
            return this;
        }

        public Builder setSessionStore(CollectorConfig sessionStore) {
            this.sessionStore = sessionStore;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setEventSource(ServiceOptions eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder setPackageStore(PackageInfoSource packageStore) {
            this.packageStore = packageStore;
            return this;
        }

        public Builder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder setCrashReporter(CrashHandler crashReporter) {
            this.crashReporter = crashReporter;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ErrorReporter build() {
            return new ErrorReporter(this, null);
        }

        public static Context getContext(Builder $this) {
            return $this.context;
        }

        public static RequestHandler getTransport(Builder $this) {
            return $this.transport;
        }

        public static ConsentStore getConfig(Builder $this) {
            return $this.config;
        }

        public static CollectorConfig getSessionStore(Builder $this) {
            return $this.sessionStore;
        }

        public static EventBus2 getEventBus(Builder $this) {
            return $this.eventBus;
        }

        public static ServiceOptions getEventSource(Builder $this) {
            return $this.eventSource;
        }

        public static PackageInfoSource getPackageStore(Builder $this) {
            return $this.packageStore;
        }

        public static StateStore getClock(Builder $this) {
            return $this.clock;
        }

        public static RemoteConfig getPreferences(Builder $this) {
            return $this.preferences;
        }

        public static CrashHandler getCrashReporter(Builder $this) {
            return $this.crashReporter;
        }

        public static ResultInfo getStorage(Builder $this) {
            return $this.storage;
        }

        public static String getAppKey(Builder $this) {
            return $this.appKey;
        }

        public static SyncScheduler getClientInfo(Builder $this) {
            return $this.clientInfo;
        }
    }

    public static StateStore getClock(ErrorReporter $this) {
        return $this.clock;
    }

    private static String formatStackTrace(Throwable th) {
        StringWriter errors = new StringWriter();
        th.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        InitStages.ERROR_UPLOAD.tryDisable();
    }

    public ErrorReporter(Builder builder, ErrorReporterMarker marker) {
        this(builder);
    }

    public static Map buildParamsFor(ErrorReporter $this, String tag, Module module, long timestamp, String exceptionDescription, String stackTrace) {
        return $this.buildErrorParams(tag, module, timestamp, exceptionDescription, stackTrace);
    }

    public static void dispatchError(ErrorReporter $this, String tag, Throwable throwable, Module module, boolean asPartial) {
        $this.uploadError(tag, throwable, module, asPartial);
    }

    @Override
    public void logDetailed(
            final String tag,
            final Throwable throwable,
            final Module module,
            final boolean asPartial
    ) {
        try {
            LogTags.logCriticalError(tag, throwable);
        } catch (Throwable th) {
        }

        TaskBuilder.newBuilder()
                .setExecutor(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() throws SdkException {
                        if (!module.isSdkSupported()) {
                            throw new SdkException("Invalid module");
                        }
                        if (asPartial) {
                            module.disable();
                        }
                        if (!SdkInfo.isEnabled()) {
                            throw new SdkException("Environment state may be Production.");
                        }
                        ErrorReporter.dispatchError(ErrorReporter.this, tag, throwable, module, asPartial);
                    }
                })
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable th) {
                    }
                })
                .execute();
    }

    @Override
    public void log(String tag, Throwable throwable, Module module) {
        logDetailed(tag, throwable, module, true);
    }

    public static String describeError(Throwable t) {
        return formatStackTrace(t);
    }

    private void uploadError(final String tag, final Throwable throwable, final Module module, final boolean asPartial) {
        TaskBuilder.newBuilder().setExecutor(ThreadPools.getBackgroundPool()).addStep(new ThrowingTask() {
            @Override
            public void execute() throws SdkException {
                if (!InitStages.ERROR_UPLOAD.isSdkSupported()) {
                    throw new SdkException("Invalid ERROR_UPLOAD module");
                }
                long timestamp = ErrorReporter.getClock(ErrorReporter.this).getCount();
                Map errorParams = ErrorReporter.buildParamsFor(ErrorReporter.this, tag, module, timestamp, SdkException.describeThrowable(throwable), ErrorReporter.describeError(throwable));
                Options requestHandlingOptions = new Options.Builder().setStrict(true).setVerbose(true).build();
                ErrorReporter errorReporter = ErrorReporter.this;
                errorReporter.scheduler.upload(errorReporter.payloadFactory.createPayload(Long.valueOf(timestamp), errorParams, ErrorReporter.ERROR_TYPE), requestHandlingOptions);
            }
        }).setOnFailure(new ErrorHandler() {
            @Override
            public void onError(Throwable th2) {
            }
        }).execute();
    }

    @Override
    public synchronized void flush() {
        try {
            this.scheduler.pause();
        } catch (Throwable th) {
        }
    }

    @Override
    public void close() {
        try {
            this.eventBus.unsubscribe(UncaughtExceptionInfo.class, this.eventStream);
            this.scheduler.register();
        } catch (Throwable th) {
        }
    }

    private Map<String, Serializable> buildErrorParams(
            String tag,
            Module module,
            long timestamp,
            String exceptionDescription,
            String stackTrace
    ) {
        Map<String, Serializable> params = new HashMap<>();
        params.put(StringConstants3.constant01, StringConstants3.constant02);
        params.put(StringConstants3.constant11, AppContextHolder.getAppContext().getPackageName());
        params.put(StringConstants3.constant10, 63301);
        params.put(StringConstants3.constant03, DATE_FORMAT.format(new Date(timestamp)));
        params.put(StringConstants3.constant04, timestamp);
        params.put(StringConstants3.constant05, this.clock.getKey());
        params.put(StringConstants3.constant15, tag.replace(' ', '_').replace('\t', '_'));
        params.put(StringConstants3.constant19, exceptionDescription);
        params.put(StringConstants3.constant20, stackTrace);
        params.put(StringConstants3.constant12, String.valueOf(module));
        params.put(StringConstants3.constant13, StringConstants3.constant14);
        params.put(StringConstants3.constant16, this.appKey);
        addDeviceFields(params);
        addAppInfo(params);
        return params;
    }

    private void addAppInfo(Map<String, Serializable> params) {
        String versionName = null;
        Integer versionCode = null;
        AppPackageInfo appInfo = this.packageStore.getCurrentPackageInfo();
        if (appInfo != null) {
            versionName = appInfo.getVersionName();
            versionCode = appInfo.getVersionCode();
        }
        MapUtils.putIfNotNull(params, ConfigKeys7.keyTenth, versionName);
        MapUtils.putIfNotNull(params, ConfigKeys7.keyNinth, versionCode);
    }

    private void addDeviceFields(Map<String, Serializable> params) {
        params.put(StringConstants3.constant09, DeviceUtils.ROOT_KEY);
        params.put(StringConstants3.constant08, String.valueOf(DeviceUtils.sdkInt));
        params.put(StringConstants3.constant06, DeviceUtils.SECONDARY_KEY);
        params.put(StringConstants3.constant07, DeviceUtils.TERTIARY_KEY);
        params.put(StringConstants3.constant18, DeviceUtils.getOrCreateInstallId(AppContextHolder.getAppContext()));
        if (this.config.hasConsent()) {
            params.put(StringConstants3.constant17, DeviceUtils.readStoredValue(AppContextHolder.getAppContext()));
        }
    }
}
