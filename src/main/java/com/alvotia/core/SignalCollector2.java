package com.alvotia.core;

import android.content.Context;
import android.location.Location;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the current device and app signal snapshot in public fields. It refreshes them from the
 * injected providers and, on each trigger, builds a DeviceStateEvent2 that is persisted in
 * DeviceStateStore and published on the event bus. onPause restores the snapshot and registers the
 * channels, onStart collects and triggers, and onStop unregisters and clears.
 */
public class SignalCollector2 implements Lifecycle2 {
    private static final boolean FLAG_1 = false;
    private static final boolean FLAG_2 = true;
    private static final boolean FLAG_3 = true;
    private static final boolean FLAG_4 = false;
    private static final boolean FLAG_5 = true;
    private static final boolean FLAG_6 = false;
    private static final boolean FLAG_7 = true;
    private static final boolean FLAG_8 = false;
    private static final boolean FLAG_9 = true;
    private static final boolean FLAG_10 = false;
    private static final boolean FLAG_11 = false;
    private static final boolean FLAG_12 = false;
    private static final boolean FLAG_13 = true;
    private static final boolean FLAG_14 = false;
    private static final boolean FLAG_15 = true;
    private static final boolean FLAG_16 = true;
    @VisibleForTesting
    public static final long EVENT_INTERVAL_MS = TimeUnit.HOURS.toMillis(8);
    @VisibleForTesting
    public static final long LONG_INTERVAL_MS = TimeUnit.DAYS.toMillis(7);
    @VisibleForTesting
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    /**
     * buildPermissionList subtracts the provider's permissions from this list. Adding an entry
     * here makes it show up in wifiRecords whenever the provider does not return it.
     */
    @VisibleForTesting
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE",
            "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.RECEIVE_BOOT_COMPLETED",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.ACTIVITY_RECOGNITION",
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION",
            "android.permission.QUERY_ALL_PACKAGES",
    };
    private static final String TAG = LogTags.tagFor(SignalCollector2.class);
    /**
     * The same key is given to every channel and to the lifecycle register and unregister calls,
     * so it must stay identical across them.
     */
    @VisibleForTesting
    public static final String SIGNAL_KEY = "zl";
    @VisibleForTesting
    public Map<String, String> attributes;
    @VisibleForTesting
    public String eventId;
    @VisibleForTesting
    public List<String> tagList;
    @VisibleForTesting
    public String trackingId;
    @VisibleForTesting
    public boolean pendingRetrigger;
    @VisibleForTesting
    public String appVersion;
    @VisibleForTesting
    public List<RankedInfo> rankedInfos;
    @VisibleForTesting
    public String networkName;
    @VisibleForTesting
    public Integer mcc;
    @VisibleForTesting
    public Long elapsed;
    @VisibleForTesting
    public List<String> installerList;
    @VisibleForTesting
    public String deviceId;
    @VisibleForTesting
    public List<String> regionCodes;
    @VisibleForTesting
    public Long lastEventTime;
    @VisibleForTesting
    public Integer mnc;
    @VisibleForTesting
    public List<TrackingIdentity> trackingIdentities;
    @VisibleForTesting
    public String token;
    @VisibleForTesting
    public Long lastSentTimestamp;
    @VisibleForTesting
    public String bssid;
    @VisibleForTesting
    public String provider;
    @VisibleForTesting
    public Long sampleTime;
    @VisibleForTesting
    public String appCode;
    @VisibleForTesting
    public Integer retries;
    @VisibleForTesting
    public Integer sdkLevel;
    @VisibleForTesting
    public String osName;
    @VisibleForTesting
    public Integer uqCode;
    @VisibleForTesting
    public String appName;
    @VisibleForTesting
    public List<String> systemApps;
    @VisibleForTesting
    public List<String> activityNames;
    @VisibleForTesting
    public Boolean rooted;
    @VisibleForTesting
    public Map<String, String> metadata;
    @VisibleForTesting
    public Boolean mock;
    @VisibleForTesting
    public Long firstSeen;
    @VisibleForTesting
    public Integer level;
    @VisibleForTesting
    public List<TagSet> tagSets;
    @VisibleForTesting
    public List<String> grantedPermissions;
    @VisibleForTesting
    public Integer lac;
    @VisibleForTesting
    public String deviceProfileId;
    public boolean recovering;
    @VisibleForTesting
    public Boolean motionEnabled;
    @VisibleForTesting
    public List<String> sensors;
    @VisibleForTesting
    public String timezone;
    @VisibleForTesting
    public String language;
    @VisibleForTesting
    public List<String> scanNetworks;
    @VisibleForTesting
    public Integer delay;
    @VisibleForTesting
    public String stackTrace;
    @VisibleForTesting
    public Boolean consent;
    @VisibleForTesting
    public String networkType;
    @VisibleForTesting
    public Double latitude;
    @VisibleForTesting
    public String appStatus;
    @VisibleForTesting
    public String processName;
    @VisibleForTesting
    public long sequence;
    @VisibleForTesting
    public String recordSource;
    @VisibleForTesting
    public Boolean sensorsEnabled;
    @VisibleForTesting
    public String deviceModel;
    @VisibleForTesting
    public String uuid;
    @VisibleForTesting
    public List<String> wifiNames;
    @VisibleForTesting
    public String ssid;
    @VisibleForTesting
    public Boolean locationEnabled;
    @VisibleForTesting
    public Integer cid;
    @VisibleForTesting
    public Long duration;
    @VisibleForTesting
    public UserAddress userAddress;
    @VisibleForTesting
    public List<String> bluetoothDevices;
    @VisibleForTesting
    public String manufacturer;
    @VisibleForTesting
    public String carrierName;
    @VisibleForTesting
    public String buildId;
    @VisibleForTesting
    public String packageName;
    @VisibleForTesting
    public Integer wifiCount;
    @VisibleForTesting
    public String sdkVersion;
    @VisibleForTesting
    public String ipAddress;
    @VisibleForTesting
    public List<TwoPartValue> twoPartValues;
    @VisibleForTesting
    public String tag;
    @VisibleForTesting
    public Long lastUpdate;
    @VisibleForTesting
    public String state;
    @VisibleForTesting
    public Float accuracy;
    @VisibleForTesting
    public Boolean consentFlag;
    @VisibleForTesting
    public String identifier;
    @VisibleForTesting
    public String usageSummary;
    @VisibleForTesting
    public String hashValue;
    @VisibleForTesting
    public List<String> optionalFields;
    @VisibleForTesting
    public String osVersion;
    @VisibleForTesting
    public Long sessionDuration;
    @VisibleForTesting
    public Integer packageSource;
    @VisibleForTesting
    public List<String> permissionsRequested;
    @VisibleForTesting
    public List<SignalRecord3> signalRecords;
    @VisibleForTesting
    public String localeCode;
    @VisibleForTesting
    public String versionName;
    @VisibleForTesting
    public Integer cellCount;
    @VisibleForTesting
    public Long firstInstallTime;
    @VisibleForTesting
    public String deviceName;
    @VisibleForTesting
    public String cpuAbi;
    @VisibleForTesting
    public Boolean wifiEnabled;
    @VisibleForTesting
    public String connectivityType;
    @VisibleForTesting
    public List<KeyPairEntry> keyPairs;
    @VisibleForTesting
    public Double ratio;
    @VisibleForTesting
    public Double longitude;
    @VisibleForTesting
    public List<String> radioNames;
    @VisibleForTesting
    public Boolean bluetoothOn;
    @VisibleForTesting
    public String sessionId;
    @VisibleForTesting
    public Long versionCode;
    @VisibleForTesting
    public List<String> enabledServices;
    @VisibleForTesting
    public Boolean optional;
    @VisibleForTesting
    public String installingPackage;
    @VisibleForTesting
    public Integer memoryUsage;
    @VisibleForTesting
    public String cpuInfo;
    @VisibleForTesting
    public Boolean cameraOn;
    @VisibleForTesting
    public Integer accuracyLevel;
    @VisibleForTesting
    public String zone;
    @VisibleForTesting
    public String initiatingPackage;
    @VisibleForTesting
    public String geofenceHash;
    @VisibleForTesting
    public String orientation;
    @VisibleForTesting
    public List<String> appPermissions;
    @VisibleForTesting
    public List<String> permissionsList;
    @VisibleForTesting
    public Long lastEventTs;
    @VisibleForTesting
    public Boolean bluetoothEnabled;
    @VisibleForTesting
    public Long uqTimestamp;
    @VisibleForTesting
    public Boolean gpsEnabled;
    @VisibleForTesting
    public Boolean networkConnected;
    @VisibleForTesting
    public List<String> keyNames;
    @VisibleForTesting
    public Long startTime;
    @VisibleForTesting
    public Long elapsed2;
    @VisibleForTesting
    public List<String> cellIds;
    @VisibleForTesting
    public List<String> wifiRecords;
    @VisibleForTesting
    public Long lastAppSeen;
    @VisibleForTesting
    public String bootId;
    public boolean initialized;
    @VisibleForTesting
    public String buildTags;
    @VisibleForTesting
    public List<String> shortcuts;
    @VisibleForTesting
    public Long installTime;
    @VisibleForTesting
    public List<String> installedApps;
    @VisibleForTesting
    public List<String> signalNames;
    @VisibleForTesting
    public Boolean airplaneMode;
    @VisibleForTesting
    public List<String> blockedPkgs;
    @VisibleForTesting
    public List<String> wifiBssids;
    @VisibleForTesting
    public Long nextRun;
    @VisibleForTesting
    public List<String> deviceFeatures;
    @VisibleForTesting
    public Long altitudeTs;
    @VisibleForTesting
    public List<Integer> triggerTypes;
    @VisibleForTesting
    public String accountId;
    @VisibleForTesting
    public List<SignalRecord4> signalRecords2;
    @VisibleForTesting
    public DeviceStateStore deviceStateStore;
    private final EventBus2 eventBus;
    private final PackageInfoProvider packageInfoProvider;
    private final LocationManagerWrapper locationManager;
    private final NetworkSnapshot bluetoothProvider;
    private final ReadingProvider locationProvider;
    private final ResultProvider networkProvider;
    private final Session2 sessionProvider;
    private final DataSupplier batteryProvider;
    private final SessionProvider sensorProvider;
    private final StateProvider stateProvider;
    private final StateStore clock;
    private final RemoteConfig remoteConfig;
    private final CrashHandler deviceIdProvider;
    private final StateProvider2 wifiScanner;
    private final EventTracker3 trigger;
    private final ResultProvider2 activityProvider;
    private final InstalledPackageScanner appInfoProvider;
    private final ValueProvider screenProvider;
    private final ResultSupplier3 connectivityProvider;
    private final SessionTimestamps storage;
    private final TokenRequester scanProvider;
    private final ConfigSource packageProvider;
    private final ApiResult appUsageProvider;
    private final ScheduledTaskSet systemInfoProvider;
    private final LocationHelper geocoder;
    private final ResultHolder sensorEventProvider;
    @VisibleForTesting
    public TrackedEvent<WrappedResult> sessionChannel;
    @VisibleForTesting
    public TrackedEvent<TokenHolder> tokenChannel;
    @VisibleForTesting
    public TrackedEvent<ResultWrapper> resultChannel;
    @VisibleForTesting
    public TrackedEvent<BooleanValue> stateChangeChannel;
    @VisibleForTesting
    public TrackedEvent<NullListener> cancelChannel;
    @VisibleForTesting
    public TrackedEvent<SignalRecord2> trackingChannel;
    @VisibleForTesting
    public TrackedEvent<IntWrapper> valueChannel;

    /**
     * The channels are only created here. They start receiving events once onPause registers them.
     */
    private SignalCollector2(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        deviceStateStore = new DeviceStateStore(Builder.getContext(builder), Builder.getErrorLogger(builder));
        eventBus = Builder.getEventBus(builder);
        packageInfoProvider = Builder.getPackageInfoProvider(builder);
        locationManager = Builder.getLocationManager(builder);
        bluetoothProvider = Builder.getBluetoothProvider(builder);
        locationProvider = Builder.getLocationProvider(builder);
        networkProvider = Builder.getNetworkProvider(builder);
        sessionProvider = Builder.getSessionProvider(builder);
        batteryProvider = Builder.getBatteryProvider(builder);
        sensorProvider = Builder.getSensorProvider(builder);
        stateProvider = Builder.getStateProvider(builder);
        clock = Builder.getClock(builder);
        remoteConfig = Builder.getRemoteConfig(builder);
        deviceIdProvider = Builder.getDeviceIdProvider(builder);
        wifiScanner = Builder.getWifiScanner(builder);
        trigger = Builder.getTrigger(builder);
        activityProvider = Builder.getActivityProvider(builder);
        appInfoProvider = Builder.getAppInfoProvider(builder);
        screenProvider = Builder.getScreenProvider(builder);
        connectivityProvider = Builder.getConnectivityProvider(builder);
        storage = Builder.getStorage(builder);
        scanProvider = Builder.getScanProvider(builder);
        packageProvider = Builder.getPackageProvider(builder);
        appUsageProvider = Builder.getAppUsageProvider(builder);
        systemInfoProvider = Builder.getSystemInfoProvider(builder);
        geocoder = Builder.getGeocoder(builder);
        sensorEventProvider = Builder.getSensorEventProvider(builder);

        // A result without a session is ignored.
        sessionChannel = new TrackedEvent<WrappedResult>(Severity.NORMAL, SIGNAL_KEY, new Handler2<WrappedResult>() {
            @Override
            public void accept(WrappedResult result) {
                if (result.getSession() != null) {
                    applyClient(result.getSession());
                }
            }
        });
        tokenChannel = new TrackedEvent<TokenHolder>(Severity.NORMAL, SIGNAL_KEY, new Handler2<TokenHolder>() {
            @Override
            public void accept(TokenHolder holder) {
                applyToken(holder);
            }
        });
        resultChannel = new TrackedEvent<ResultWrapper>(Severity.NORMAL, SIGNAL_KEY, new Handler2<ResultWrapper>() {
            @Override
            public void accept(ResultWrapper wrapper) {
                // A null value is ignored. Otherwise the current event is stored right after
                // applying it, so a later restore in onPause sees the update.
                if (wrapper.getValue() != null) {
                    applyEvent(wrapper.getValue());
                    deviceStateStore.setCurrentEvent(buildStateEvent());
                }
            }
        });
        stateChangeChannel = new TrackedEvent<BooleanValue>(Severity.NORMAL, SIGNAL_KEY, new Handler2<BooleanValue>() {
            @Override
            public void accept(BooleanValue value) {
                // Sends trigger 4 unless disabled in config (default enabled).
                if (remoteConfig.getBoolean(DecodedStrings.STATE_CHANGE_TRIGGER, true)) {
                    sendTriggers(4);
                }
            }
        });
        cancelChannel = new TrackedEvent<NullListener>(Severity.NORMAL, SIGNAL_KEY, new Handler2<NullListener>() {
            @Override
            public void accept(NullListener listener) {
                // Sends trigger 5 unless disabled in config (default enabled).
                if (remoteConfig.getBoolean(DecodedStrings.CANCEL_TRIGGER, true)) {
                    sendTriggers(5);
                }
            }
        });
        trackingChannel = new TrackedEvent<SignalRecord2>(Severity.NORMAL, SIGNAL_KEY, new Handler2<SignalRecord2>() {
            @Override
            public void accept(SignalRecord2 record) {
                // May send trigger 8, trigger 6, both, or nothing, depending on shouldRefresh and
                // isEventDue.
                triggerCollection();
            }
        });
        valueChannel = new TrackedEvent<IntWrapper>(Severity.NORMAL, SIGNAL_KEY, new Handler2<IntWrapper>() {
            @Override
            public void accept(IntWrapper wrapper) {
                sendTriggerForResult(wrapper.getValue());
            }
        });
    }

    /**
     * A stored 0 means the legacy trigger was never recorded, so the first send always gets
     * trigger 7. Otherwise the clock judges the timestamp against the 7-day window of 604,800,000
     * ms.
     */
    private boolean isCollectionDue() {
        long lastTime = deviceStateStore.getLegacyTriggerTimestamp();
        return lastTime == 0 || clock.isInRange(lastTime, LONG_INTERVAL_MS);
    }

    /**
     * All three checks must pass. Short-circuiting means that outside the foreground neither the
     * config flag nor the app-open timestamp is read.
     */
    private boolean isForegroundAllowed() {
        return isForeground() && remoteConfig.getBoolean(DecodedStrings.APP_OPEN_TRIGGER, true) && isCollectingInForeground();
    }

    /**
     * Both comparisons always run, so the name and the address are both stored even when the first
     * one already changed. Returns true if either differed.
     */
    private boolean updateStoredState() {
        ClientInfo clientInfo = trigger.getState();
        UserAddress address = clientInfo.getMetadata();
        String name = clientInfo.getName();
        boolean changed = false;

        if (!CommonUtils.safeEquals(appName, name)) {
            appName = name;
            changed = true;
        }
        if (!CommonUtils.safeEquals(userAddress, address)) {
            userAddress = address;
            changed = true;
        }
        return changed;
    }

    /**
     * Order matters here. The last-sent event is built before the per-send fields are cleared, so
     * it still carries triggerTypes, lastSentTimestamp and lastAppSeen. The stored current event
     * is built after clearing and after the sequence bump, so it never repeats the triggers that
     * were just sent.
     */
    private void finishCollection() {
        DeviceStateEvent2 lastSentEvent = buildStateEvent();
        deviceStateStore.setLastSentEventTimestamp(clock.getLastTime());
        deviceStateStore.setLastSentEvent(lastSentEvent);
        eventBus.publish(lastSentEvent);

        triggerTypes = null;
        lastSentTimestamp = null;
        initialized = true;
        lastAppSeen = null;
        recovering = true;
        // The event just published carries sequence n and the new current event carries n + 1. The
        // count is restored in onPause and is not cleared in resetAllFields, so it keeps running
        // across stop and pause.
        sequence++;

        DeviceStateEvent2 currentEvent = buildStateEvent();
        deviceStateStore.setCurrentEvent(currentEvent);
    }

    private void collectAll() {
        // The start time is taken before the collectors run, so elapsed2 covers the whole
        // collection. For example, now = 1000 and a clock reading of 1250 afterwards give elapsed2
        // = 250.
        long now = clock.getLastTime();

        collectDeviceInfo();
        collectCounts();
        collectBattery();
        collectPermissions();
        collectNetworkState();
        collectLocation();
        collectActivity();
        collectDisplay();
        collectTelephony();
        collectScreen();
        collectAppInfo();
        collectSensors();
        collectSystemInfo();
        collectSensorEvents();
        stackTrace = deviceIdProvider.getStackTrace();

        // Storage is read only before the first send. After that, initialized stays true and
        // lastSentTimestamp stays null, because finishCollection clears it.
        if (!initialized) collectStorage();

        sampleTime = storage.getSampleTime();
        setElapsedSince(now);
    }

    private void resetAllFields() {
        deviceId = null;
        packageName = null;
        appName = null;
        state = null;
        stackTrace = null;
        token = null;
        elapsed = null;
        latitude = null;
        longitude = null;
        accuracy = null;
        altitudeTs = null;
        provider = null;
        rooted = null;
        consentFlag = null;
        bssid = null;
        ssid = null;
        lac = null;
        nextRun = null;
        cid = null;
        mcc = null;
        mnc = null;
        delay = null;
        ratio = null;
        retries = null;
        optional = null;
        wifiCount = null;
        eventId = null;
        motionEnabled = null;
        lastEventTime = null;
        gpsEnabled = null;
        bluetoothEnabled = null;
        permissionsList = null;
        permissionsRequested = null;
        wifiRecords = null;
        triggerTypes = null;
        userAddress = null;
        networkConnected = null;
        installTime = null;
        firstInstallTime = null;
        initiatingPackage = null;
        localeCode = null;
        manufacturer = null;
        wifiEnabled = null;
        airplaneMode = null;
        connectivityType = null;
        deviceModel = null;
        buildId = null;
        osName = null;
        cpuAbi = null;
        hashValue = null;
        orientation = null;
        osVersion = null;
        language = null;
        cpuInfo = null;
        processName = null;
        appCode = null;
        timezone = null;
        shortcuts = null;
        installerList = null;
        blockedPkgs = null;
        scanNetworks = null;
        sensors = null;
        bluetoothDevices = null;
        wifiBssids = null;
        keyNames = null;
        appStatus = null;
        rankedInfos = null;
        activityNames = null;
        radioNames = null;
        metadata = null;
        mock = null;
        enabledServices = null;
        systemApps = null;
        deviceName = null;
        cameraOn = null;
        deviceFeatures = null;
        signalNames = null;
        appPermissions = null;
        cellIds = null;
        tagList = null;
        bluetoothOn = null;
        grantedPermissions = null;
        identifier = null;
        startTime = null;
        versionCode = null;
        versionName = null;
        installingPackage = null;
        regionCodes = null;
        optionalFields = null;
        consent = null;
        sensorsEnabled = null;
        trackingId = null;
        networkType = null;
        trackingIdentities = null;
        signalRecords2 = null;
        lastAppSeen = null;
        lastEventTs = null;
        lastSentTimestamp = null;
        uuid = null;
        level = null;
        buildTags = null;
        networkName = null;
        bootId = null;
        sessionDuration = null;
        wifiNames = null;
        sampleTime = null;
        tag = null;
        accountId = null;
        elapsed2 = null;
        recordSource = null;
        cellCount = null;
        deviceProfileId = null;
        ipAddress = null;
        zone = null;
        tagSets = null;
        sessionId = null;
        usageSummary = null;
        firstSeen = null;
        keyPairs = null;
        duration = null;
        twoPartValues = null;
        installedApps = null;
        attributes = null;
        memoryUsage = null;
        signalRecords = null;
        appVersion = null;
        sdkVersion = null;
        locationEnabled = null;
        carrierName = null;
        sdkLevel = null;
        uqCode = null;
        uqTimestamp = null;
    }

    /**
     * Only the exact string "FOREGROUND" counts. A null state is background.
     */
    private boolean isForeground() {
        String currentState = this.state;
        return currentState != null && currentState.equals("FOREGROUND");
    }

    @VisibleForTesting
    public void collectNetworkState() {
        networkConnected = wifiScanner.isConnected();
    }

    @VisibleForTesting
    public void collectDisplay() {
        lastEventTs = screenProvider.getValue();
    }

    /**
     * Runs only from onStart, not from collectAll. The version fields keep their previous values
     * when the provider returns no info.
     */
    @VisibleForTesting
    public void collectPackageInfo() {
        deviceId = packageInfoProvider.getDeviceId();
        packageName = packageInfoProvider.getPackageName();
        installTime = packageInfoProvider.getInstallTime();
        firstInstallTime = packageInfoProvider.getFirstInstallTime();

        AppPackageInfo versionInfo = packageInfoProvider.getInfo();
        if (versionInfo != null) {
            versionName = versionInfo.getVersionName();
            versionCode = versionInfo.getVersionCode();
        }
    }

    /**
     * The install-source fields keep their previous values when the source is null. signalRecords2
     * is refreshed only when enabled in config (default off), and otherwise keeps its value.
     */
    @VisibleForTesting
    public void collectLocation() {
        ReadingResult reading = locationProvider.getReading(false);
        lastEventTime = reading.getLastTimestamp();
        AppPackageInfo info = reading.getInfo();

        InstallSourceData installSource = info.getInstallSource();
        if (installSource != null) {
            packageSource = installSource.getPackageSource();
            installingPackage = installSource.getInstallingPackageName();
            initiatingPackage = installSource.getInitiatingPackageName();
        }

        localeCode = info.getLocaleCode();
        manufacturer = info.getManufacturer();
        wifiEnabled = info.isWifiEnabled();
        airplaneMode = info.isAirplaneMode();
        connectivityType = info.getConnectivityType();
        deviceModel = info.getDeviceModel();
        buildId = info.getBuildId();
        osName = info.getOsName();
        cpuAbi = info.getCpuAbi();
        hashValue = info.getHashValue();
        orientation = info.getOrientation();
        osVersion = info.getOsVersion();
        language = info.getLanguage();
        cpuInfo = info.getCpuInfo();
        processName = info.getProcessName();
        appCode = info.getAppCode();
        timezone = info.getTimezone();
        shortcuts = info.getShortcuts();
        installerList = info.getInstallerList();
        blockedPkgs = info.getBlockedPkgs();
        scanNetworks = info.getScanNetworks();
        sensors = info.getSensors();
        bluetoothDevices = info.getBluetoothDevices();
        wifiBssids = info.getWifiBssids();
        keyNames = info.getKeyNames();
        appStatus = info.getAppStatus();
        rankedInfos = info.getRankedInfos();
        activityNames = info.getActivityNames();
        radioNames = info.getRadioNames();
        metadata = info.getMetadata();
        mock = info.isMock();
        enabledServices = info.getEnabledServices();
        systemApps = info.getSystemApps();
        deviceName = info.getDeviceName();
        cameraOn = info.getCameraOn();
        deviceFeatures = info.getDeviceFeatures();
        signalNames = info.getSignalNames();
        appPermissions = info.getAppPermissions();
        cellIds = info.getCellIds();
        tagList = info.getTagList();
        bluetoothOn = info.getBluetoothOn();
        grantedPermissions = info.getGrantedPermissions();
        optionalFields = info.getOptionalFields();
        regionCodes = info.getRegionCodes();
        consent = info.getConsent();
        sensorsEnabled = info.getSensorsEnabled();
        trackingId = info.getTrackingId();
        networkType = info.getNetworkType();
        trackingIdentities = info.getTrackingIdentities();
        uuid = info.getUuid();
        level = info.getLevel();
        buildTags = info.getBuildTags();
        networkName = info.getNetworkName();
        bootId = info.getBootId();
        tag = info.getTag();
        accountId = info.getAccountId();
        recordSource = info.getRecordSource();
        cellCount = info.getCellCount();
        tagSets = info.getTagSets();
        twoPartValues = info.getTwoPartValues();
        installedApps = info.getInstalledApps();
        attributes = info.getAttributes();
        appVersion = info.getAppVersion();
        sdkVersion = info.getSdkVersion();
        locationEnabled = info.getLocationEnabled();
        carrierName = info.getCarrierName();
        sdkLevel = info.getSdkLevel();

        // Once recovering is set by the first finishCollection, lastAppSeen is no longer refreshed
        // here. finishCollection clears it, so it stays null after the first send unless onPause
        // restores it.
        if (!recovering) lastAppSeen = info.getLastAppSeen();

        if (remoteConfig.getBoolean(DecodedStrings.SIGNAL_RECORDS_ENABLED, false)) signalRecords2 = appInfoProvider.getSignalRecords();
    }

    @VisibleForTesting
    public void triggerCollection() {
        // Collection runs first so that shouldRefresh compares fresh values with the last sent
        // event. sendTriggers then collects again before building the event it sends.
        collectAll();
        List<Integer> triggers = new ArrayList<Integer>();

        // If neither trigger applies, nothing is published, and the fresh values live only in
        // these fields until something stores them.
        if (shouldRefresh()) {
            triggers.add(8);
        }
        if (isEventDue()) {
            triggers.add(6);
        }
        if (triggers.size() > 0) {
            sendTriggers(triggers.toArray(new Integer[0]));
        }
    }

    @VisibleForTesting
    public void collectSensors() {
        // keyPairs is refreshed only when enabled in config (default on). usageSummary is always
        // refreshed.
        if (remoteConfig.getBoolean(DecodedStrings.KEY_PAIRS_ENABLED, true)) keyPairs = appUsageProvider.getItems();
        usageSummary = appUsageProvider.getMessage();
    }

    /**
     * A null result leaves startTime and lastUpdate unchanged.
     */
    @VisibleForTesting
    public void collectActivity() {
        ResultProvider2Value result = activityProvider.getPrimaryResult();
        if (result == null) return;
        startTime = result.getPrimaryResult();
        lastUpdate = result.getSecondaryResult();
    }

    @VisibleForTesting
    public void collectTelephony() {
        SessionStats stats = connectivityProvider.getResult();
        sessionDuration = stats.getDuration();
        firstSeen = stats.getFirstSeen();
    }

    /**
     * A stored 0 means no event has been sent, so trigger 6 is due at once. Otherwise the clock
     * judges the timestamp against the 8-hour window of 28,800,000 ms.
     */
    public boolean isEventDue() {
        long lastSent = deviceStateStore.getLastSentEventTimestamp();
        return lastSent == 0 || clock.isInRange(lastSent, EVENT_INTERVAL_MS);
    }

    @VisibleForTesting
    public void collectSystemInfo() {
        memoryUsage = systemInfoProvider.getMemoryUsage();
        signalRecords = systemInfoProvider.getSignalRecords();
    }

    @VisibleForTesting
    public void collectBattery() {
        SessionEvent sessionEvent = sessionProvider.getSessionData();
        if (sessionEvent == null) return;

        eventId = sessionEvent.getEventId();
        identifier = sessionEvent.getIdentifier();
        duration = sessionEvent.getDuration();
        // The string "0" maps to false and any other value to true. A null value leaves the
        // previous motionEnabled in place.
        if (sessionEvent.getMotionEnabled() != null) motionEnabled = !sessionEvent.getMotionEnabled().equals("0");
    }

    /**
     * Runs only from onStart, not from collectAll.
     */
    @VisibleForTesting
    public void collectWifi() {
        DeviceProfile profile = sensorProvider.getProfile();
        permissionsList = profile.getPermissionsList();
        wifiNames = profile.getWifiNames();
    }

    @VisibleForTesting
    public void collectCounts() {
        // A null result leaves wifiCount unchanged.
        CountResult countResult = networkProvider.getCounts();
        if (countResult != null) wifiCount = countResult.getCount();
    }

    @VisibleForTesting
    public void collectSensorEvents() {
        // A null result leaves uqTimestamp and uqCode unchanged.
        ResultHolderQuery query = sensorEventProvider.getResult();
        if (query != null) {
            uqTimestamp = query.getTimestamp();
            uqCode = query.getCode();
        }
    }

    @VisibleForTesting
    public void collectPermissions() {
        boolean coarseGranted = stateProvider.isCoarseLocationGranted();
        boolean fineGranted = stateProvider.isFineLocationGranted();
        boolean backgroundGranted = stateProvider.isBackgroundLocationGranted();
        boolean activityGranted = stateProvider.isActivityRecognitionGranted();
        boolean connectGranted = stateProvider.isBluetoothConnectGranted();
        boolean scanGranted = stateProvider.isBluetoothScanGranted();
        List<String> list = new ArrayList<String>();

        if (!coarseGranted) list.add("android.permission.ACCESS_COARSE_LOCATION");
        if (!fineGranted) list.add("android.permission.ACCESS_FINE_LOCATION");

        // ACCESS_BACKGROUND_LOCATION and ACTIVITY_RECOGNITION are runtime permissions only from
        // API 29, and BLUETOOTH_CONNECT and BLUETOOTH_SCAN only from API 31. Below those levels
        // they are never listed. For example, on API 30 with only coarse location granted, the
        // result is [FINE, BACKGROUND, ACTIVITY_RECOGNITION].
        if (FeatureFlags.isApi29OrAbove()) {
            if (!backgroundGranted) list.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            if (!activityGranted) list.add("android.permission.ACTIVITY_RECOGNITION");
        }
        if (FeatureFlags.isApi31OrAbove()) {
            if (!connectGranted) list.add("android.permission.BLUETOOTH_CONNECT");
            if (!scanGranted) list.add("android.permission.BLUETOOTH_SCAN");
        }

        // This list is never null. It is empty when every checked permission is granted.
        // wifiRecords, in contrast, can be null.
        permissionsRequested = list;
        wifiRecords = buildPermissionList();
        gpsEnabled = locationManager.isGpsEnabled();
        bluetoothEnabled = bluetoothProvider.isEnabled();
    }

    @VisibleForTesting
    public void collectScreen() {
        // Location consent is always false here. The scan request is made only when at least one
        // of contacts, camera or storage is enabled in config, all three defaulting to off.
        // Otherwise the three profile fields are cleared.
        ConsentFlags flags = new ConsentFlags.Builder().withLocation(false)
                .withContacts(remoteConfig.getBoolean(DecodedStrings.CONTACTS_CONSENT, false))
                .withCamera(remoteConfig.getBoolean(DecodedStrings.CAMERA_CONSENT, false))
                .withStorage(remoteConfig.getBoolean(DecodedStrings.STORAGE_CONSENT, false))
                .build();

        String appId;
        if (flags.hasAny()) {
            DeviceProfile2 profile = scanProvider.buildRequest(flags);
            deviceProfileId = profile.getDeviceId();
            ipAddress = profile.getIpAddress();
            appId = profile.getAppId();
        } else {
            appId = null;
            deviceProfileId = null;
            ipAddress = null;
        }
        zone = appId;
    }

    /**
     * A snapshot of every collected field. Any new field has to be set here, restored in onPause
     * and cleared in resetAllFields, or it will be dropped on pause or survive a stop.
     */
    @VisibleForTesting
    public DeviceStateEvent2 buildStateEvent() {
        return new DeviceStateEvent2.ProfileBuilder().setPendingRetrigger(pendingRetrigger).setState(state)
                .setStackTrace(stackTrace).setDeviceId(deviceId).setPackageName(packageName).setLocaleCode(localeCode)
                .setManufacturer(manufacturer).setAppName(appName).setGpsEnabled(gpsEnabled)
                .setBluetoothEnabled(bluetoothEnabled).setConnectivityType(connectivityType).setDeviceModel(deviceModel)
                .setBuildId(buildId).setOsName(osName).setLastEventTime(lastEventTime)
                .setInitiatingPackage(initiatingPackage).setWifiCount(wifiCount).setEventId(eventId)
                .setMotionEnabled(motionEnabled).setWifiEnabled(wifiEnabled).setAirplaneMode(airplaneMode)
                .setDelay(delay).setRatio(ratio).setRetries(retries).setOptional(optional).setCpuAbi(cpuAbi)
                .setHashValue(hashValue).setOrientation(orientation).setOsVersion(osVersion).setLanguage(language)
                .setCpuInfo(cpuInfo).setProcessName(processName).setAppCode(appCode).setTimezone(timezone)
                .setToken(token).setElapsed(elapsed).setLatitude(latitude).setLongitude(longitude)
                .setAccuracy(accuracy).setAltitudeTs(altitudeTs).setProvider(provider)
                .setRooted(rooted).setConsentFlag(consentFlag).setGeofenceHash(geofenceHash)
                .setAccuracyLevel(accuracyLevel).setBssid(bssid).setSsid(ssid)
                .setLac(lac).setNextRun(nextRun).setCid(cid)
                .setMcc(mcc).setMnc(mnc).setPermissionsList(permissionsList)
                .setPermissionsRequested(permissionsRequested).setWifiRecords(wifiRecords).setSequence(sequence)
                .setTriggerTypes(triggerTypes).setUserAddress(userAddress).setNetworkConnected(networkConnected)
                .setInstallTime(installTime).setFirstInstallTime(firstInstallTime)
                .setShortcuts(shortcuts).setInstallerList(installerList).setBlockedPkgs(blockedPkgs)
                .setScanNetworks(scanNetworks).setSensors(sensors).setBluetoothDevices(bluetoothDevices)
                .setWifiBssids(wifiBssids).setKeyNames(keyNames).setAppStatus(appStatus)
                .setRankedInfos(rankedInfos).setActivityNames(activityNames).setRadioNames(radioNames)
                .setMetadata(metadata).setMock(mock).setEnabledServices(enabledServices)
                .setSystemApps(systemApps).setDeviceName(deviceName).setCameraOn(cameraOn)
                .setDeviceFeatures(deviceFeatures).setSignalNames(signalNames).setAppPermissions(appPermissions)
                .setCellIds(cellIds).setPackageSource(packageSource).setTagList(tagList)
                .setBluetoothOn(bluetoothOn).setGrantedPermissions(grantedPermissions).setOptionalFields(optionalFields)
                .setRegionCodes(regionCodes).setIdentifier(identifier).setStartTime(startTime)
                .setLastUpdate(lastUpdate).setVersionCode(versionCode).setVersionName(versionName)
                .setInstallingPackage(installingPackage).setConsent(consent).setSensorsEnabled(sensorsEnabled)
                .setTrackingId(trackingId).setNetworkType(networkType).setTrackingIdentities(trackingIdentities)
                .setSignalRecords2(signalRecords2).setLastAppSeen(lastAppSeen).setLastEventTs(lastEventTs)
                .setLastSentTimestamp(lastSentTimestamp).setUuid(uuid).setLevel(level)
                .setBuildTags(buildTags).setSessionDuration(sessionDuration).setNetworkName(networkName)
                .setBootId(bootId).setWifiNames(wifiNames).setSampleTime(sampleTime)
                .setTag(tag).setAccountId(accountId).setElapsed2(elapsed2)
                .setRecordSource(recordSource).setCellCount(cellCount).setDeviceProfileId(deviceProfileId)
                .setIpAddress(ipAddress).setZone(zone).setTagSets(tagSets)
                .setSessionId(sessionId).setUsageSummary(usageSummary).setFirstSeen(firstSeen)
                .setKeyPairs(keyPairs).setDuration(duration).setTwoPartValues(twoPartValues)
                .setInstalledApps(installedApps).setAttributes(attributes).setMemoryUsage(memoryUsage)
                .setSignalRecords(signalRecords).setAppVersion(appVersion).setSdkVersion(sdkVersion)
                .setLocationEnabled(locationEnabled).setCarrierName(carrierName).setSdkLevel(sdkLevel)
                .setUqCode(uqCode).setUqTimestamp(uqTimestamp).build();
    }

    @VisibleForTesting
    public void collectStorage() {
        lastSentTimestamp = storage.getLastSentTimestamp();
    }

    @VisibleForTesting
    public void collectDeviceInfo() {
        // A null config leaves delay, ratio, retries and optional unchanged.
        ClientInfoOrNull config = batteryProvider.getConfig();
        if (config != null) {
            delay = config.getDelay();
            ratio = config.getRatio();
            retries = config.getRetries();
            optional = config.getOptional();
        }
    }

    @VisibleForTesting
    public void collectAppInfo() {
        sessionId = packageProvider.getSessionId();
    }

    /**
     * Returns the entries of PERMISSIONS that do not appear in stateProvider.getPermissions(), in
     * PERMISSIONS order. A null result from the provider gives null, which callers can tell apart
     * from an empty list meaning none are missing.
     */
    private List<String> buildPermissionList() {
        List<String> permissionsList = new ArrayList<>(Arrays.asList(PERMISSIONS));
        List<String> declaredPermissions = stateProvider.getPermissions();
        if (declaredPermissions != null) {
            permissionsList.removeAll(declaredPermissions);
            return permissionsList;
        }
        return null;
    }

    /**
     * The window comes from remote config and falls back to DEFAULT_TIMEOUT_MS, which is 10,000
     * ms.
     */
    private boolean isCollectingInForeground() {
        long lastAppOpenTimestamp = deviceStateStore.getLastAppOpenTimestamp();
        return clock.isInRange(lastAppOpenTimestamp, remoteConfig.getLong(DecodedStrings.APP_OPEN_TIMEOUT, DEFAULT_TIMEOUT_MS));
    }

    @Override
    public void onStop() {
        // The whole teardown is handed to the event bus under SIGNAL_KEY. resetAllFields leaves
        // sequence and the lifecycle flags untouched.
        eventBus.register(SIGNAL_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                eventBus.unregister(WrappedResult.class, sessionChannel);
                eventBus.unregister(TokenHolder.class, tokenChannel);
                eventBus.unregister(ResultWrapper.class, resultChannel);
                eventBus.unregister(BooleanValue.class, stateChangeChannel);
                eventBus.unregister(NullListener.class, cancelChannel);
                eventBus.unregister(SignalRecord2.class, trackingChannel);
                eventBus.unregister(IntWrapper.class, valueChannel);
                resetAllFields();
            }
        });
    }

    @VisibleForTesting
    public CellInfoSnapshot pickStrongestCell(Collection<CellInfoSnapshot> collection) {
        // An empty collection gives null, and applyCells then leaves cid, mcc and mnc unchanged.
        if (collection.size() == 0) return null;
        // The sort runs on a copy so the caller's collection keeps its order. Sorting is
        // descending by signal strength, and Collections.sort is stable, so ties keep input order.
        // For example, strengths [-90, -70, -70] return the first -70 entry.
        List<CellInfoSnapshot> list = new ArrayList<>(collection);
        Collections.sort(list, new Comparator<CellInfoSnapshot>() {
            @Override
            public int compare(CellInfoSnapshot first, CellInfoSnapshot second) {
                if (first.getSignalStrength() == second.getSignalStrength()) return 0;
                return first.getSignalStrength() > second.getSignalStrength() ? -1 : 1;
            }
        });
        return list.get(0);
    }

    public boolean shouldRefresh() {
        if (!remoteConfig.getBoolean(DecodedStrings.REFRESH_TRIGGER, true)) return false;
        DeviceStateEvent2 lastSentEvent = deviceStateStore.getLastSentEvent();
        // Returns true when no event has been sent yet, or when the current snapshot is not the
        // same as the last sent one according to isSameAs. Returns false whenever the refresh
        // trigger is disabled in config (default enabled).
        return !(lastSentEvent != null && lastSentEvent.isSameAs(buildStateEvent()));
    }

    @VisibleForTesting
    public WifiScanInfo2 findSecureWifi(Collection<WifiScanInfo2> collection) {
        // Returns the first secure entry in iteration order. An empty collection, or one with no
        // secure entry, gives null and leaves the wifi fields untouched.
        for (WifiScanInfo2 scanInfo : collection) {
            if (scanInfo.isSecure()) return scanInfo;
        }
        return null;
    }

    private boolean isEndTriggerOn(int type) {
        // Type 2 is left to isBackgroundTrigger, so the two triggers never fire for the same type.
        // Off unless configured.
        return type != 2 && remoteConfig.getBoolean("cl_end_trig_en", false);
    }

    @Override
    public void onStart() {
        eventBus.register(SIGNAL_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                // State has to be set before isForegroundAllowed runs, because that check reads it
                // through isForeground.
                state = deviceIdProvider.getState();
                stackTrace = deviceIdProvider.getStackTrace();
                collectPackageInfo();
                collectWifi();
                // hasEventChanged overwrites lastEventTime as a side effect, and updateStoredState
                // overwrites appName and userAddress. Both run on every start, even when an
                // earlier check already produced a trigger.
                boolean readingChanged = hasEventChanged(locationProvider.getLastTimestamp());
                boolean appOpening = isForegroundAllowed();
                boolean clientChanged = updateStoredState();
                // Triggers are listed in the order 1, 2, 3, 0. Trigger 1 is app open, 2 is a
                // retrigger left pending by onPause, 3 is a changed reading time, and 0 is a
                // changed client name or address.
                List<Integer> triggerList = new ArrayList<>();
                // The app-open time is recorded only when trigger 1 is actually added.
                if (appOpening) {
                    triggerList.add(1);
                    deviceStateStore.setLastAppOpenTimestamp(clock.getLastTime());
                }
                if (pendingRetrigger) triggerList.add(2);
                if (readingChanged) triggerList.add(3);
                if (clientChanged) triggerList.add(0);
                // With no lifecycle trigger, a normal collection pass still runs, and the
                // resulting snapshot is stored as the current event.
                if (triggerList.size() > 0) {
                    sendTriggers(triggerList.toArray(new Integer[0]));
                } else {
                    triggerCollection();
                    deviceStateStore.setCurrentEvent(buildStateEvent());
                }
                // sendTriggers has already stored a current event with pendingRetrigger still
                // true. Clearing the flag here and storing again means a later restore does not
                // send trigger 2 a second time.
                if (pendingRetrigger) {
                    pendingRetrigger = false;
                    deviceStateStore.setCurrentEvent(buildStateEvent());
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Any block still registered under SIGNAL_KEY is dropped before the snapshot is restored.
        eventBus.unregister(SIGNAL_KEY);
        // True is the default for when no current event was stored, so the next onStart sends
        // trigger 2. When a stored event exists, this and every other field are overwritten from
        // it.
        pendingRetrigger = true;
        // Each field that buildStateEvent writes must be read back here and cleared in
        // resetAllFields. A field missing from this list keeps whatever value it held before the
        // pause.
        DeviceStateEvent2 currentEvent = deviceStateStore.getCurrentEvent();
        if (currentEvent != null) {
            pendingRetrigger = currentEvent.isPendingRetrigger();
            deviceId = currentEvent.getDeviceId();
            packageName = currentEvent.getPackageName();
            appName = currentEvent.getAppName();
            state = currentEvent.getState();
            stackTrace = currentEvent.getStackTrace();
            token = currentEvent.getToken();
            elapsed = currentEvent.getElapsed();
            latitude = currentEvent.getLatitude();
            longitude = currentEvent.getLongitude();
            accuracy = currentEvent.getAccuracy();
            altitudeTs = currentEvent.getAltitudeTs();
            provider = currentEvent.getProvider();
            rooted = currentEvent.getRooted();
            consentFlag = currentEvent.getConsentFlag();
            geofenceHash = currentEvent.getGeofenceHash();
            accuracyLevel = currentEvent.getAccuracyLevel();
            bssid = currentEvent.getBssid();
            ssid = currentEvent.getSsid();
            lac = currentEvent.getLac();
            nextRun = currentEvent.getNextRun();
            cid = currentEvent.getCid();
            mcc = currentEvent.getMcc();
            mnc = currentEvent.getMnc();
            delay = currentEvent.getDelay();
            ratio = currentEvent.getRatio();
            retries = currentEvent.getRetries();
            optional = currentEvent.getOptional();
            wifiCount = currentEvent.getWifiCount();
            eventId = currentEvent.getEventId();
            motionEnabled = currentEvent.getMotionEnabled();
            lastEventTime = currentEvent.getLastEventTime();
            gpsEnabled = currentEvent.getGpsEnabled();
            bluetoothEnabled = currentEvent.getBluetoothEnabled();
            permissionsList = currentEvent.getPermissionsList();
            permissionsRequested = currentEvent.getPermissionsRequested();
            wifiRecords = currentEvent.getWifiRecords();
            sequence = currentEvent.getSequence();
            triggerTypes = currentEvent.getTriggerTypes();
            userAddress = currentEvent.getUserAddress();
            networkConnected = currentEvent.getNetworkConnected();
            installTime = currentEvent.getInstallTime();
            firstInstallTime = currentEvent.getFirstInstallTime();
            initiatingPackage = currentEvent.getInitiatingPackage();
            localeCode = currentEvent.getLocaleCode();
            manufacturer = currentEvent.getManufacturer();
            wifiEnabled = currentEvent.getWifiEnabled();
            airplaneMode = currentEvent.getAirplaneMode();
            connectivityType = currentEvent.getConnectivityType();
            deviceModel = currentEvent.getDeviceModel();
            buildId = currentEvent.getBuildId();
            osName = currentEvent.getOsName();
            cpuAbi = currentEvent.getCpuAbi();
            hashValue = currentEvent.getHashValue();
            orientation = currentEvent.getOrientation();
            osVersion = currentEvent.getOsVersion();
            language = currentEvent.getLanguage();
            cpuInfo = currentEvent.getCpuInfo();
            processName = currentEvent.getProcessName();
            appCode = currentEvent.getAppCode();
            timezone = currentEvent.getTimezone();
            shortcuts = currentEvent.getShortcuts();
            installerList = currentEvent.getInstallerList();
            blockedPkgs = currentEvent.getBlockedPkgs();
            scanNetworks = currentEvent.getScanNetworks();
            sensors = currentEvent.getSensors();
            bluetoothDevices = currentEvent.getBluetoothDevices();
            wifiBssids = currentEvent.getWifiBssids();
            keyNames = currentEvent.getKeyNames();
            appStatus = currentEvent.getAppStatus();
            rankedInfos = currentEvent.getRankedInfos();
            activityNames = currentEvent.getActivityNames();
            radioNames = currentEvent.getRadioNames();
            metadata = currentEvent.getMetadata();
            mock = currentEvent.getMock();
            enabledServices = currentEvent.getEnabledServices();
            systemApps = currentEvent.getSystemApps();
            deviceName = currentEvent.getDeviceName();
            cameraOn = currentEvent.getCameraOn();
            deviceFeatures = currentEvent.getDeviceFeatures();
            signalNames = currentEvent.getSignalNames();
            appPermissions = currentEvent.getAppPermissions();
            cellIds = currentEvent.getCellIds();
            packageSource = currentEvent.getPackageSource();
            tagList = currentEvent.getTagList();
            bluetoothOn = currentEvent.getBluetoothOn();
            grantedPermissions = currentEvent.getGrantedPermissions();
            optionalFields = currentEvent.getOptionalFields();
            regionCodes = currentEvent.getRegionCodes();
            identifier = currentEvent.getIdentifier();
            startTime = currentEvent.getStartTime();
            lastUpdate = currentEvent.getLastUpdate();
            versionCode = currentEvent.getVersionCode();
            versionName = currentEvent.getVersionName();
            installingPackage = currentEvent.getInstallingPackage();
            consent = currentEvent.getConsent();
            sensorsEnabled = currentEvent.getSensorsEnabled();
            trackingId = currentEvent.getTrackingId();
            networkType = currentEvent.getNetworkType();
            trackingIdentities = currentEvent.getTrackingIdentities();
            signalRecords2 = currentEvent.getSignalRecords2();
            lastEventTs = currentEvent.getLastEventTs();
            lastAppSeen = currentEvent.getLastAppSeen();
            lastSentTimestamp = currentEvent.getLastSentTimestamp();
            uuid = currentEvent.getUuid();
            level = currentEvent.getLevel();
            buildTags = currentEvent.getBuildTags();
            sessionDuration = currentEvent.getSessionDuration();
            networkName = currentEvent.getNetworkName();
            bootId = currentEvent.getBootId();
            wifiNames = currentEvent.getWifiNames();
            tag = currentEvent.getTag();
            accountId = currentEvent.getAccountId();
            elapsed2 = currentEvent.getElapsed2();
            recordSource = currentEvent.getRecordSource();
            cellCount = currentEvent.getCellCount();
            deviceProfileId = currentEvent.getDeviceProfileId();
            ipAddress = currentEvent.getIpAddress();
            zone = currentEvent.getZone();
            tagSets = currentEvent.getTagSets();
            sessionId = currentEvent.getSessionId();
            usageSummary = currentEvent.getUsageSummary();
            firstSeen = currentEvent.getFirstSeen();
            keyPairs = currentEvent.getKeyPairs();
            duration = currentEvent.getDuration();
            twoPartValues = currentEvent.getTwoPartValues();
            installedApps = currentEvent.getInstalledApps();
            attributes = currentEvent.getAttributes();
            memoryUsage = currentEvent.getMemoryUsage();
            signalRecords = currentEvent.getSignalRecords();
            appVersion = currentEvent.getAppVersion();
            sdkVersion = currentEvent.getSdkVersion();
            locationEnabled = currentEvent.getLocationEnabled();
            carrierName = currentEvent.getCarrierName();
            sdkLevel = currentEvent.getSdkLevel();
            uqCode = currentEvent.getUqCode();
            uqTimestamp = currentEvent.getUqTimestamp();
        }
        // Channels are registered only after the fields are restored, so a handler never runs
        // against a half-restored snapshot. onStop unregisters the same seven class and channel
        // pairs, so keep the two lists in step.
        eventBus.register(WrappedResult.class, sessionChannel);
        eventBus.register(TokenHolder.class, tokenChannel);
        eventBus.register(ResultWrapper.class, resultChannel);
        eventBus.register(BooleanValue.class, stateChangeChannel);
        eventBus.register(NullListener.class, cancelChannel);
        eventBus.register(SignalRecord2.class, trackingChannel);
        eventBus.register(IntWrapper.class, valueChannel);
    }

    private void sendTriggerForResult(int type) {
        // With cl_trig_fg_only left at its default of true, nothing is sent unless state is
        // "FOREGROUND".
        if (remoteConfig.getBoolean("cl_trig_fg_only", true) && !isForeground()) return;
        List<Integer> additionalTriggers = new ArrayList<>();
        // At most one extra trigger is sent. Type 2 can only give 9, and every other type can only
        // give 10. Type 2 with the background trigger disabled sends nothing, because
        // isEndTriggerOn excludes 2.
        if (isBackgroundTrigger(type)) {
            additionalTriggers.add(9);
        } else if (isEndTriggerOn(type)) {
            additionalTriggers.add(10);
        }
        if (!additionalTriggers.isEmpty()) {
            sendTriggers(additionalTriggers.toArray(new Integer[0]));
        }
    }

    /**
     * True only for type 2, and only when enabled in config (default off).
     */
    private boolean isBackgroundTrigger(int type) {
        return type == 2 && remoteConfig.getBoolean("cl_bg_trig_en", false);
    }

    @VisibleForTesting
    public void applyCells(CellList cellList) {
        // A null item list, or one where no cell is picked, leaves cid, mcc and mnc unchanged.
        if (cellList.getItems() != null) {
            CellInfoSnapshot cell = pickStrongestCell(cellList.getItems());
            if (cell != null) {
                cid = cell.getCid();
                mcc = cell.getMcc();
                mnc = cell.getMnc();
            }
        }
    }

    @VisibleForTesting
    public boolean hasEventChanged(Long timestamp) {
        // The stored value is always replaced. Two calls in a row with the same timestamp
        // therefore return true and then false.
        boolean changed = !CommonUtils.safeEquals(timestamp, lastEventTime);
        lastEventTime = timestamp;
        return changed;
    }

    /**
     * The token becomes the app state before the foreground checks, so they judge the new state.
     */
    private void applyToken(TokenHolder holder) {
        state = holder.getToken();
        stackTrace = deviceIdProvider.getStackTrace();
        List<Integer> list = new ArrayList<>();
        if (isForegroundAllowed()) {
            list.add(1);
            deviceStateStore.setLastAppOpenTimestamp(clock.getLastTime());
        }
        // Because of short-circuiting, hasEventChanged runs only in the foreground. In the
        // background lastEventTime is not updated, so the first foreground token afterwards still
        // sees the change.
        if (isForeground() && hasEventChanged(locationProvider.getLastTimestamp()) && remoteConfig.getBoolean(DecodedStrings.READING_TRIGGER, true)) {
            list.add(3);
        }
        if (list.size() > 0) {
            sendTriggers(list.toArray(new Integer[0]));
        } else {
            deviceStateStore.setCurrentEvent(buildStateEvent());
        }
    }

    @VisibleForTesting
    public void applyConsent(Consent consentUpdate) {
        nextRun = consentUpdate.getTimestamp();
        // nextRun always takes the update's timestamp. The wifi fields change only when a secure
        // network is found, and lac takes that network's frequency.
        WifiScanInfo2 secureWifi = findSecureWifi(consentUpdate.getItems());
        if (secureWifi != null) {
            bssid = secureWifi.getBssid();
            ssid = secureWifi.getSsid();
            lac = secureWifi.getFrequency();
        }
    }

    @VisibleForTesting
    public void applyLocation(ConsentLocation consentLocation) {
        // consentFlag and rooted are updated on every location update, even when no position is
        // included.
        consentFlag = consentLocation.getConsent();
        rooted = consentLocation.getFlag();
        if (consentLocation.getLocation() != null) {
            LocationInfo info = consentLocation.getLocation();
            latitude = info.getLatitude();
            longitude = info.getLongitude();
            accuracy = info.getAccuracy();
            altitudeTs = info.getAltitude();
            provider = info.getProvider();
            Location location = info.getLocation();
            if (location != null) {
                boolean hashEnabled = remoteConfig.getBoolean(DecodedStrings.GEOFENCE_HASH_ENABLED, false);
                boolean levelEnabled = remoteConfig.getBoolean(DecodedStrings.ACCURACY_LEVEL_ENABLED, false);
                // The hash and the level are guarded separately. A Throwable from one leaves only
                // that value null and does not stop the other or the rest of the event.
                try {
                    geofenceHash = hashEnabled ? geocoder.getLocationHash(location) : null;
                } catch (Throwable e) {
                    geofenceHash = null;
                }
                try {
                    accuracyLevel = levelEnabled ? geocoder.describeLocation(location) : null;
                } catch (Throwable e) {
                    accuracyLevel = null;
                }
            } else {
                geofenceHash = null;
                accuracyLevel = null;
            }
        }
    }

    /**
     * With the session trigger disabled (default enabled), the new client data is only stored, not
     * sent.
     */
    private void applyClient(ClientInfo clientInfo) {
        appName = clientInfo.getName();
        userAddress = clientInfo.getMetadata();
        if (remoteConfig.getBoolean(DecodedStrings.SESSION_TRIGGER, true)) {
            sendTriggers(0);
            // The legacy timestamp is written after sendTriggers. The isCollectionDue check inside
            // that call therefore still sees the previous timestamp and may append trigger 7.
            deviceStateStore.setLegacyTriggerTimestamp(clock.getLastTime());
        } else {
            deviceStateStore.setCurrentEvent(buildStateEvent());
        }
    }

    private void applyEvent(DeviceRecord2 record) {
        token = record.getToken();
        elapsed = record.getElapsed();

        // Token and elapsed are updated even when the record has no context. After them, location,
        // consent and cells are applied in that order.
        if (!record.hasContext()) return;
        ContextData context = record.getContext();

        if (context.hasLocationUpdate()) {
            applyLocation(context.getLocationUpdate());
        }
        if (context.hasConsentUpdate()) {
            applyConsent(context.getConsentUpdate());
        }
        if (context.hasCellUpdate()) {
            applyCells(context.getCellUpdate());
        }
    }

    /**
     * Stores the time since startTime on the clock's scale. For example, a start of 5000 and a
     * current reading of 5400 give 400.
     */
    @VisibleForTesting
    public void setElapsedSince(Long startTime) {
        elapsed2 = clock.getLastTime() - startTime;
    }

    @VisibleForTesting
    public void setAppState(String state) {
        this.state = state;
    }

    /**
     * Collects first so the sent event carries fresh values, then appends trigger 7 when the long
     * interval is due.
     */
    @VisibleForTesting
    public void sendTriggers(Integer... triggers) {
        collectAll();
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList first;
        // otherwise the add of trigger 7 below would throw UnsupportedOperationException. For
        // example, sendTriggers(1, 3) on a device with no legacy timestamp yields [1, 3, 7].
        triggerTypes = new ArrayList<Integer>(Arrays.asList(triggers));
        if (isCollectionDue()) {
            triggerTypes.add(7);
            deviceStateStore.setLegacyTriggerTimestamp(clock.getLastTime());
        }

        finishCollection();
    }

    /**
     * Collects the collector's dependencies. The static getters hand each value to the private
     * constructor.
     */
    public static class Builder {
        private ResultSupplier3 connectivityProvider;
        private ResultProvider networkProvider;
        private ScheduledTaskSet systemInfoProvider;
        private ErrorLogger errorLogger;
        private SessionTimestamps storage;
        private Session2 sessionProvider;
        private ConfigSource packageProvider;
        private StateStore clock;
        private ValueProvider screenProvider;
        private RemoteConfig remoteConfig;
        private DataSupplier batteryProvider;
        private EventTracker3 trigger;
        private InstalledPackageScanner appInfoProvider;
        private LocationManagerWrapper locationManager;
        private TokenRequester scanProvider;
        private PackageInfoProvider packageInfoProvider;
        private Context context;
        private StateProvider2 wifiScanner;
        private StateProvider stateProvider;
        private ReadingProvider locationProvider;
        private ResultHolder sensorEventProvider;
        private ResultProvider2 activityProvider;
        private SessionProvider sensorProvider;
        private EventBus2 eventBus;
        private NetworkSnapshot bluetoothProvider;
        private LocationHelper geocoder;
        private CrashHandler deviceIdProvider;
        private ApiResult appUsageProvider;

        public static ResultHolder getSensorEventProvider(Builder builder) {
            return builder.sensorEventProvider;
        }

        public static CrashHandler getDeviceIdProvider(Builder builder) {
            return builder.deviceIdProvider;
        }

        public static Session2 getSessionProvider(Builder builder) {
            return builder.sessionProvider;
        }

        public static ValueProvider getScreenProvider(Builder builder) {
            return builder.screenProvider;
        }

        public static PackageInfoProvider getPackageInfoProvider(Builder builder) {
            return builder.packageInfoProvider;
        }

        public static StateProvider2 getWifiScanner(Builder builder) {
            return builder.wifiScanner;
        }

        public static NetworkSnapshot getBluetoothProvider(Builder builder) {
            return builder.bluetoothProvider;
        }

        public static EventBus2 getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static LocationHelper getGeocoder(Builder builder) {
            return builder.geocoder;
        }

        public static ResultSupplier3 getConnectivityProvider(Builder builder) {
            return builder.connectivityProvider;
        }

        public static EventTracker3 getTrigger(Builder builder) {
            return builder.trigger;
        }

        public static ConfigSource getPackageProvider(Builder builder) {
            return builder.packageProvider;
        }

        public static ScheduledTaskSet getSystemInfoProvider(Builder builder) {
            return builder.systemInfoProvider;
        }

        public static StateProvider getStateProvider(Builder builder) {
            return builder.stateProvider;
        }

        public static LocationManagerWrapper getLocationManager(Builder builder) {
            return builder.locationManager;
        }

        public static SessionProvider getSensorProvider(Builder builder) {
            return builder.sensorProvider;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static TokenRequester getScanProvider(Builder builder) {
            return builder.scanProvider;
        }

        public static InstalledPackageScanner getAppInfoProvider(Builder builder) {
            return builder.appInfoProvider;
        }

        public static RemoteConfig getRemoteConfig(Builder builder) {
            return builder.remoteConfig;
        }

        public static DataSupplier getBatteryProvider(Builder builder) {
            return builder.batteryProvider;
        }

        public static ApiResult getAppUsageProvider(Builder builder) {
            return builder.appUsageProvider;
        }

        public static ResultProvider2 getActivityProvider(Builder builder) {
            return builder.activityProvider;
        }

        public static ErrorLogger getErrorLogger(Builder builder) {
            return builder.errorLogger;
        }

        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }

        public static SessionTimestamps getStorage(Builder builder) {
            return builder.storage;
        }

        public static ResultProvider getNetworkProvider(Builder builder) {
            return builder.networkProvider;
        }

        public static ReadingProvider getLocationProvider(Builder builder) {
            return builder.locationProvider;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLocationProvider(ReadingProvider locationProvider) {
            this.locationProvider = locationProvider;
            return this;
        }

        public Builder setScanProvider(TokenRequester scanProvider) {
            this.scanProvider = scanProvider;
            return this;
        }

        public Builder setNetworkProvider(ResultProvider networkProvider) {
            this.networkProvider = networkProvider;
            return this;
        }

        public Builder setActivityProvider(ResultProvider2 activityProvider) {
            this.activityProvider = activityProvider;
            return this;
        }

        public Builder setLocationManager(LocationManagerWrapper locationManager) {
            this.locationManager = locationManager;
            return this;
        }

        public Builder setErrorLogger(ErrorLogger errorLogger) {
            this.errorLogger = errorLogger;
            return this;
        }

        public Builder setSensorProvider(SessionProvider sensorProvider) {
            this.sensorProvider = sensorProvider;
            return this;
        }

        public Builder setRemoteConfig(RemoteConfig remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        public Builder setAppInfoProvider(InstalledPackageScanner appInfoProvider) {
            this.appInfoProvider = appInfoProvider;
            return this;
        }

        public Builder setSensorEventProvider(ResultHolder sensorEventProvider) {
            this.sensorEventProvider = sensorEventProvider;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setPackageInfoProvider(PackageInfoProvider packageInfoProvider) {
            this.packageInfoProvider = packageInfoProvider;
            return this;
        }

        public Builder setBluetoothProvider(NetworkSnapshot bluetoothProvider) {
            this.bluetoothProvider = bluetoothProvider;
            return this;
        }

        public Builder setSessionProvider(Session2 sessionProvider) {
            this.sessionProvider = sessionProvider;
            return this;
        }

        public Builder setGeocoder(LocationHelper geocoder) {
            this.geocoder = geocoder;
            return this;
        }

        public Builder setTrigger(EventTracker3 trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder setDeviceIdProvider(CrashHandler deviceIdProvider) {
            this.deviceIdProvider = deviceIdProvider;
            return this;
        }

        public Builder setStorage(SessionTimestamps storage) {
            this.storage = storage;
            return this;
        }

        public Builder setScreenProvider(ValueProvider screenProvider) {
            this.screenProvider = screenProvider;
            return this;
        }

        public Builder setConnectivityProvider(ResultSupplier3 connectivityProvider) {
            this.connectivityProvider = connectivityProvider;
            return this;
        }

        public Builder setStateProvider(StateProvider stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        public Builder setAppUsageProvider(ApiResult appUsageProvider) {
            this.appUsageProvider = appUsageProvider;
            return this;
        }

        public Builder setPackageProvider(ConfigSource packageProvider) {
            this.packageProvider = packageProvider;
            return this;
        }

        public Builder setSystemInfoProvider(ScheduledTaskSet systemInfoProvider) {
            this.systemInfoProvider = systemInfoProvider;
            return this;
        }

        public Builder setWifiScanner(StateProvider2 wifiScanner) {
            this.wifiScanner = wifiScanner;
            return this;
        }

        public Builder setBatteryProvider(DataSupplier batteryProvider) {
            this.batteryProvider = batteryProvider;
            return this;
        }

        /**
         * Each dependency, including the context and error logger that are not kept as fields, is
         * passed to checkNotNull before the collector is constructed.
         */
        public SignalCollector2 build() {
            FeatureFlags.checkNotNull((Object) context);
            FeatureFlags.checkNotNull(eventBus);
            FeatureFlags.checkNotNull(packageInfoProvider);
            FeatureFlags.checkNotNull(locationManager);
            FeatureFlags.checkNotNull(bluetoothProvider);
            FeatureFlags.checkNotNull(locationProvider);
            FeatureFlags.checkNotNull(networkProvider);
            FeatureFlags.checkNotNull(sessionProvider);
            FeatureFlags.checkNotNull(batteryProvider);
            FeatureFlags.checkNotNull(sensorProvider);
            FeatureFlags.checkNotNull(stateProvider);
            FeatureFlags.checkNotNull(errorLogger);
            FeatureFlags.checkNotNull(clock);
            FeatureFlags.checkNotNull(remoteConfig);
            FeatureFlags.checkNotNull(deviceIdProvider);
            FeatureFlags.checkNotNull(wifiScanner);
            FeatureFlags.checkNotNull(trigger);
            FeatureFlags.checkNotNull(activityProvider);
            FeatureFlags.checkNotNull(appInfoProvider);
            FeatureFlags.checkNotNull(screenProvider);
            FeatureFlags.checkNotNull(connectivityProvider);
            FeatureFlags.checkNotNull(storage);
            FeatureFlags.checkNotNull(scanProvider);
            FeatureFlags.checkNotNull(packageProvider);
            FeatureFlags.checkNotNull(appUsageProvider);
            FeatureFlags.checkNotNull(systemInfoProvider);
            FeatureFlags.checkNotNull(geocoder);
            FeatureFlags.checkNotNull(sensorEventProvider);
            return new SignalCollector2(this);
        }
    }
}
