package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

import java.security.SecureRandom;

public final class ServiceContainer implements ServiceLocator3 {

    private final SdkComponents host;

    private final TimeSource eventRouter;
    private final SessionProvider2 locationProvider;
    private final EventReporter permissionChecker;
    private final StateProvider2 ruleEngine;
    private final Lifecycle6 eventSink;
    private final LocalSwitch networkInfo;
    private final ValueProvider clock;
    private final LocationChecks identityCollector;
    private final EventListener pollingController;
    private final Lifecycle5 heartbeat;
    private final CollectionStore sessionProvider;
    private final NetworkSnapshot appState;
    private final Lifecycle2 submitter;
    private final Lifecycle4 collector;
    private final EventSink2 uploader;
    private final GeoSink sensorCollector;
    private final Scheduler2 wifiInfo;
    private final EventSink scanController;
    private final ReadingProvider batteryProvider;
    private final Callback4 tracker;
    private final Callback3 scheduler;
    private final ResultCallback registry;
    private final Flushable callbackRegistry;
    private final Task4 configStore;
    private final Closeable2 workManager;
    private final ResultHolder networkMonitor;
    private final LocationManagerWrapper deviceSettings;

    private static final boolean featureEnabled = true;

    public ServiceContainer(Context ctx, AlvotiaOptions settings, SdkComponents host) {
        this.host = host;

        EventBus2 bus = ServiceLocator4.getEventBus();
        ErrorLogger logger = ServiceLocator4.getErrorLogger();
        SessionProvider alvotiaProvider = ServiceLocator4.getSessionProvider();
        ConsentStore consentStore = ServiceLocator4.getConsentStore();
        RequestHandler remoteController = ServiceLocator4.getRequestHandler();
        StateStore identityProvider = ServiceLocator4.getStateStore();
        ServiceOptions serviceOptions = ServiceLocator4.getServiceOptions();
        PackageInfoSource packageInfoSourceRef = ServiceLocator4.getPackageInfoSource();
        ValueSource systemTimeMillis = ServiceLocator4.getValueSource();
        FeatureFlags featureFlags = ServiceLocator4.getFeatureFlags();
        CrashHandler diagnosticsManager = ServiceLocator4.getCrashHandler();
        ResultListener2 permissionManager = ServiceLocator4.getResultListener();
        PermissionGate permissionReporter = ServiceLocator4.getPermissionGate();
        RemoteConfig configManager = ServiceLocator4.getRemoteConfig();
        SourceProvider fileHashInfoProvider = ServiceLocator4.getSourceProvider();
        StateProvider environmentChecker = ServiceLocator4.getStateProvider();
        SessionTimestamps sdkSessionHolder = SessionTimestamps.getInstance();
        ProcessInfoReader appProcessInfoProvider = ServiceLocator4.getProcessInfoReader();

        LocationHelper locationHelper = new LocationHelper();

        var accessibilityServiceProvider = new AccessibilityServiceProvider(ctx);
        var deviceInfoCollector = new InstalledPackagesCollector(packageInfoSourceRef, accessibilityServiceProvider, configManager, SharedState.getInstance());
        var rankedEventsBuilder = new RankedEventsBuilder(deviceInfoCollector);
        ShellExecutor shellExecutor = new ShellExecutor(Runtime.getRuntime());
        ChangeDetector changeDetector = new ChangeDetector(new ProbeFactory(), shellExecutor);
        KeyAttestor keyAttestor = new KeyAttestor(ctx, getHost().getDeviceProvider());

        SignalCollector signalCollector = new SignalCollector.Builder()
                .setContext(ctx)
                .setPackageInfoSource(packageInfoSourceRef)
                .setStateProvider(environmentChecker)
                .setRemoteConfig(configManager)
                .setRankedEventsBuilder(rankedEventsBuilder)
                .setStateStore(identityProvider)
                .setSourceProvider(fileHashInfoProvider)

                .setClassChecker(new ClassChecker())
                .setPortChecker(new PortAvailabilityChecker())
                .setStringLookup(new ReflectiveStringLookup())
                .setAccessibilityProvider(new AccessibilityServiceProvider(ctx))
                .setLocationFactory(new LocationFactory())
                .setSecureRandom(new SecureRandom())
                .setShellExecutor(shellExecutor)
                .setChangeDetector(changeDetector)
                .setAdIdProvider(new AdIdProvider(ctx))
                .setMockLocationChecker(new MockLocationChecker(ctx))
                .setAppSetIdFetcher(new AppSetIdFetcher(ctx))
                .setReaderFactory(new ReaderFactory())
                .setFirstLineReader(new FirstLineReader())
                .setKeyAttestor(keyAttestor)
                .setSecretProvider(new LazySecretProvider(shellExecutor))
                .setProcessInfoReader(appProcessInfoProvider)
                .setNetworkAddressCollector(new NetworkAddressCollector())
                .setSharedState(SharedState.getInstance())
                .setFileNameScanner(new FileNameScanner())
                .setTaskRunner(new TaskRunner())
                .setFlagReader(new FlagReader(packageInfoSourceRef))
                .setLocationHelper(locationHelper)
                .build();

        eventRouter = new MockLocationDetector.Builder()
                .withSignalCollector(signalCollector)
                .withContext(ctx)
                .withPropertyReader(configManager)
                .withMockChecker(locationHelper)
                .build();
        ScanCallbacks scanCallbacks = host.getLocationProvider();
        DeviceStateCache stateCache = new DeviceStateCache(ctx);
        RequestFactory2 requestBatcher = new RequestFactory2(alvotiaProvider, identityProvider);
        OptionsManager optionsManager = OptionsManager.getInstance(ctx);

        locationProvider = new LocationFetcher(ctx, packageInfoSourceRef);
        sensorCollector = new GeocoderService.GeocoderServiceBuilder()
                .setContext(ctx)
                .setSender(remoteController)
                .setConfig(logger)
                .setStore(alvotiaProvider)
                .setScheduler(serviceOptions)
                .build();
        networkInfo = new CollectionToggle.CollectionToggleBuilder()
                .setDefaultEnabled(settings.isVisitsEnabledByDefault())
                .setLocalOverride(optionsManager.getLocationTrackingEnabled())
                .setRemoteEnabled(configManager.getBoolean(DecodedStrings.text133, true))
                .build();
        appState = new WifiStateProvider(ctx);
        identityCollector =  new DeviceInfo.Builder()
                .setContext(ctx)
                .setConfig(featureFlags)
                .setProvider(eventRouter)
                .build();
        deviceSettings = new LocationProvider.LocationProviderBuilder()
                .setContext(ctx)
                .setLocationChecks(identityCollector)
                .setErrorLogger(logger)
                .build();
        batteryProvider = new BestLocationResolver(deviceSettings, eventRouter);
        wifiInfo = new LocationScheduler(ctx, scanCallbacks);
        ruleEngine = new ConnectivityMonitor(ctx);
        sessionProvider = new ObfuscatedCore.Builder()
                .setContext(ctx)
                .setErrorLogger(logger)
                .setStateStore(identityProvider)
                .setRemoteConfig(configManager)
                .build();
        uploader = new SessionController.Builder()
                .setContext(ctx)
                .setEventBus(bus)
                .setLocationManager(deviceSettings)
                .setNetworkSnapshot(appState)
                .setStateProvider2(ruleEngine)
                .setLocationChecks(identityCollector)
                .setConsentStore(consentStore)
                .setSensorCollector(sensorCollector)
                .setScanCallbacks(scanCallbacks)
                .setStateStore(identityProvider)
                .setCollectionStore(sessionProvider)
                .setBatteryProvider(batteryProvider)
                .setCrashHandler(diagnosticsManager)
                .setRemoteConfig(configManager)
                .setRequestFactory(requestBatcher)
                .setResultListener(permissionManager)
                .setSessionProvider(alvotiaProvider)
                .setErrorLogger(logger)
                .setNetworkInfo(networkInfo)
                .build();

        EventTransformer eventReporter = new EventTransformer(alvotiaProvider, identityProvider);
        tracker = new EventModule(bus, eventReporter);
        eventSink = new PeriodicJobRunner.Builder()
                .setEventBus(bus)
                .setDeviceStateCache(stateCache)
                .setSessionProvider(alvotiaProvider)
                .setLocationProvider(locationProvider)
                .setRemoteConfig(configManager)
                .build();
        scanController = new LocationService2.Builder()
                .withSessionStore(uploader)
                .withEventBus(bus)
                .withClock(identityProvider)
                .withLocationProvider(new TaskFactory())
                .withConfig(configManager)
                .withPermissionChecker(networkInfo)
                .build();
        pollingController = new LocalizedEventReporter.Builder()
                .setEventSink(scanController)
                .setEventBus(bus)
                .setRemoteConfig(configManager)
                .build();
        registry = new RegistryFactory.Builder()
                .setEventBus(bus)
                .setSessionProvider(alvotiaProvider)
                .setTimeSource(eventRouter)
                .setEventSink(scanController)
                .setLocationManager(deviceSettings)
                .setLocationHelper(locationHelper)
                .build();
        scheduler = new AppStateTracker.Builder()
                .setEventBus(bus)
                .setEventLogger(scanController)
                .setAppStateProvider(diagnosticsManager)
                .setConfig(configManager)
                .build();

        var idProvider = new StateStore2(ctx);

        callbackRegistry = new StateMonitor.StateMonitorBuilder()
                .setContext(ctx)
                .setEventBus(bus)
                .setStateProvider(identityCollector)
                .setDispatcher(uploader)
                .setStateStore(idProvider)
                .build();

        var sessionStore = new CallStatePermissionStore(ctx);
        configStore = new PhonePermissionMonitor.Builder()
                .setContext(ctx)
                .setEventBus(bus)
                .setNotifier(ServiceLocator4.getNotifier())
                .setStateStore(sessionStore)
                .setPermissionChecker(featureFlags)
                .build();

        heartbeat = new RetentionScheduler.Builder(ctx, bus)
                .setUsageSource(systemTimeMillis)
                .setTimeSource(identityProvider)
                .build();

        permissionChecker = new EventTracker2.EventTrackerBuilder()
                .setExecutor(bus)
                .setNetworkClient(ServiceLocator4.getResultListener())
                .setDeviceInfo(alvotiaProvider)
                .setTokenProvider(identityProvider)
                .setUserRepository(ServiceLocator4.getNetworkProvider())
                .setEventQueue(scanController)
                .setPhoneInfo(configManager)
                .build();

        clock = new ClockWrapper(new InstallationIdStats());

        SystemInfoProvider aviProvider = new SystemInfoProvider(ctx, new BackupStore(ctx));
        BatteryInfo batteryInfo = new BatteryInfo(ctx);
        LocationChecks isLocationEnabled = identityCollector;
        WallpaperInfoProvider wallpaperInfoProvider = new WallpaperInfoProvider(ctx, featureFlags);
        LocationManagerWrapper serviceManager = deviceSettings;
        TelephonyInfoProvider telephonyInfoProvider = new TelephonyInfoProvider(ctx, featureFlags);
        DisplayInfoProvider displayInfoProvider = new DisplayInfoProvider(ctx);
        DeviceInfoCollector devicePropertyExtractor = new DeviceInfoCollector(ctx);
        VisitHistoryProvider navHistoryStateProvider = VisitHistoryProvider.builder()
                .setContext(ctx)
                .setErrorLogger(logger)
                .setPackageInfoSource(packageInfoSourceRef)
                .build();
        var biometryStorage = new BiometryInfoStore(ctx);
        networkMonitor = new BiometricKeyStore.KeyManagerBuilder()
                .setContext(ctx)
                .setCacheStore(biometryStorage)
                .setKeyStore(getHost().getDeviceProvider())
                .setClock(identityProvider)
                .setConfig(configManager)
                .build2();

        ClientInfoProvider clientInfoProvider = new ClientInfoProvider.Builder()
                .setPackageInfoSource(packageInfoSourceRef)
                .setSourceProvider(fileHashInfoProvider)
                .setRemoteConfig(configManager)
                .setAppInfoStore(new AppInfoStore(ctx))
                .build();
        StorageInfoProvider storageInfo = new StorageInfoProvider(ctx);

        InstalledPackageScanner folderFinder = new InstalledPackageScanner(packageInfoSourceRef, identityProvider, configManager);
        var propsBuilder = new SignalPayloadFactory.Builder()
                .setRingtoneInfoProvider(new RingtoneInfoProvider(ctx))
                .setNfcStatusProvider(new NfcStatusProvider(ctx))
                .setVisitHistoryProvider(navHistoryStateProvider)
                .setDeviceInfoCollector(devicePropertyExtractor)
                .setDisplayInfoProvider(displayInfoProvider)
                .setBatteryInfo(batteryInfo)
                .setUserAgentProvider(new UserAgentProvider(ctx))
                .setMemoryInfoProvider(new MemoryInfoProvider(ctx, ServiceLocator4.getMemoryProbe()))
                .setStorageInfoProvider(storageInfo)
                .setAviProvider(aviProvider)
                .setDeviceSettingsCollector(new DeviceSettingsCollector(ctx))
                .setTelephonyInfoProvider(telephonyInfoProvider)
                .setWallpaperInfoProvider(wallpaperInfoProvider)
                .setBadgeImageRenderer(new BadgeImageRenderer())
                .setBiometricKeyStore(networkMonitor)
                .setBatteryProvider(batteryProvider)
                .setLinkInfoProvider(new LinkInfoProvider(ctx))
                .setClientInfoProvider(clientInfoProvider)
                .setPackageInfoSource(packageInfoSourceRef)
                .setInstalledPackageScanner(folderFinder)
                .setValueProvider(clock)
                .setOptionsConfig(
                new OptionsConfig(settings, optionsManager.isOptionsFromFile()))
                .setCrashHandler(diagnosticsManager)
                .setSessionTimestamps(sdkSessionHolder);

        SignalPayloadFactory payloadFactory = propsBuilder.build();

        AnalysisResult sessionInfo = DeviceDataRequestFactory.buildRequest(configManager);
        SettingsStore2 inMemorySettingsStore = new SettingsStore2(ctx, DeviceDataRequestFactory.tag);
        SyncScheduler syncScheduler = new SyncScheduler.Builder()
                .setContext(ctx)
                .setExecutor(bus)
                .setAppId(DeviceDataRequestFactory.tag)
                .setKey(DataCollectionManager.class.getName())
                .setSeverity(Severity.NORMAL)
                .setSessionSink(permissionReporter)
                .setClock(identityProvider)
                .setCurrentSession(sessionInfo)
                .setStateStore(inMemorySettingsStore)
                .setDeviceInfo(featureFlags)
                .build();
        Sender sender = new Sender.Builder()
                .setStore(permissionManager)
                .setSettings(alvotiaProvider)
                .setConfig(identityProvider)
                .build();
        collector = new DataCollectionManager.Builder()
                .setEventBus(bus)
                .setSender(sender)
                .setSyncScheduler(syncScheduler)
                .setSignalPayload(payloadFactory)
                .setContext(ctx)
                .setRemoteConfig(configManager)
                .build();

        submitter = new SignalCollector2.Builder()
                .setContext(ctx)
                .setEventBus(bus)
                .setPackageInfoSource(packageInfoSourceRef)
                .setLocationManager(serviceManager)
                .setNetworkSnapshot(appState)
                .setBatteryProvider(batteryProvider)
                .setWallpaperInfoProvider(wallpaperInfoProvider)
                .setAviProvider(aviProvider)
                .setBatteryInfo(batteryInfo)
                .setSessionProvider(alvotiaProvider)
                .setLocationChecks(isLocationEnabled)
                .setErrorLogger(logger)
                .setStateStore(identityProvider)
                .setRemoteConfig(configManager)
                .setCrashHandler(diagnosticsManager)
                .setStateProvider2(ruleEngine)
                .setNetworkProvider(ServiceLocator4.getNetworkProvider())
                .setClientInfoProvider(clientInfoProvider)
                .setInstalledPackageScanner(folderFinder)
                .setValueProvider(clock)
                .setStorageInfoProvider(storageInfo)
                .setSessionTimestamps(sdkSessionHolder)
                .setDisplayInfoProvider(displayInfoProvider)
                .setDeviceInfoCollector(devicePropertyExtractor)
                .setTelephonyInfoProvider(telephonyInfoProvider)
                .setNotifier(ServiceLocator4.getNotifier())
                .setLocationHelper(locationHelper)
                .setNetworkMonitor(networkMonitor)
                .build();

        workManager = new PeriodicReportTask.Builder()
                .setEventBus(bus)
                .setConfig(configManager)
                .setClock(identityProvider)
                .setStorage(new AttestationTimestampStore(ctx))
                .setListSource(keyAttestor)
                .setReporter(eventReporter)
                .setScheduler(permissionManager)
                .build();
    }

    @Override
    public TimeSource getEventRouter() {
        return eventRouter;
    }

    @Override
    public SessionProvider2 getLocationProvider() {
        return locationProvider;
    }

    @Override
    public EventReporter getPermissionChecker() {
        return permissionChecker;
    }

    @Override
    public StateProvider2 getRuleEngine() {
        return ruleEngine;
    }

    @Override
    public Lifecycle6 getEventSink() {
        return eventSink;
    }

    @Override
    public LocalSwitch getNetworkInfo() {
        return networkInfo;
    }

    @Override
    public ValueProvider getClock() {
        return clock;
    }

    @Override
    public LocationChecks getIdentityCollector() {
        return identityCollector;
    }

    @Override
    public EventListener getPollingController() {
        return pollingController;
    }

    @Override
    public Lifecycle5 getHeartbeat() {
        return heartbeat;
    }

    @Override
    public LocationManagerWrapper getSessionProvider() {
        return deviceSettings;
    }

    @Override
    public NetworkSnapshot getAppState() {
        return appState;
    }

    @Override
    public Lifecycle2 getSubmitter() {
        return submitter;
    }

    @Override
    public Lifecycle4 getCollector() {
        return collector;
    }

    @Override
    public EventSink2 getUploader() {
        return uploader;
    }

    @Override
    public Scheduler2 getWifiInfo() {
        return wifiInfo;
    }

    @Override
    public EventSink getScanController() {
        return scanController;
    }

    @Override
    public ReadingProvider getBatteryProvider() {
        return batteryProvider;
    }

    @Override
    public SdkComponents getHost() {
        return host;
    }

    @Override
    public CollectionStore getSessionProvider2() {
        return sessionProvider;
    }

    @Override
    public Callback4 getTracker() {
        return tracker;
    }

    @Override
    public Callback3 getScheduler() {
        return scheduler;
    }

    @Override
    public ResultHolder getNetworkMonitor() {
        return networkMonitor;
    }

    @Override
    public GeoSink getSensorCollector() {
        return sensorCollector;
    }

    @Override
    public Closeable2 getWorkManager() {
        return workManager;
    }

    @Override
    public ResultCallback getRegistry() {
        return registry;
    }

    @Override
    public Flushable getCallbackRegistry() {
        return callbackRegistry;
    }

    @Override
    public Task4 getConfigStore() {
        return configStore;
    }

}
