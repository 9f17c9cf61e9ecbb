package com.alvotia.core;

import java.util.List;
import java.util.Map;

public class DeviceStateEvent2 implements Describable {
    private final Boolean enabled;
    private final String appVersion;
    private final String installId;
    private final String sessionId;
    private final String platform;
    private final String osVersion;
    private final List<String> locationPermissions;
    private final List<String> networkPermissions;
    private final String locationState;
    private final String advertisingId;
    private final Boolean rooted;
    private final Boolean emulator;
    private final String manufacturer;
    private final String model;
    private final String serialNumber;
    private final String brand;
    private final Long bootTime;
    private final String encryptedImei;
    private final Integer apiLevel;
    private final String locale;
    private final Boolean debuggable;
    private final Boolean charging;
    private final Boolean adbEnabled;
    private final Integer batteryLevel;
    private final Double latitude;
    private final Integer screenDensity;
    private final Boolean vpnActive;
    private final String productName;
    private final String carrier;
    private final String connectionType;
    private final String language;
    private final String buildFingerprint;
    private final String country;
    private final String ipAddress;
    private final String ssid;
    private final String bssid;
    private final String hardwareId;
    private final Long uptime;
    private final Double longitude;
    private final Double altitude;
    private final Float accuracy;
    private final Long totalMemory;
    private final String kernelVersion;
    private final Boolean hasBluetooth;
    private final Boolean hasNfc;
    private final String androidId;
    private final String sdkName;
    private final Integer cpuCount;
    private final Long freeStorage;
    private final Integer displayWidth;
    private final Integer displayHeight;
    private final Integer orientation;
    private final List<String> installedPackages;
    private final Long firstInstallTime;
    private final List<Integer> sensorTypes;
    private final Boolean tampered;
    private final Long lastUpdateTime;
    private final Long timestamp;
    private final List<String> accessibilityServices;
    private final List<String> enabledImes;
    private final List<String> wifiSsids;
    private final List<String> runningProcesses;
    private final List<String> mockLocationApps;
    private final List<String> launcherApps;
    private final List<String> usageApps;
    private final List<String> bluetoothDevices;
    private final String batteryState;
    private final List<String> sensorNames;
    private final Map<String, String> systemProperties;
    private final List<String> dnsServers;
    private final Boolean rootDetected;
    private final List<String> signatureHashes;
    private final List<String> hostsEntries;
    private final String simOperator;
    private final Boolean simPresent;
    private final List<String> networkNames;
    private final List<String> cellIds;
    private final List<String> activeTasks;
    private final List<String> dataPermissions;
    private final Integer networkType;
    private final List<String> wifiBssids;
    private final Boolean mockLocationEnabled;
    private final List<String> deviceAccounts;
    private final String deviceModelCode;
    private final Long bootCount;
    private final Long sessionStart;
    private final Long processId;
    private final String fingerprintHash;
    private final String encryptedAndroidId;
    private final List<String> pairedDevices;
    private final List<String> sensorPermissions;
    private final Boolean hooked;
    private final Boolean adbDetected;
    private final String apkPath;
    private final String installer;
    private final Long startTime;
    private final Long endTime;
    private final Long duration;
    private final String countryCode;
    private final Integer cellularType;
    private final Long freeMemory;
    private final String gatewayAddress;
    private final String sdkVersion;
    private final String deviceTag;
    private final String bootId;
    private final List<String> certificates;
    private final Long deviceUptime;
    private final String appName;
    private final String packageName;
    private final Long lastSeen;
    private final String signatureSha;
    private final Integer heapSize;
    private final String buildTags;
    private final String hostname;
    private final String buildType;
    private final String encodedSecret;
    private final String abi;
    private final Long rootTime;
    private final Long lastBoot;
    private final List<String> manifestPermissions;
    private final Map<String, String> extras;
    private final Integer batteryHealth;
    private final String deviceFingerprint;
    private final String secureHash;
    private final Boolean isVirtual;
    private final String bootloader;
    private final Integer uiMode;
    private final String hardware;
    private final Integer powerSource;
    private final Long appStartTime;
    private final Integer networkStrength;
    private final UserAddress simInfo;
    private final List<RankedInfo> wifiNetworks;
    private final List<TrackingIdentity> cellTowers;
    private final List<SignalRecord4> beacons;
    private final List<TagSet> sensors;
    private final List<StringPair> accounts;
    private final List<TwoPartValue> apps;
    private final List<SignalRecord3> services;

    private DeviceStateEvent2(ProfileBuilder builder) {
        enabled = builder.enabled;
        appVersion = builder.appVersion;
        installId = builder.installId;
        sessionId = builder.sessionId;
        platform = builder.platform;
        osVersion = builder.osVersion;
        locationPermissions = builder.locationPermissions;
        networkPermissions = builder.networkPermissions;
        locationState = builder.locationState;
        advertisingId = builder.advertisingId;
        rooted = builder.rooted;
        emulator = builder.emulator;
        manufacturer = builder.manufacturer;
        model = builder.model;
        serialNumber = builder.serialNumber;
        brand = builder.brand;
        bootTime = builder.bootTime;
        encryptedImei = builder.encryptedImei;
        apiLevel = builder.apiLevel;
        locale = builder.locale;
        debuggable = builder.debuggable;
        charging = builder.charging;
        adbEnabled = builder.adbEnabled;
        batteryLevel = builder.batteryLevel;
        latitude = builder.latitude;
        screenDensity = builder.screenDensity;
        vpnActive = builder.vpnActive;
        productName = builder.productName;
        carrier = builder.carrier;
        connectionType = builder.connectionType;
        language = builder.language;
        buildFingerprint = builder.buildFingerprint;
        country = builder.country;
        ipAddress = builder.ipAddress;
        ssid = builder.ssid;
        bssid = builder.bssid;
        hardwareId = builder.hardwareId;
        uptime = builder.uptime;
        longitude = builder.longitude;
        altitude = builder.altitude;
        accuracy = builder.accuracy;
        totalMemory = builder.totalMemory;
        kernelVersion = builder.kernelVersion;
        hasBluetooth = builder.hasBluetooth;
        hasNfc = builder.hasNfc;
        androidId = builder.androidId;
        sdkName = builder.sdkName;
        cpuCount = builder.cpuCount;
        freeStorage = builder.freeStorage;
        displayWidth = builder.displayWidth;
        displayHeight = builder.displayHeight;
        orientation = builder.orientation;
        installedPackages = builder.installedPackages;
        firstInstallTime = builder.firstInstallTime;
        sensorTypes = builder.sensorTypes;
        tampered = builder.tampered;
        lastUpdateTime = builder.lastUpdateTime;
        timestamp = builder.timestamp;
        accessibilityServices = builder.accessibilityServices;
        enabledImes = builder.enabledImes;
        wifiSsids = builder.wifiSsids;
        runningProcesses = builder.runningProcesses;
        mockLocationApps = builder.mockLocationApps;
        launcherApps = builder.launcherApps;
        usageApps = builder.usageApps;
        bluetoothDevices = builder.bluetoothDevices;
        batteryState = builder.batteryState;
        sensorNames = builder.sensorNames;
        systemProperties = builder.systemProperties;
        dnsServers = builder.dnsServers;
        rootDetected = builder.rootDetected;
        signatureHashes = builder.signatureHashes;
        hostsEntries = builder.hostsEntries;
        simOperator = builder.simOperator;
        simPresent = builder.simPresent;
        networkNames = builder.networkNames;
        cellIds = builder.cellIds;
        activeTasks = builder.activeTasks;
        dataPermissions = builder.dataPermissions;
        networkType = builder.networkType;
        wifiBssids = builder.wifiBssids;
        mockLocationEnabled = builder.mockLocationEnabled;
        deviceAccounts = builder.deviceAccounts;
        deviceModelCode = builder.deviceModelCode;
        bootCount = builder.bootCount;
        sessionStart = builder.sessionStart;
        processId = builder.processId;
        fingerprintHash = builder.fingerprintHash;
        encryptedAndroidId = builder.encryptedAndroidId;
        pairedDevices = builder.pairedDevices;
        sensorPermissions = builder.sensorPermissions;
        hooked = builder.hooked;
        adbDetected = builder.adbDetected;
        apkPath = builder.apkPath;
        installer = builder.installer;
        startTime = builder.startTime;
        endTime = builder.endTime;
        duration = builder.duration;
        countryCode = builder.countryCode;
        cellularType = builder.cellularType;
        freeMemory = builder.freeMemory;
        gatewayAddress = builder.gatewayAddress;
        sdkVersion = builder.sdkVersion;
        deviceTag = builder.deviceTag;
        bootId = builder.bootId;
        certificates = builder.certificates;
        deviceUptime = builder.deviceUptime;
        appName = builder.appName;
        packageName = builder.packageName;
        lastSeen = builder.lastSeen;
        signatureSha = builder.signatureSha;
        heapSize = builder.heapSize;
        buildTags = builder.buildTags;
        hostname = builder.hostname;
        buildType = builder.buildType;
        encodedSecret = builder.encodedSecret;
        abi = builder.abi;
        rootTime = builder.rootTime;
        lastBoot = builder.lastBoot;
        manifestPermissions = builder.manifestPermissions;
        extras = builder.extras;
        batteryHealth = builder.batteryHealth;
        deviceFingerprint = builder.deviceFingerprint;
        secureHash = builder.secureHash;
        isVirtual = builder.isVirtual;
        bootloader = builder.bootloader;
        uiMode = builder.uiMode;
        hardware = builder.hardware;
        powerSource = builder.powerSource;
        appStartTime = builder.appStartTime;
        networkStrength = builder.networkStrength;
        simInfo = builder.simInfo;
        wifiNetworks = builder.wifiNetworks;
        cellTowers = builder.cellTowers;
        beacons = builder.beacons;
        sensors = builder.sensors;
        accounts = builder.accounts;
        apps = builder.apps;
        services = builder.services;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getInstallId() {
        return installId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public List<String> getLocationPermissions() {
        return locationPermissions;
    }

    public List<String> getNetworkPermissions() {
        return networkPermissions;
    }

    public String getLocationState() {
        return locationState;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public Boolean getRooted() {
        return rooted;
    }

    public Boolean getEmulator() {
        return emulator;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getBrand() {
        return brand;
    }

    public Long getBootTime() {
        return bootTime;
    }

    public String getEncryptedImei() {
        return encryptedImei;
    }

    public Integer getApiLevel() {
        return apiLevel;
    }

    public String getLocale() {
        return locale;
    }

    public Boolean getDebuggable() {
        return debuggable;
    }

    public Boolean getCharging() {
        return charging;
    }

    public Boolean getAdbEnabled() {
        return adbEnabled;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getScreenDensity() {
        return screenDensity;
    }

    public Boolean getVpnActive() {
        return vpnActive;
    }

    public String getProductName() {
        return productName;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getLanguage() {
        return language;
    }

    public String getBuildFingerprint() {
        return buildFingerprint;
    }

    public String getCountry() {
        return country;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public Long getUptime() {
        return uptime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Long getTotalMemory() {
        return totalMemory;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public Boolean getHasBluetooth() {
        return hasBluetooth;
    }

    public Boolean getHasNfc() {
        return hasNfc;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public Integer getCpuCount() {
        return cpuCount;
    }

    public Long getFreeStorage() {
        return freeStorage;
    }

    public Integer getDisplayWidth() {
        return displayWidth;
    }

    public Integer getDisplayHeight() {
        return displayHeight;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public List<String> getInstalledPackages() {
        return installedPackages;
    }

    public Long getFirstInstallTime() {
        return firstInstallTime;
    }

    public List<Integer> getSensorTypes() {
        return sensorTypes;
    }

    public Boolean getTampered() {
        return tampered;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public List<String> getAccessibilityServices() {
        return accessibilityServices;
    }

    public List<String> getEnabledImes() {
        return enabledImes;
    }

    public List<String> getWifiSsids() {
        return wifiSsids;
    }

    public List<String> getRunningProcesses() {
        return runningProcesses;
    }

    public List<String> getMockLocationApps() {
        return mockLocationApps;
    }

    public List<String> getLauncherApps() {
        return launcherApps;
    }

    public List<String> getUsageApps() {
        return usageApps;
    }

    public List<String> getBluetoothDevices() {
        return bluetoothDevices;
    }

    public String getBatteryState() {
        return batteryState;
    }

    public List<String> getSensorNames() {
        return sensorNames;
    }

    public Map<String, String> getSystemProperties() {
        return systemProperties;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    public Boolean getRootDetected() {
        return rootDetected;
    }

    public List<String> getSignatureHashes() {
        return signatureHashes;
    }

    public List<String> getHostsEntries() {
        return hostsEntries;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public Boolean getSimPresent() {
        return simPresent;
    }

    public List<String> getNetworkNames() {
        return networkNames;
    }

    public List<String> getCellIds() {
        return cellIds;
    }

    public List<String> getActiveTasks() {
        return activeTasks;
    }

    public List<String> getDataPermissions() {
        return dataPermissions;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public List<String> getWifiBssids() {
        return wifiBssids;
    }

    public Boolean getMockLocationEnabled() {
        return mockLocationEnabled;
    }

    public List<String> getDeviceAccounts() {
        return deviceAccounts;
    }

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public Long getBootCount() {
        return bootCount;
    }

    public Long getSessionStart() {
        return sessionStart;
    }

    public Long getProcessId() {
        return processId;
    }

    public String getFingerprintHash() {
        return fingerprintHash;
    }

    public String getEncryptedAndroidId() {
        return encryptedAndroidId;
    }

    public List<String> getPairedDevices() {
        return pairedDevices;
    }

    public List<String> getSensorPermissions() {
        return sensorPermissions;
    }

    public Boolean getHooked() {
        return hooked;
    }

    public Boolean getAdbDetected() {
        return adbDetected;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getInstaller() {
        return installer;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getDuration() {
        return duration;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCellularType() {
        return cellularType;
    }

    public Long getFreeMemory() {
        return freeMemory;
    }

    public String getGatewayAddress() {
        return gatewayAddress;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public String getBootId() {
        return bootId;
    }

    public List<String> getCertificates() {
        return certificates;
    }

    public Long getDeviceUptime() {
        return deviceUptime;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getLastSeen() {
        return lastSeen;
    }

    public String getSignatureSha() {
        return signatureSha;
    }

    public Integer getHeapSize() {
        return heapSize;
    }

    public String getBuildTags() {
        return buildTags;
    }

    public String getHostname() {
        return hostname;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getEncodedSecret() {
        return encodedSecret;
    }

    public String getAbi() {
        return abi;
    }

    public Long getRootTime() {
        return rootTime;
    }

    public Long getLastBoot() {
        return lastBoot;
    }

    public List<String> getManifestPermissions() {
        return manifestPermissions;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Integer getBatteryHealth() {
        return batteryHealth;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public String getSecureHash() {
        return secureHash;
    }

    public Boolean getIsVirtual() {
        return isVirtual;
    }

    public String getBootloader() {
        return bootloader;
    }

    public Integer getUiMode() {
        return uiMode;
    }

    public String getHardware() {
        return hardware;
    }

    public Integer getPowerSource() {
        return powerSource;
    }

    public Long getAppStartTime() {
        return appStartTime;
    }

    public Integer getNetworkStrength() {
        return networkStrength;
    }

    public UserAddress getSimInfo() {
        return simInfo;
    }

    public List<RankedInfo> getWifiNetworks() {
        return wifiNetworks;
    }

    public List<TrackingIdentity> getCellTowers() {
        return cellTowers;
    }

    public List<SignalRecord4> getBeacons() {
        return beacons;
    }

    public List<TagSet> getSensors() {
        return sensors;
    }

    public List<StringPair> getAccounts() {
        return accounts;
    }

    public List<TwoPartValue> getApps() {
        return apps;
    }

    public List<SignalRecord3> getServices() {
        return services;
    }

    public static class ProfileBuilder {
        private Boolean enabled;
        private String appVersion;
        private String installId;
        private String sessionId;
        private String platform;
        private String osVersion;
        private List<String> locationPermissions;
        private List<String> networkPermissions;
        private String locationState;
        private String advertisingId;
        private Boolean rooted;
        private Boolean emulator;
        private String manufacturer;
        private String model;
        private String serialNumber;
        private String brand;
        private Long bootTime;
        private String encryptedImei;
        private Integer apiLevel;
        private String locale;
        private Boolean debuggable;
        private Boolean charging;
        private Boolean adbEnabled;
        private Integer batteryLevel;
        private Double latitude;
        private Integer screenDensity;
        private Boolean vpnActive;
        private String productName;
        private String carrier;
        private String connectionType;
        private String language;
        private String buildFingerprint;
        private String country;
        private String ipAddress;
        private String ssid;
        private String bssid;
        private String hardwareId;
        private Long uptime;
        private Double longitude;
        private Double altitude;
        private Float accuracy;
        private Long totalMemory;
        private String kernelVersion;
        private Boolean hasBluetooth;
        private Boolean hasNfc;
        private String androidId;
        private String sdkName;
        private Integer cpuCount;
        private Long freeStorage;
        private Integer displayWidth;
        private Integer displayHeight;
        private Integer orientation;
        private List<String> installedPackages;
        private Long firstInstallTime;
        private List<Integer> sensorTypes;
        private Boolean tampered;
        private Long lastUpdateTime;
        private Long timestamp;
        private List<String> accessibilityServices;
        private List<String> enabledImes;
        private List<String> wifiSsids;
        private List<String> runningProcesses;
        private List<String> mockLocationApps;
        private List<String> launcherApps;
        private List<String> usageApps;
        private List<String> bluetoothDevices;
        private String batteryState;
        private List<String> sensorNames;
        private Map<String, String> systemProperties;
        private List<String> dnsServers;
        private Boolean rootDetected;
        private List<String> signatureHashes;
        private List<String> hostsEntries;
        private String simOperator;
        private Boolean simPresent;
        private List<String> networkNames;
        private List<String> cellIds;
        private List<String> activeTasks;
        private List<String> dataPermissions;
        private Integer networkType;
        private List<String> wifiBssids;
        private Boolean mockLocationEnabled;
        private List<String> deviceAccounts;
        private String deviceModelCode;
        private Long bootCount;
        private Long sessionStart;
        private Long processId;
        private String fingerprintHash;
        private String encryptedAndroidId;
        private List<String> pairedDevices;
        private List<String> sensorPermissions;
        private Boolean hooked;
        private Boolean adbDetected;
        private String apkPath;
        private String installer;
        private Long startTime;
        private Long endTime;
        private Long duration;
        private String countryCode;
        private Integer cellularType;
        private Long freeMemory;
        private String gatewayAddress;
        private String sdkVersion;
        private String deviceTag;
        private String bootId;
        private List<String> certificates;
        private Long deviceUptime;
        private String appName;
        private String packageName;
        private Long lastSeen;
        private String signatureSha;
        private Integer heapSize;
        private String buildTags;
        private String hostname;
        private String buildType;
        private String encodedSecret;
        private String abi;
        private Long rootTime;
        private Long lastBoot;
        private List<String> manifestPermissions;
        private Map<String, String> extras;
        private Integer batteryHealth;
        private String deviceFingerprint;
        private String secureHash;
        private Boolean isVirtual;
        private String bootloader;
        private Integer uiMode;
        private String hardware;
        private Integer powerSource;
        private Long appStartTime;
        private Integer networkStrength;
        private UserAddress simInfo;
        private List<RankedInfo> wifiNetworks;
        private List<TrackingIdentity> cellTowers;
        private List<SignalRecord4> beacons;
        private List<TagSet> sensors;
        private List<StringPair> accounts;
        private List<TwoPartValue> apps;
        private List<SignalRecord3> services;

        public ProfileBuilder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ProfileBuilder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public ProfileBuilder installId(String installId) {
            this.installId = installId;
            return this;
        }

        public ProfileBuilder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public ProfileBuilder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public ProfileBuilder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public ProfileBuilder locationPermissions(List<String> locationPermissions) {
            this.locationPermissions = locationPermissions;
            return this;
        }

        public ProfileBuilder networkPermissions(List<String> networkPermissions) {
            this.networkPermissions = networkPermissions;
            return this;
        }

        public ProfileBuilder locationState(String locationState) {
            this.locationState = locationState;
            return this;
        }

        public ProfileBuilder advertisingId(String advertisingId) {
            this.advertisingId = advertisingId;
            return this;
        }

        public ProfileBuilder rooted(Boolean rooted) {
            this.rooted = rooted;
            return this;
        }

        public ProfileBuilder emulator(Boolean emulator) {
            this.emulator = emulator;
            return this;
        }

        public ProfileBuilder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public ProfileBuilder model(String model) {
            this.model = model;
            return this;
        }

        public ProfileBuilder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public ProfileBuilder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public ProfileBuilder bootTime(Long bootTime) {
            this.bootTime = bootTime;
            return this;
        }

        public ProfileBuilder encryptedImei(String encryptedImei) {
            this.encryptedImei = encryptedImei;
            return this;
        }

        public ProfileBuilder apiLevel(Integer apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public ProfileBuilder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public ProfileBuilder debuggable(Boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public ProfileBuilder charging(Boolean charging) {
            this.charging = charging;
            return this;
        }

        public ProfileBuilder adbEnabled(Boolean adbEnabled) {
            this.adbEnabled = adbEnabled;
            return this;
        }

        public ProfileBuilder batteryLevel(Integer batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public ProfileBuilder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public ProfileBuilder screenDensity(Integer screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public ProfileBuilder vpnActive(Boolean vpnActive) {
            this.vpnActive = vpnActive;
            return this;
        }

        public ProfileBuilder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public ProfileBuilder carrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public ProfileBuilder connectionType(String connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public ProfileBuilder language(String language) {
            this.language = language;
            return this;
        }

        public ProfileBuilder buildFingerprint(String buildFingerprint) {
            this.buildFingerprint = buildFingerprint;
            return this;
        }

        public ProfileBuilder country(String country) {
            this.country = country;
            return this;
        }

        public ProfileBuilder ipAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        public ProfileBuilder ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public ProfileBuilder bssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public ProfileBuilder hardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public ProfileBuilder uptime(Long uptime) {
            this.uptime = uptime;
            return this;
        }

        public ProfileBuilder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public ProfileBuilder altitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public ProfileBuilder accuracy(Float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public ProfileBuilder totalMemory(Long totalMemory) {
            this.totalMemory = totalMemory;
            return this;
        }

        public ProfileBuilder kernelVersion(String kernelVersion) {
            this.kernelVersion = kernelVersion;
            return this;
        }

        public ProfileBuilder hasBluetooth(Boolean hasBluetooth) {
            this.hasBluetooth = hasBluetooth;
            return this;
        }

        public ProfileBuilder hasNfc(Boolean hasNfc) {
            this.hasNfc = hasNfc;
            return this;
        }

        public ProfileBuilder androidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public ProfileBuilder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public ProfileBuilder cpuCount(Integer cpuCount) {
            this.cpuCount = cpuCount;
            return this;
        }

        public ProfileBuilder freeStorage(Long freeStorage) {
            this.freeStorage = freeStorage;
            return this;
        }

        public ProfileBuilder displayWidth(Integer displayWidth) {
            this.displayWidth = displayWidth;
            return this;
        }

        public ProfileBuilder displayHeight(Integer displayHeight) {
            this.displayHeight = displayHeight;
            return this;
        }

        public ProfileBuilder orientation(Integer orientation) {
            this.orientation = orientation;
            return this;
        }

        public ProfileBuilder installedPackages(List<String> installedPackages) {
            this.installedPackages = installedPackages;
            return this;
        }

        public ProfileBuilder firstInstallTime(Long firstInstallTime) {
            this.firstInstallTime = firstInstallTime;
            return this;
        }

        public ProfileBuilder sensorTypes(List<Integer> sensorTypes) {
            this.sensorTypes = sensorTypes;
            return this;
        }

        public ProfileBuilder tampered(Boolean tampered) {
            this.tampered = tampered;
            return this;
        }

        public ProfileBuilder lastUpdateTime(Long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
            return this;
        }

        public ProfileBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ProfileBuilder accessibilityServices(List<String> accessibilityServices) {
            this.accessibilityServices = accessibilityServices;
            return this;
        }

        public ProfileBuilder enabledImes(List<String> enabledImes) {
            this.enabledImes = enabledImes;
            return this;
        }

        public ProfileBuilder wifiSsids(List<String> wifiSsids) {
            this.wifiSsids = wifiSsids;
            return this;
        }

        public ProfileBuilder runningProcesses(List<String> runningProcesses) {
            this.runningProcesses = runningProcesses;
            return this;
        }

        public ProfileBuilder mockLocationApps(List<String> mockLocationApps) {
            this.mockLocationApps = mockLocationApps;
            return this;
        }

        public ProfileBuilder launcherApps(List<String> launcherApps) {
            this.launcherApps = launcherApps;
            return this;
        }

        public ProfileBuilder usageApps(List<String> usageApps) {
            this.usageApps = usageApps;
            return this;
        }

        public ProfileBuilder bluetoothDevices(List<String> bluetoothDevices) {
            this.bluetoothDevices = bluetoothDevices;
            return this;
        }

        public ProfileBuilder batteryState(String batteryState) {
            this.batteryState = batteryState;
            return this;
        }

        public ProfileBuilder sensorNames(List<String> sensorNames) {
            this.sensorNames = sensorNames;
            return this;
        }

        public ProfileBuilder systemProperties(Map<String, String> systemProperties) {
            this.systemProperties = systemProperties;
            return this;
        }

        public ProfileBuilder dnsServers(List<String> dnsServers) {
            this.dnsServers = dnsServers;
            return this;
        }

        public ProfileBuilder rootDetected(Boolean rootDetected) {
            this.rootDetected = rootDetected;
            return this;
        }

        public ProfileBuilder signatureHashes(List<String> signatureHashes) {
            this.signatureHashes = signatureHashes;
            return this;
        }

        public ProfileBuilder hostsEntries(List<String> hostsEntries) {
            this.hostsEntries = hostsEntries;
            return this;
        }

        public ProfileBuilder simOperator(String simOperator) {
            this.simOperator = simOperator;
            return this;
        }

        public ProfileBuilder simPresent(Boolean simPresent) {
            this.simPresent = simPresent;
            return this;
        }

        public ProfileBuilder networkNames(List<String> networkNames) {
            this.networkNames = networkNames;
            return this;
        }

        public ProfileBuilder cellIds(List<String> cellIds) {
            this.cellIds = cellIds;
            return this;
        }

        public ProfileBuilder activeTasks(List<String> activeTasks) {
            this.activeTasks = activeTasks;
            return this;
        }

        public ProfileBuilder dataPermissions(List<String> dataPermissions) {
            this.dataPermissions = dataPermissions;
            return this;
        }

        public ProfileBuilder networkType(Integer networkType) {
            this.networkType = networkType;
            return this;
        }

        public ProfileBuilder wifiBssids(List<String> wifiBssids) {
            this.wifiBssids = wifiBssids;
            return this;
        }

        public ProfileBuilder mockLocationEnabled(Boolean mockLocationEnabled) {
            this.mockLocationEnabled = mockLocationEnabled;
            return this;
        }

        public ProfileBuilder deviceAccounts(List<String> deviceAccounts) {
            this.deviceAccounts = deviceAccounts;
            return this;
        }

        public ProfileBuilder deviceModelCode(String deviceModelCode) {
            this.deviceModelCode = deviceModelCode;
            return this;
        }

        public ProfileBuilder bootCount(Long bootCount) {
            this.bootCount = bootCount;
            return this;
        }

        public ProfileBuilder sessionStart(Long sessionStart) {
            this.sessionStart = sessionStart;
            return this;
        }

        public ProfileBuilder processId(Long processId) {
            this.processId = processId;
            return this;
        }

        public ProfileBuilder fingerprintHash(String fingerprintHash) {
            this.fingerprintHash = fingerprintHash;
            return this;
        }

        public ProfileBuilder encryptedAndroidId(String encryptedAndroidId) {
            this.encryptedAndroidId = encryptedAndroidId;
            return this;
        }

        public ProfileBuilder pairedDevices(List<String> pairedDevices) {
            this.pairedDevices = pairedDevices;
            return this;
        }

        public ProfileBuilder sensorPermissions(List<String> sensorPermissions) {
            this.sensorPermissions = sensorPermissions;
            return this;
        }

        public ProfileBuilder hooked(Boolean hooked) {
            this.hooked = hooked;
            return this;
        }

        public ProfileBuilder adbDetected(Boolean adbDetected) {
            this.adbDetected = adbDetected;
            return this;
        }

        public ProfileBuilder apkPath(String apkPath) {
            this.apkPath = apkPath;
            return this;
        }

        public ProfileBuilder installer(String installer) {
            this.installer = installer;
            return this;
        }

        public ProfileBuilder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ProfileBuilder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ProfileBuilder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public ProfileBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public ProfileBuilder cellularType(Integer cellularType) {
            this.cellularType = cellularType;
            return this;
        }

        public ProfileBuilder freeMemory(Long freeMemory) {
            this.freeMemory = freeMemory;
            return this;
        }

        public ProfileBuilder gatewayAddress(String gatewayAddress) {
            this.gatewayAddress = gatewayAddress;
            return this;
        }

        public ProfileBuilder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public ProfileBuilder deviceTag(String deviceTag) {
            this.deviceTag = deviceTag;
            return this;
        }

        public ProfileBuilder bootId(String bootId) {
            this.bootId = bootId;
            return this;
        }

        public ProfileBuilder certificates(List<String> certificates) {
            this.certificates = certificates;
            return this;
        }

        public ProfileBuilder deviceUptime(Long deviceUptime) {
            this.deviceUptime = deviceUptime;
            return this;
        }

        public ProfileBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public ProfileBuilder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public ProfileBuilder lastSeen(Long lastSeen) {
            this.lastSeen = lastSeen;
            return this;
        }

        public ProfileBuilder signatureSha(String signatureSha) {
            this.signatureSha = signatureSha;
            return this;
        }

        public ProfileBuilder heapSize(Integer heapSize) {
            this.heapSize = heapSize;
            return this;
        }

        public ProfileBuilder buildTags(String buildTags) {
            this.buildTags = buildTags;
            return this;
        }

        public ProfileBuilder hostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public ProfileBuilder buildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        public ProfileBuilder encodedSecret(String encodedSecret) {
            this.encodedSecret = encodedSecret;
            return this;
        }

        public ProfileBuilder abi(String abi) {
            this.abi = abi;
            return this;
        }

        public ProfileBuilder rootTime(Long rootTime) {
            this.rootTime = rootTime;
            return this;
        }

        public ProfileBuilder lastBoot(Long lastBoot) {
            this.lastBoot = lastBoot;
            return this;
        }

        public ProfileBuilder manifestPermissions(List<String> manifestPermissions) {
            this.manifestPermissions = manifestPermissions;
            return this;
        }

        public ProfileBuilder extras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public ProfileBuilder batteryHealth(Integer batteryHealth) {
            this.batteryHealth = batteryHealth;
            return this;
        }

        public ProfileBuilder deviceFingerprint(String deviceFingerprint) {
            this.deviceFingerprint = deviceFingerprint;
            return this;
        }

        public ProfileBuilder secureHash(String secureHash) {
            this.secureHash = secureHash;
            return this;
        }

        public ProfileBuilder isVirtual(Boolean isVirtual) {
            this.isVirtual = isVirtual;
            return this;
        }

        public ProfileBuilder bootloader(String bootloader) {
            this.bootloader = bootloader;
            return this;
        }

        public ProfileBuilder uiMode(Integer uiMode) {
            this.uiMode = uiMode;
            return this;
        }

        public ProfileBuilder hardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        public ProfileBuilder powerSource(Integer powerSource) {
            this.powerSource = powerSource;
            return this;
        }

        public ProfileBuilder appStartTime(Long appStartTime) {
            this.appStartTime = appStartTime;
            return this;
        }

        public ProfileBuilder networkStrength(Integer networkStrength) {
            this.networkStrength = networkStrength;
            return this;
        }

        public ProfileBuilder simInfo(UserAddress simInfo) {
            this.simInfo = simInfo;
            return this;
        }

        public ProfileBuilder wifiNetworks(List<RankedInfo> wifiNetworks) {
            this.wifiNetworks = wifiNetworks;
            return this;
        }

        public ProfileBuilder cellTowers(List<TrackingIdentity> cellTowers) {
            this.cellTowers = cellTowers;
            return this;
        }

        public ProfileBuilder beacons(List<SignalRecord4> beacons) {
            this.beacons = beacons;
            return this;
        }

        public ProfileBuilder sensors(List<TagSet> sensors) {
            this.sensors = sensors;
            return this;
        }

        public ProfileBuilder accounts(List<StringPair> accounts) {
            this.accounts = accounts;
            return this;
        }

        public ProfileBuilder apps(List<TwoPartValue> apps) {
            this.apps = apps;
            return this;
        }

        public ProfileBuilder services(List<SignalRecord3> services) {
            this.services = services;
            return this;
        }

        public DeviceStateEvent2 build() {
            return new DeviceStateEvent2(this);
        }
    }
}
