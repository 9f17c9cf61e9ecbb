/*
 * Holds one device-state snapshot as public fields, so it can be turned into JSON and back,
 * rebuilt into a DeviceStateEvent2, or flattened into a map of Serializable values. The
 * DeviceStateEvent2 constructor copies each getter into a field. Nested records (SIM info, wifi
 * networks, cell towers, beacons, sensors, accounts, apps, services) are wrapped in per-type
 * classes, and the private to...List helpers unwrap them again for buildProfile and toMap. toJson
 * and fromJson hand the public fields to JsonMapper2. toMap writes the fields under
 * StringConstants16 keys, passes many strings and lists through CryptoHelper first, and packs
 * Booleans, permissions, location state and sensor types into long bit fields; an encryption
 * failure drops only the entry being encrypted.
 */
package com.alvotia.core;

import android.Manifest;

import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *  DeviceStateEvent JSON mapper
 */
public class DeviceStateEventJson implements JsonSerializable {

    /**
     * Each field receives exactly what the matching DeviceStateEvent2 getter returns, so a null
     * there stays null here. Only simInfo and the seven record lists at the end are converted into
     * wrapper types; every other value is assigned as the getter returned it.
     */
    public DeviceStateEventJson(DeviceStateEvent2 deviceState) {

        enabled = deviceState.getEnabled();
        appVersion = deviceState.getAppVersion();
        installId = deviceState.getInstallId();
        sessionId = deviceState.getSessionId();
        platform = deviceState.getPlatform();
        osVersion = deviceState.getOsVersion();
        locationPermissions = deviceState.getLocationPermissions();
        networkPermissions = deviceState.getNetworkPermissions();
        locationState = deviceState.getLocationState();
        advertisingId = deviceState.getAdvertisingId();
        rooted = deviceState.getRooted();
        emulator = deviceState.getEmulator();
        manufacturer = deviceState.getManufacturer();
        model = deviceState.getModel();
        serialNumber = deviceState.getSerialNumber();
        brand = deviceState.getBrand();
        bootTime = deviceState.getBootTime();
        encryptedImei = deviceState.getEncryptedImei();
        apiLevel = deviceState.getApiLevel();
        locale = deviceState.getLocale();
        debuggable = deviceState.getDebuggable();
        charging = deviceState.getCharging();
        adbEnabled = deviceState.getAdbEnabled();
        batteryLevel = deviceState.getBatteryLevel();
        latitude = deviceState.getLatitude();
        screenDensity = deviceState.getScreenDensity();
        vpnActive = deviceState.getVpnActive();

        productName = deviceState.getProductName();
        carrier = deviceState.getCarrier();
        connectionType = deviceState.getConnectionType();
        language = deviceState.getLanguage();
        buildFingerprint = deviceState.getBuildFingerprint();
        country = deviceState.getCountry();
        ipAddress = deviceState.getIpAddress();
        ssid = deviceState.getSsid();
        bssid = deviceState.getBssid();
        hardwareId = deviceState.getHardwareId();
        uptime = deviceState.getUptime();
        longitude = deviceState.getLongitude();
        altitude = deviceState.getAltitude();
        accuracy = deviceState.getAccuracy();
        totalMemory = deviceState.getTotalMemory();
        kernelVersion = deviceState.getKernelVersion();
        hasBluetooth = deviceState.getHasBluetooth();
        hasNfc = deviceState.getHasNfc();
        androidId = deviceState.getAndroidId();
        sdkName = deviceState.getSdkName();
        cpuCount = deviceState.getCpuCount();
        freeStorage = deviceState.getFreeStorage();

        displayWidth = deviceState.getDisplayWidth();
        displayHeight = deviceState.getDisplayHeight();
        orientation = deviceState.getOrientation();

        installedPackages = deviceState.getInstalledPackages();
        firstInstallTime = deviceState.getFirstInstallTime();
        sensorTypes = deviceState.getSensorTypes();
        // A present SIM record is wrapped in an AddressRecord; a null one stays null, and
        // buildProfile and toMap both test for that null before unwrapping or flattening it.
        simInfo = deviceState.getSimInfo() != null ? new AddressRecord(deviceState.getSimInfo()) : null;
        tampered = deviceState.getTampered();
        lastUpdateTime = deviceState.getLastUpdateTime();
        timestamp = deviceState.getTimestamp();
        accessibilityServices = deviceState.getAccessibilityServices();
        enabledImes = deviceState.getEnabledImes();

        wifiSsids = deviceState.getWifiSsids();
        runningProcesses = deviceState.getRunningProcesses();
        mockLocationApps = deviceState.getMockLocationApps();
        launcherApps = deviceState.getLauncherApps();
        usageApps = deviceState.getUsageApps();
        bluetoothDevices = deviceState.getBluetoothDevices();
        batteryState = deviceState.getBatteryState();

        sensorNames = deviceState.getSensorNames();
        systemProperties = deviceState.getSystemProperties();
        dnsServers = deviceState.getDnsServers();
        rootDetected = deviceState.getRootDetected();
        signatureHashes = deviceState.getSignatureHashes();
        hostsEntries = deviceState.getHostsEntries();
        simOperator = deviceState.getSimOperator();
        simPresent = deviceState.getSimPresent();
        networkNames = deviceState.getNetworkNames();
        cellIds = deviceState.getCellIds();
        activeTasks = deviceState.getActiveTasks();
        dataPermissions = deviceState.getDataPermissions();
        networkType = deviceState.getNetworkType();
        wifiBssids = deviceState.getWifiBssids();
        mockLocationEnabled = deviceState.getMockLocationEnabled();
        deviceAccounts = deviceState.getDeviceAccounts();
        deviceModelCode = deviceState.getDeviceModelCode();
        bootCount = deviceState.getBootCount();
        sessionStart = deviceState.getSessionStart();
        processId = deviceState.getProcessId();
        fingerprintHash = deviceState.getFingerprintHash();
        encryptedAndroidId = deviceState.getEncryptedAndroidId();
        pairedDevices = deviceState.getPairedDevices();

        sensorPermissions = deviceState.getSensorPermissions();
        hooked = deviceState.getHooked();
        adbDetected = deviceState.getAdbDetected();
        apkPath = deviceState.getApkPath();
        installer = deviceState.getInstaller();
        startTime = deviceState.getStartTime();
        endTime = deviceState.getEndTime();
        duration = deviceState.getDuration();
        countryCode = deviceState.getCountryCode();
        cellularType = deviceState.getCellularType();
        freeMemory = deviceState.getFreeMemory();
        gatewayAddress = deviceState.getGatewayAddress();
        sdkVersion = deviceState.getSdkVersion();
        deviceTag = deviceState.getDeviceTag();
        bootId = deviceState.getBootId();
        certificates = deviceState.getCertificates();
        deviceUptime = deviceState.getDeviceUptime();
        appName = deviceState.getAppName();
        packageName = deviceState.getPackageName();
        lastSeen = deviceState.getLastSeen();
        signatureSha = deviceState.getSignatureSha();
        heapSize = deviceState.getHeapSize();
        buildTags = deviceState.getBuildTags();
        hostname = deviceState.getHostname();
        buildType = deviceState.getBuildType();

        encodedSecret = deviceState.getEncodedSecret();
        abi = deviceState.getAbi();
        rootTime = deviceState.getRootTime();
        lastBoot = deviceState.getLastBoot();
        manifestPermissions = deviceState.getManifestPermissions();
        extras = deviceState.getExtras();
        batteryHealth = deviceState.getBatteryHealth();
        deviceFingerprint = deviceState.getDeviceFingerprint();
        secureHash = deviceState.getSecureHash();
        isVirtual = deviceState.getIsVirtual();
        bootloader = deviceState.getBootloader();
        uiMode = deviceState.getUiMode();
        hardware = deviceState.getHardware();
        powerSource = deviceState.getPowerSource();
        appStartTime = deviceState.getAppStartTime();
        networkStrength = deviceState.getNetworkStrength();

        // A null source list leaves wifiNetworks unassigned and therefore null, so later code can
        // still tell an absent list from an empty one. Null entries are dropped, so a source of
        // [a, null, b] becomes a list of two FlagConverter wrappers; later unwrapping relies on
        // there being no null elements.
        if (deviceState.getWifiNetworks() != null) {
            List<FlagConverter> networks = new ArrayList<>();
            for (RankedInfo network : deviceState.getWifiNetworks()) {
                if (network != null) {
                    networks.add(new FlagConverter(network));
                }
            }
            wifiNetworks = networks;
        }
        // Same pattern as the wifi list: each non-null TrackingIdentity becomes an ItemRecord, and
        // a null source leaves cellTowers null.
        if (deviceState.getCellTowers() != null) {
            List<ItemRecord> towers = new ArrayList<>();
            for (TrackingIdentity tower : deviceState.getCellTowers()) {
                if (tower != null) {
                    towers.add(new ItemRecord(tower));
                }
            }
            cellTowers = towers;
        }
        // Each non-null SignalRecord4 becomes a SerializableEvent; null entries are skipped, so
        // the copy can be shorter than the source.
        if (deviceState.getBeacons() != null) {
            List<SerializableEvent> beaconList = new ArrayList<>();
            for (SignalRecord4 beacon : deviceState.getBeacons()) {
                if (beacon != null) {
                    beaconList.add(new SerializableEvent(beacon));
                }
            }
            beacons = beaconList;
        }
        // Each non-null TagSet becomes an EventSequence; a null source list leaves sensors null
        // rather than empty.
        if (deviceState.getSensors() != null) {
            List<EventSequence> sensorList = new ArrayList<>();
            for (TagSet sensor : deviceState.getSensors()) {
                if (sensor != null) {
                    sensorList.add(new EventSequence(sensor));
                }
            }
            sensors = sensorList;
        }
        // Each non-null StringPair becomes a KeyValueRecord, keeping the source order.
        if (deviceState.getAccounts() != null) {
            List<KeyValueRecord> accountList = new ArrayList<>();
            for (StringPair account : deviceState.getAccounts()) {
                if (account != null) {
                    accountList.add(new KeyValueRecord(account));
                }
            }
            accounts = accountList;
        }
        // Each non-null TwoPartValue becomes a PackageRecord; null entries are skipped.
        if (deviceState.getApps() != null) {
            List<PackageRecord> appList = new ArrayList<>();
            for (TwoPartValue app : deviceState.getApps()) {
                if (app != null) {
                    appList.add(new PackageRecord(app));
                }
            }
            apps = appList;
        }
        // Each non-null SignalRecord3 becomes an AccountInfo, the last of the wrapped lists this
        // constructor fills.
        if (deviceState.getServices() != null) {
            List<AccountInfo> serviceList = new ArrayList<>();
            for (SignalRecord3 service : deviceState.getServices()) {
                if (service != null) {
                    serviceList.add(new AccountInfo(service));
                }
            }
            services = serviceList;
        }
    }

    /**
     * Reverse of the DeviceStateEvent2 constructor: scalar, list and map fields go to
     * ProfileBuilder unchanged, while simInfo and the seven wrapped lists are unwrapped through
     * toAddressInfoBuilder and the to...List helpers, each of which gives null for a null field.
     * Null entries removed by the constructor do not come back, so a round trip of [a, null, b]
     * gives two elements. featureBits calls this method, so every toMap call builds one complete
     * profile.
     */
    public DeviceStateEvent2 buildProfile() {
        return new DeviceStateEvent2.ProfileBuilder()
                .enabled(enabled)
                .appVersion(appVersion)
                .installId(installId)
                .sessionId(sessionId)
                .platform(platform)
                .osVersion(osVersion)
                .locationPermissions(locationPermissions)
                .networkPermissions(networkPermissions)
                .locationState(locationState)
                .advertisingId(advertisingId)
                .rooted(rooted)
                .emulator(emulator)
                .manufacturer(manufacturer)
                .model(model)
                .serialNumber(serialNumber)
                .brand(brand)
                .bootTime(bootTime)
                .encryptedImei(encryptedImei)
                .apiLevel(apiLevel)
                .locale(locale)
                .debuggable(debuggable)
                .charging(charging)
                .adbEnabled(adbEnabled)
                .batteryLevel(batteryLevel)
                .latitude(latitude)
                .screenDensity(screenDensity)
                .vpnActive(vpnActive)
                .productName(productName)
                .carrier(carrier)
                .connectionType(connectionType)
                .language(language)
                .buildFingerprint(buildFingerprint)
                .country(country)
                .ipAddress(ipAddress)
                .ssid(ssid)
                .bssid(bssid)
                .hardwareId(hardwareId)
                .uptime(uptime)
                .longitude(longitude)
                .altitude(altitude)
                .accuracy(accuracy)
                .totalMemory(totalMemory)
                .kernelVersion(kernelVersion)
                .hasBluetooth(hasBluetooth)
                .hasNfc(hasNfc)
                .androidId(androidId)
                .sdkName(sdkName)
                .cpuCount(cpuCount)
                .freeStorage(freeStorage)
                .displayWidth(displayWidth)
                .displayHeight(displayHeight)
                .orientation(orientation)
                .installedPackages(installedPackages)
                .firstInstallTime(firstInstallTime)
                .sensorTypes(sensorTypes)
                .simInfo(simInfo != null ? simInfo.toAddressInfoBuilder() : null)
                .tampered(tampered)
                .lastUpdateTime(lastUpdateTime)
                .timestamp(timestamp)
                .launcherApps(launcherApps)
                .accessibilityServices(accessibilityServices)
                .usageApps(usageApps)
                .enabledImes(enabledImes)
                .wifiSsids(wifiSsids)
                .mockLocationApps(mockLocationApps)
                .runningProcesses(runningProcesses)
                .bluetoothDevices(bluetoothDevices)
                .batteryState(batteryState)
                .wifiNetworks(toWifiNetworkList())
                .dnsServers(dnsServers)
                .sensorNames(sensorNames)
                .systemProperties(systemProperties)
                .rootDetected(rootDetected)
                .hostsEntries(hostsEntries)
                .signatureHashes(signatureHashes)
                .simOperator(simOperator)
                .simPresent(simPresent)
                .networkNames(networkNames)
                .cellIds(cellIds)
                .activeTasks(activeTasks)
                .dataPermissions(dataPermissions)
                .networkType(networkType)
                .wifiBssids(wifiBssids)
                .mockLocationEnabled(mockLocationEnabled)
                .deviceAccounts(deviceAccounts)
                .deviceModelCode(deviceModelCode)
                .bootCount(bootCount)
                .sessionStart(sessionStart)
                .fingerprintHash(fingerprintHash)
                .processId(processId)
                .encryptedAndroidId(encryptedAndroidId)
                .pairedDevices(pairedDevices)
                .sensorPermissions(sensorPermissions)
                .hooked(hooked)
                .adbDetected(adbDetected)
                .apkPath(apkPath)
                .installer(installer)
                .cellTowers(toCellTowerList())
                .beacons(toBeaconList())
                .startTime(startTime)
                .endTime(endTime)
                .duration(duration)
                .countryCode(countryCode)
                .cellularType(cellularType)
                .freeMemory(freeMemory)
                .gatewayAddress(gatewayAddress)
                .sdkVersion(sdkVersion)
                .deviceTag(deviceTag)
                .bootId(bootId)
                .certificates(certificates)
                .deviceUptime(deviceUptime)
                .appName(appName)
                .packageName(packageName)
                .lastSeen(lastSeen)
                .signatureSha(signatureSha)
                .heapSize(heapSize)
                .buildTags(buildTags)
                .hostname(hostname)
                .buildType(buildType)
                .sensors(toSensorList())
                .encodedSecret(encodedSecret)
                .abi(abi)
                .rootTime(rootTime)
                .accounts(toAccountList())
                .lastBoot(lastBoot)
                .apps(toAppInfoList())
                .manifestPermissions(manifestPermissions)
                .extras(extras)
                .batteryHealth(batteryHealth)
                .services(toServiceInfoList())
                .deviceFingerprint(deviceFingerprint)
                .secureHash(secureHash)
                .isVirtual(isVirtual)
                .bootloader(bootloader)
                .uiMode(uiMode)
                .hardware(hardware)
                .powerSource(powerSource)
                .appStartTime(appStartTime)
                .networkStrength(networkStrength)
                .build();
    }

    /**
     * Wrapped service records; null when none were supplied, and unwrapped by toServiceInfoList.
     */
    public List<AccountInfo> services;

    /**
     * Wrapped account records; null when none were supplied, and unwrapped by toAccountList.
     */
    public List<KeyValueRecord> accounts;

    /**
     * Builds a fresh list by calling toRecord on each wrapper in order; a null field gives null
     * and an empty field gives an empty list. A null element would throw a NullPointerException,
     * so apps must hold no nulls, which the copy constructor ensures for its own input.
     */
    private List<TwoPartValue> toAppInfoList() {
        if (apps != null) {
            List<TwoPartValue> appList = new ArrayList<>();
            for (PackageRecord app : apps) {
                appList.add(app.toRecord());
            }
            return appList;
        }
        return null;
    }

    /**
     * Wrapped app records, unwrapped by toAppInfoList for buildProfile and toMap.
     */
    public List<PackageRecord> apps;

    /**
     * Same shape as toAppInfoList: one toEvent call per wrapper, null in gives null out, and
     * elements must not be null.
     */
    private List<TagSet> toSensorList() {
        if (sensors != null) {
            List<TagSet> sensorList = new ArrayList<>();
            for (EventSequence sensor : sensors) {
                sensorList.add(sensor.toEvent());
            }
            return sensorList;
        }
        return null;
    }

    /**
     * Wrapped sensor records, unwrapped by toSensorList.
     */
    public List<EventSequence> sensors;

    /**
     * One toRecord call per wrapper, in order; a null beacons field gives null, and a null element
     * would throw.
     */
    private List<SignalRecord4> toBeaconList() {
        if (beacons != null) {
            List<SignalRecord4> beaconList = new ArrayList<>();
            for (SerializableEvent beacon : beacons) {
                beaconList.add(beacon.toRecord());
            }
            return beaconList;
        }
        return null;
    }

    /**
     * Wrapped beacon records, unwrapped by toBeaconList.
     */
    public List<SerializableEvent> beacons;

    /**
     * One toKeyValue call per wrapper; null in gives null out, and an empty list gives an empty
     * list.
     */
    private List<StringPair> toAccountList() {
        if (accounts != null) {
            List<StringPair> accountList = new ArrayList<>();
            for (KeyValueRecord account : accounts) {
                accountList.add(account.toKeyValue());
            }
            return accountList;
        }
        return null;
    }

    /**
     * One toRecord call per wrapper; toMap and buildProfile both call this, so each of those calls
     * builds a separate new list.
     */
    private List<TrackingIdentity> toCellTowerList() {
        if (cellTowers != null) {
            List<TrackingIdentity> towerList = new ArrayList<>();
            for (ItemRecord tower : cellTowers) {
                towerList.add(tower.toRecord());
            }
            return towerList;
        }
        return null;
    }

    /**
     * Wrapped cell tower records, unwrapped by toCellTowerList.
     */
    public List<ItemRecord> cellTowers;

    /**
     * One toRecord call per wrapper; toMap feeds the result to FlagConverter.toMapList, and
     * buildProfile passes it to the builder.
     */
    private List<RankedInfo> toWifiNetworkList() {
        if (wifiNetworks != null) {
            List<RankedInfo> networkList = new ArrayList<>();
            for (FlagConverter network : wifiNetworks) {
                networkList.add(network.toRecord());
            }
            return networkList;
        }
        return null;
    }

    /**
     * Wrapped wifi network records, unwrapped by toWifiNetworkList.
     */
    public List<FlagConverter> wifiNetworks;

    /**
     * All plain fields use boxed or reference types, so null can mean that no value was supplied;
     * toFlag turns that null into its own code instead of treating it as false.
     */
    public Boolean enabled;
    public String appVersion;
    public String installId;
    public String sessionId;
    public String platform;
    public String osVersion;
    /**
     * Read by locationPermissionBits, which toMap calls only when this list is non-null.
     */
    public List<String> locationPermissions;
    public List<String> networkPermissions;
    /**
     * Compared against the exact strings "FOREGROUND" and "BACKGROUND" by locationAccessLevel; any
     * other value maps to level 0.
     */
    public String locationState;
    public String advertisingId;

    public Boolean rooted;
    public Boolean emulator;
    public String manufacturer;
    public String model;
    public String serialNumber;
    public String brand;
    public Long bootTime;
    /**
     * Held as received; toMap still passes this value through CryptoHelper.encryptString before
     * storing it.
     */
    public String encryptedImei;

    public Integer apiLevel;
    public String locale;
    public Boolean debuggable;
    public Boolean charging;
    public Boolean adbEnabled;
    public Integer batteryLevel;
    public Double latitude;
    public Integer screenDensity;
    public Boolean vpnActive;
    public String productName;
    public String carrier;
    public String connectionType;
    public String language;
    public String buildFingerprint;
    public String country;
    public String ipAddress;
    public String ssid;
    public String bssid;
    public String hardwareId;
    public Long uptime;
    public Double longitude;
    public Double altitude;
    public Float accuracy;
    public Long totalMemory;
    public String kernelVersion;
    public Boolean hasBluetooth;
    public Boolean hasNfc;
    public String androidId;
    public String sdkName;
    public Integer cpuCount;
    public Long freeStorage;

    public Integer displayWidth;
    public Integer displayHeight;
    public Integer orientation;

    public List<String> installedPackages;
    public Long firstInstallTime;
    /**
     * Integer codes that sensorTypeBits turns into bit positions; codes outside 0 to 10 add
     * nothing, and a null element would throw when unboxed.
     */
    public List<Integer> sensorTypes;
    /**
     * Wrapped SIM record; toMap flattens it with toSerializableMap, and buildProfile unwraps it
     * with toAddressInfoBuilder.
     */
    public AddressRecord simInfo;
    public Boolean tampered;
    public Long lastUpdateTime;
    public Long timestamp;
    public List<String> accessibilityServices;
    public List<String> enabledImes;

    public List<String> wifiSsids;
    public List<String> runningProcesses;
    public List<String> mockLocationApps;
    public List<String> launcherApps;
    public List<String> usageApps;
    public List<String> bluetoothDevices;
    public String batteryState;

    public List<String> sensorNames;
    /**
     * toMap encrypts the whole map with CryptoHelper.encryptMap rather than entry by entry in this
     * class.
     */
    public Map<String, String> systemProperties;
    public List<String> dnsServers;
    public Boolean rootDetected;
    public List<String> signatureHashes;
    public List<String> hostsEntries;
    public String simOperator;
    public Boolean simPresent;
    public List<String> networkNames;
    public List<String> cellIds;
    public List<String> activeTasks;
    public List<String> dataPermissions;
    public Integer networkType;
    public List<String> wifiBssids;
    public Boolean mockLocationEnabled;
    public List<String> deviceAccounts;
    public String deviceModelCode;
    public Long bootCount;
    public Long sessionStart;
    public Long processId;
    public String fingerprintHash;
    public String encryptedAndroidId;
    public List<String> pairedDevices;

    public List<String> sensorPermissions;
    public Boolean hooked;
    public Boolean adbDetected;
    public String apkPath;
    public String installer;
    public Long startTime;
    public Long endTime;
    public Long duration;
    public String countryCode;
    public Integer cellularType;
    public Long freeMemory;
    public String gatewayAddress;
    public String sdkVersion;
    public String deviceTag;
    public String bootId;
    public List<String> certificates;
    public Long deviceUptime;
    public String appName;
    public String packageName;
    public Long lastSeen;
    public String signatureSha;
    public Integer heapSize;
    public String buildTags;
    public String hostname;
    public String buildType;

    public String encodedSecret;
    public String abi;
    public Long rootTime;
    public Long lastBoot;
    public List<String> manifestPermissions;
    /**
     * Copied by toMap into a new HashMap under the literal key "142" instead of a
     * StringConstants16 key.
     */
    public Map<String, String> extras;
    public Integer batteryHealth;
    public String deviceFingerprint;
    public String secureHash;
    public Boolean isVirtual;
    public String bootloader;
    public Integer uiMode;
    public String hardware;
    public Integer powerSource;
    public Long appStartTime;
    public Integer networkStrength;

    /**
     * Serialization of the public fields is handed to JsonMapper2. Its checked SerializationException
     * passes straight to the caller.
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonMapper2.toJson(this);
    }

    /**
     * Reverse of toJson: JsonMapper2 writes into this instance instead of returning a new one,
     * which is why the JSONObject constructor runs the no-argument constructor first and then
     * calls this method.
     */
    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        JsonMapper2.fromJson(this, object);
    }

    /**
     * Every field starts null, so with this constructor alone toMap produces almost no entries
     * except FEATURE_BITS and the one-element DURATION list.
     */
    public DeviceStateEventJson() {
    }

    /**
     * If fromJson throws, the exception leaves the constructor, so the caller never gets a
     * reference to a partly filled object.
     */
    public DeviceStateEventJson(JSONObject object) throws SerializationException {
        this();
        fromJson(object);
    }

    @VisibleForTesting
    public long locationPermissionBits() {
        // Each recognised permission sets one of bits 0 to 5, so the result is at most 63. For
        // example, coarse and fine location give 1 | 2 = 3, and background location alone gives 4.
        // Unknown strings add nothing, and a duplicated permission changes nothing because the
        // bits are combined with OR. locationPermissions must be non-null, which toMap checks
        // before calling.
        long bitmask = 0;

        if (locationPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            bitmask |= 1;
        }

        if (locationPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            bitmask |= 1 << 1;
        }

        if (locationPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            bitmask |= 1 << 2;
        }

        if (locationPermissions.contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
            bitmask |= 1 << 3;
        }

        // The two Bluetooth permissions are matched by their literal permission names, and in this
        // method they take bits 4 and 5.
        if (locationPermissions.contains("android.permission.BLUETOOTH_CONNECT")) {
            bitmask |= 1 << 4;
        }

        if (locationPermissions.contains("android.permission.BLUETOOTH_SCAN")) {
            bitmask |= 1 << 5;
        }

        return bitmask;
    }

    @VisibleForTesting
    public long locationAccessLevel() {
        // Maps "FOREGROUND" to 1, "BACKGROUND" to 2 and everything else, including other casing
        // and the empty string, to 0. equals is called on locationState itself, so it must be
        // non-null, which toMap checks first.
        long level = 0;

        if (locationState.equals("FOREGROUND")) {
            level = 1;
        } else if (locationState.equals("BACKGROUND")) {
            level = 2;
        }

        return level;
    }

    @VisibleForTesting
    public long networkPermissionBits() {
        // Uses bits 0 to 12, so the result is at most 8191. The first four bits have the same
        // layout as locationPermissionBits, but the Bluetooth connect and scan permissions sit at
        // bits 11 and 12 here instead of 4 and 5, so values from the two methods cannot be
        // compared bit for bit. For example, ACCESS_WIFI_STATE plus BLUETOOTH_SCAN gives 32 + 4096
        // = 4128. networkPermissions must be non-null.
        long bitmask = 0;

        if (networkPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            bitmask |= 1;
        }
        if (networkPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            bitmask |= 1 << 1;
        }
        if (networkPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            bitmask |= 1 << 2;
        }
        if (networkPermissions.contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
            bitmask |= 1 << 3;
        }
        // The Play services activity recognition permission gets its own bit 4, apart from the
        // platform ACTIVITY_RECOGNITION permission at bit 3, so a list holding both sets 8 + 16 =
        // 24.
        if (networkPermissions.contains("com.google.android.gms.permission.ACTIVITY_RECOGNITION")) {
            bitmask |= 1 << 4;
        }
        if (networkPermissions.contains(Manifest.permission.ACCESS_WIFI_STATE)) {
            bitmask |= 1 << 5;
        }
        if (networkPermissions.contains(Manifest.permission.CHANGE_WIFI_STATE)) {
            bitmask |= 1 << 6;
        }
        if (networkPermissions.contains(Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            bitmask |= 1 << 7;
        }
        if (networkPermissions.contains(Manifest.permission.QUERY_ALL_PACKAGES)) {
            bitmask |= 1 << 8;
        }
        if (networkPermissions.contains(Manifest.permission.BLUETOOTH)) {
            bitmask |= 1 << 9;
        }
        if (networkPermissions.contains(Manifest.permission.BLUETOOTH_ADMIN)) {
            bitmask |= 1 << 10;
        }
        if (networkPermissions.contains("android.permission.BLUETOOTH_CONNECT")) {
            bitmask |= 1 << 11;
        }
        if (networkPermissions.contains("android.permission.BLUETOOTH_SCAN")) {
            bitmask |= 1 << 12;
        }

        return bitmask;
    }

    @VisibleForTesting
    public long featureBits() {
        // The flags are read from a rebuilt profile rather than from the fields directly, so this
        // call costs a full buildProfile, including unwrapping every wrapped list.
        DeviceStateEvent2 deviceState = this.buildProfile();

        long flags = 0;

        // Each Boolean takes a two-bit code from toFlag at an even offset from 0 to 24, which uses
        // 26 bits. Because toFlag returns long, the shifts are done in long arithmetic. For
        // example, rooted true (3), emulator false (1 << 2 = 4) and everything else null gives 3 +
        // 4 = 7; a device where all thirteen values are known to be false gives 1 + 4 + 16 + and
        // so on, that is bit 0 of every pair set.
        flags |= toFlag(deviceState.getRooted());
        flags |= (toFlag(deviceState.getEmulator())) << 2;
        flags |= (toFlag(deviceState.getHasNfc())) << 4;
        flags |= (toFlag(deviceState.getHasBluetooth())) << 6;
        flags |= (toFlag(deviceState.getDebuggable())) << 8;
        flags |= (toFlag(deviceState.getCharging())) << 10;
        flags |= (toFlag(deviceState.getAdbEnabled())) << 12;
        flags |= (toFlag(deviceState.getVpnActive())) << 14;
        flags |= (toFlag(deviceState.getTampered())) << 16;
        flags |= (toFlag(deviceState.getRootDetected())) << 18;
        flags |= (toFlag(deviceState.getSimPresent())) << 20;
        flags |= (toFlag(deviceState.getMockLocationEnabled())) << 22;
        flags |= (toFlag(deviceState.getHooked())) << 24;

        return flags;
    }

    // Two bits per flag: 0 = unknown, 1 = false, 3 = true
    private long toFlag(Boolean flag) {
        // Bit 0 records that a value is present and bit 1 that it is true, so the code 2 is never
        // produced and a null Boolean never unboxes here.
        long result = 0;
        if (flag != null) {
            result |= 1;
            if (flag) {
                result |= 1 << 1;
            }
        }
        return result;
    }

    @VisibleForTesting
    public long sensorTypeBits() {
        // The loop unboxes each Integer into an int, so a null element throws a
        // NullPointerException, and sensorTypes itself must be non-null, which toMap checks.
        // Unknown codes fall to the default branch and add nothing, and repeated codes change
        // nothing.
        long bitmask = 0;

        for (int sensor : sensorTypes) {
            switch (sensor) {
                // Codes do not always map to the bit with the same number: 0 goes to bit 1, 1 to
                // bit 2, 2 to bit 6 and 6 to bit 0, while 3 to 5 and 7 to 10 keep their own bit.
                // For example, [0, 6, 2] gives 2 + 1 + 64 = 67.
                case 0:
                    bitmask |= 1 << 1;
                    break;
                case 1:
                    bitmask |= 1 << 2;
                    break;
                case 2:
                    bitmask |= 1 << 6;
                    break;
                case 3:
                    bitmask |= 1 << 3;
                    break;
                case 4:
                    bitmask |= 1 << 4;
                    break;
                case 5:
                    bitmask |= 1 << 5;
                    break;
                case 6:
                    bitmask |= 1;
                    break;
                case 7:
                    bitmask |= 1 << 7;
                    break;
                case 8:
                    bitmask |= 1 << 8;
                    break;
                case 9:
                    bitmask |= 1 << 9;
                    break;
                case 10:
                    bitmask |= 1 << 10;
                    break;
                default:
                    break;
            }

        }

        return bitmask;
    }

    public Map<String, Serializable> toMap() {
        // The map is raw, so nothing checks at compile time that each value is Serializable; lists
        // and maps are therefore copied into ArrayList and HashMap, which implement Serializable,
        // before being stored. Each call builds a new map, first from plain fields, then from
        // encrypted values, derived bit fields, encrypted lists and finally the nested record
        // lists.
        Map map = new HashMap<>();
        MapUtils.putIfNotNull(map, StringConstants16.OS_VERSION, osVersion);
        MapUtils.putIfNotNull(map, StringConstants16.APP_VERSION, appVersion);
        MapUtils.putIfNotNull(map, StringConstants16.LOCALE, locale);
        MapUtils.putIfNotNull(map, StringConstants16.API_LEVEL, apiLevel);
        MapUtils.putIfNotNull(map, StringConstants16.BATTERY_LEVEL, batteryLevel);
        MapUtils.putIfNotNull(map, StringConstants16.LATITUDE, latitude);
        MapUtils.putIfNotNull(map, StringConstants16.SCREEN_DENSITY, screenDensity);
        MapUtils.putIfNotNull(map, StringConstants16.COUNTRY, country);
        MapUtils.putIfNotNull(map, StringConstants16.PRODUCT_NAME, productName);
        MapUtils.putIfNotNull(map, StringConstants16.BUILD_FINGERPRINT, buildFingerprint);
        MapUtils.putIfNotNull(map, StringConstants16.IP_ADDRESS, ipAddress);
        MapUtils.putIfNotNull(map, StringConstants16.LANGUAGE, language);
        MapUtils.putIfNotNull(map, StringConstants16.CARRIER, carrier);
        MapUtils.putIfNotNull(map, StringConstants16.BRAND, brand);
        MapUtils.putIfNotNull(map, StringConstants16.MANUFACTURER, manufacturer);
        MapUtils.putIfNotNull(map, StringConstants16.CONNECTION_TYPE, connectionType);
        MapUtils.putIfNotNull(map, StringConstants16.SSID, ssid);
        MapUtils.putIfNotNull(map, StringConstants16.BSSID, bssid);
        MapUtils.putIfNotNull(map, StringConstants16.HARDWARE_ID, hardwareId);
        MapUtils.putIfNotNull(map, StringConstants16.UPTIME, uptime);
        MapUtils.putIfNotNull(map, StringConstants16.LONGITUDE, longitude);
        MapUtils.putIfNotNull(map, StringConstants16.ALTITUDE, altitude);
        MapUtils.putIfNotNull(map, StringConstants16.ACCURACY, accuracy);
        MapUtils.putIfNotNull(map, StringConstants16.KERNEL_VERSION, kernelVersion);
        MapUtils.putIfNotNull(map, StringConstants16.TOTAL_MEMORY, totalMemory);
        MapUtils.putIfNotNull(map, StringConstants16.ANDROID_ID, androidId);
        MapUtils.putIfNotNull(map, StringConstants16.SDK_NAME, sdkName);
        MapUtils.putIfNotNull(map, StringConstants16.CPU_COUNT, cpuCount);
        MapUtils.putIfNotNull(map, StringConstants16.FREE_STORAGE, freeStorage);
        MapUtils.putIfNotNull(map, StringConstants16.DISPLAY_WIDTH, displayWidth);
        MapUtils.putIfNotNull(map, StringConstants16.DISPLAY_HEIGHT, displayHeight);
        MapUtils.putIfNotNull(map, StringConstants16.ORIENTATION, orientation);
        MapUtils.putIfNotNull(map, StringConstants16.FIRST_INSTALL_TIME, firstInstallTime);
        MapUtils.putIfNotNull(map, StringConstants16.LAST_UPDATE_TIME, lastUpdateTime);
        MapUtils.putIfNotNull(map, StringConstants16.TIMESTAMP, timestamp);
        MapUtils.putIfNotNull(map, StringConstants16.BATTERY_STATE, batteryState);
        MapUtils.putIfNotNull(map, StringConstants16.NETWORK_TYPE, networkType);
        MapUtils.putIfNotNull(map, StringConstants16.BOOT_COUNT, bootCount);
        MapUtils.putIfNotNull(map, StringConstants16.SESSION_START, sessionStart);
        MapUtils.putIfNotNull(map, StringConstants16.PROCESS_ID, processId);
        MapUtils.putIfNotNull(map, StringConstants16.FINGERPRINT_HASH, fingerprintHash);
        MapUtils.putIfNotNull(map, StringConstants16.ADB_DETECTED, adbDetected);
        MapUtils.putIfNotNull(map, StringConstants16.APK_PATH, apkPath);
        MapUtils.putIfNotNull(map, StringConstants16.INSTALLER, installer);
        MapUtils.putIfNotNull(map, StringConstants16.PLATFORM, platform);
        MapUtils.putIfNotNull(map, StringConstants16.START_TIME, startTime);
        MapUtils.putIfNotNull(map, StringConstants16.END_TIME, endTime);
        // Duration is wrapped in a one-element list, so the value passed is never null; when
        // duration is null, the entry holds a list containing a single null.
        MapUtils.putIfNotNull(map, StringConstants16.DURATION, new ArrayList<>(Collections.singleton(duration)));
        MapUtils.putIfNotNull(map, StringConstants16.COUNTRY_CODE, countryCode);
        MapUtils.putIfNotNull(map, StringConstants16.CELLULAR_TYPE, cellularType);
        MapUtils.putIfNotNull(map, StringConstants16.FREE_MEMORY, freeMemory);
        MapUtils.putIfNotNull(map, StringConstants16.GATEWAY_ADDRESS, gatewayAddress);
        MapUtils.putIfNotNull(map, StringConstants16.SDK_VERSION, sdkVersion);
        MapUtils.putIfNotNull(map, StringConstants16.DEVICE_TAG, deviceTag);
        MapUtils.putIfNotNull(map, StringConstants16.BOOT_ID, bootId);
        MapUtils.putIfNotNull(map, StringConstants16.INSTALL_ID, installId);
        // Certificates are copied into a new ArrayList when present; a null field passes null
        // instead.
        MapUtils.putIfNotNull(map, StringConstants16.CERTIFICATES, certificates != null ? new ArrayList<>(certificates) : null);
        MapUtils.putIfNotNull(map, StringConstants16.DEVICE_UPTIME, deviceUptime);
        MapUtils.putIfNotNull(map, StringConstants16.APP_NAME, appName);
        MapUtils.putIfNotNull(map, StringConstants16.PACKAGE_NAME, packageName);
        MapUtils.putIfNotNull(map, StringConstants16.LAST_SEEN, lastSeen);
        MapUtils.putIfNotNull(map, StringConstants16.SIGNATURE_SHA, signatureSha);
        MapUtils.putIfNotNull(map, StringConstants16.HEAP_SIZE, heapSize);
        MapUtils.putIfNotNull(map, StringConstants16.BUILD_TAGS, buildTags);
        MapUtils.putIfNotNull(map, StringConstants16.HOSTNAME, hostname);
        MapUtils.putIfNotNull(map, StringConstants16.BUILD_TYPE, buildType);
        MapUtils.putIfNotNull(map, StringConstants16.ENCODED_SECRET, encodedSecret);
        MapUtils.putIfNotNull(map, StringConstants16.ABI, abi);
        MapUtils.putIfNotNull(map, StringConstants16.ROOT_TIME, rootTime);
        MapUtils.putIfNotNull(map, StringConstants16.LAST_BOOT, lastBoot);
        MapUtils.putIfNotNull(map, StringConstants16.ADVERTISING_ID, advertisingId);
        // Manifest permissions are copied into a new ArrayList when present, unencrypted, unlike
        // most of the other string lists.
        MapUtils.putIfNotNull(map, StringConstants16.MANIFEST_PERMISSIONS, manifestPermissions != null ? new ArrayList<>(manifestPermissions) : null);
        // Extras are stored under the literal key "142", copied into a new HashMap.
        MapUtils.putIfNotNull(map, "142", extras != null ? new HashMap<>(extras) : null);
        MapUtils.putIfNotNull(map, StringConstants16.BATTERY_HEALTH, batteryHealth);
        MapUtils.putIfNotNull(map, StringConstants16.DEVICE_FINGERPRINT, deviceFingerprint);
        MapUtils.putIfNotNull(map, StringConstants16.SECURE_HASH, secureHash);
        MapUtils.putIfNotNull(map, StringConstants16.IS_VIRTUAL, isVirtual);
        MapUtils.putIfNotNull(map, StringConstants16.BOOTLOADER, bootloader);
        MapUtils.putIfNotNull(map, StringConstants16.UI_MODE, uiMode);
        MapUtils.putIfNotNull(map, StringConstants16.HARDWARE, hardware);
        MapUtils.putIfNotNull(map, StringConstants16.POWER_SOURCE, powerSource);
        MapUtils.putIfNotNull(map, StringConstants16.APP_START_TIME, appStartTime);
        MapUtils.putIfNotNull(map, StringConstants16.NETWORK_STRENGTH, networkStrength);

        // Each of these six fields is encrypted only when non-null, and each sits in its own try
        // block, so a GeneralSecurityException drops that one entry while the rest of toMap still
        // runs.
        try {
            MapUtils.putIfNotNull(map, StringConstants16.ENCRYPTED_IMEI, encryptedImei != null ? CryptoHelper.encryptString(encryptedImei) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        try {
            MapUtils.putIfNotNull(map, StringConstants16.MODEL, model != null ? CryptoHelper.encryptString(model) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        try {
            MapUtils.putIfNotNull(map, StringConstants16.SERIAL_NUMBER, serialNumber != null ? CryptoHelper.encryptString(serialNumber) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        try {
            MapUtils.putIfNotNull(map, StringConstants16.ENCRYPTED_ANDROID_ID, encryptedAndroidId != null ? CryptoHelper.encryptString(encryptedAndroidId) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        try {
            MapUtils.putIfNotNull(map, StringConstants16.SESSION_ID, sessionId != null ? CryptoHelper.encryptString(sessionId) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        try {
            MapUtils.putIfNotNull(map, StringConstants16.DEVICE_MODEL_CODE, deviceModelCode != null ? CryptoHelper.encryptString(deviceModelCode) : null);
        } catch (GeneralSecurityException exception) {
            // the entry is left out when encryption fails
        }
        // The whole property map is encrypted in one encryptMap call and then copied into a
        // HashMap. It is stored with put, so an empty but non-null map still produces an entry.
        if (systemProperties != null) {
            try {
                map.put(StringConstants16.SYSTEM_PROPERTIES, new HashMap<>(CryptoHelper.encryptMap(systemProperties)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        // Installed packages are copied without encryption; an empty list still produces an entry.
        if (installedPackages != null) {
            List<String> pkgList = new ArrayList<>(installedPackages);
            map.put(StringConstants16.INSTALLED_PACKAGES, pkgList);
        }
        // Boot time is written after the encrypted fields, but because keys are distinct, order in
        // a HashMap does not matter.
        MapUtils.putIfNotNull(map, StringConstants16.BOOT_TIME, bootTime);

        // The guard is needed because locationAccessLevel calls equals on locationState and would
        // throw on null.
        if (locationState != null) {
            map.put(StringConstants16.LOCATION_ACCESS_LEVEL, locationAccessLevel());
        }
        // FEATURE_BITS is always written, even when every flag is null, in which case its value is
        // 0; this call also runs buildProfile.
        map.put(StringConstants16.FEATURE_BITS, featureBits());
        // Both permission bit fields are written only when their lists exist, because the bit
        // methods call contains on them.
        if (locationPermissions != null) {
            map.put(StringConstants16.LOCATION_PERMISSION_BITS, locationPermissionBits());
        }
        if (networkPermissions != null) {
            map.put(StringConstants16.NETWORK_PERMISSION_BITS, networkPermissionBits());
        }
        // Sensor type bits are written only when sensorTypes is non-null, since sensorTypeBits
        // iterates it directly.
        if (sensorTypes != null) {
            map.put(StringConstants16.SENSOR_TYPE_BITS, sensorTypeBits());
        }
        // The SIM record is flattened by its own toSerializableMap rather than stored as the
        // wrapper.
        if (simInfo != null) {
            map.put(StringConstants16.SIM_INFO, simInfo.toSerializableMap());
        }
        // From here on most string lists follow one pattern: encrypt with encryptList, copy the
        // result into an ArrayList and put it under its key; a failure skips only that key.
        if (wifiSsids != null) {
            try {
                map.put(StringConstants16.WIFI_SSIDS, new ArrayList<>(CryptoHelper.encryptList(wifiSsids)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (enabledImes != null) {
            try {
                map.put(StringConstants16.ENABLED_IMES, new ArrayList<>(CryptoHelper.encryptList(enabledImes)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (accessibilityServices != null) {
            try {
                map.put(StringConstants16.ACCESSIBILITY_SERVICES, new ArrayList<>(CryptoHelper.encryptList(accessibilityServices)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (mockLocationApps != null) {
            try {
                map.put(StringConstants16.MOCK_LOCATION_APPS, new ArrayList<>(CryptoHelper.encryptList(mockLocationApps)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (runningProcesses != null) {
            try {
                map.put(StringConstants16.RUNNING_PROCESSES, new ArrayList<>(CryptoHelper.encryptList(runningProcesses)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (sensorNames != null) {
            try {
                map.put(StringConstants16.SENSOR_NAMES, new ArrayList<>(CryptoHelper.encryptList(sensorNames)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (dnsServers != null) {
            try {
                map.put(StringConstants16.DNS_SERVERS, new ArrayList<>(CryptoHelper.encryptList(dnsServers)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (signatureHashes != null) {
            try {
                map.put(StringConstants16.SIGNATURE_HASHES, new ArrayList<>(CryptoHelper.encryptList(signatureHashes)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (hostsEntries != null) {
            try {
                map.put(StringConstants16.HOSTS_ENTRIES, new ArrayList<>(CryptoHelper.encryptList(hostsEntries)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        // Usage apps are copied without encryption.
        if (usageApps != null) {
            map.put(StringConstants16.USAGE_APPS, new ArrayList<>(usageApps));
        }
        // Wifi networks are unwrapped first and then turned into maps by FlagConverter.toMapList,
        // so the map never holds the wrapper objects.
        List<RankedInfo> wifis = toWifiNetworkList();
        if (wifis != null) {
            map.put(StringConstants16.WIFI_NETWORKS, FlagConverter.toMapList(wifis));
        }
        if (launcherApps != null) {
            try {
                map.put(StringConstants16.LAUNCHER_APPS, new ArrayList<>(CryptoHelper.encryptList(launcherApps)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        // Bluetooth devices are copied without encryption, unlike the paired device list further
        // down.
        if (bluetoothDevices != null) {
            map.put(StringConstants16.BLUETOOTH_DEVICES, new ArrayList<>(bluetoothDevices));
        }
        // The SIM operator is a single string, so it uses encryptString and is stored without a
        // copy.
        if (simOperator != null) {
            try {
                map.put(StringConstants16.SIM_OPERATOR, CryptoHelper.encryptString(simOperator));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (networkNames != null) {
            try {
                map.put(StringConstants16.NETWORK_NAMES, new ArrayList<>(CryptoHelper.encryptList(networkNames)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (cellIds != null) {
            try {
                map.put(StringConstants16.CELL_IDS, new ArrayList<>(CryptoHelper.encryptList(cellIds)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (activeTasks != null) {
            try {
                map.put(StringConstants16.ACTIVE_TASKS, new ArrayList<>(CryptoHelper.encryptList(activeTasks)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (dataPermissions != null) {
            try {
                map.put(StringConstants16.DATA_PERMISSIONS, new ArrayList<>(CryptoHelper.encryptList(dataPermissions)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (wifiBssids != null) {
            try {
                map.put(StringConstants16.WIFI_BSSIDS, new ArrayList<>(CryptoHelper.encryptList(wifiBssids)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (deviceAccounts != null) {
            try {
                map.put(StringConstants16.DEVICE_ACCOUNTS, new ArrayList<>(CryptoHelper.encryptList(deviceAccounts)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (pairedDevices != null) {
            try {
                map.put(StringConstants16.PAIRED_DEVICES, new ArrayList<>(CryptoHelper.encryptList(pairedDevices)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        if (sensorPermissions != null) {
            try {
                map.put(StringConstants16.SENSOR_PERMISSIONS, new ArrayList<>(CryptoHelper.encryptList(sensorPermissions)));
            } catch (GeneralSecurityException exception) {
                // the entry is left out when encryption fails
            }
        }
        // The nested record lists are unwrapped and then converted by each wrapper class's static
        // helper; a null field leaves its key out.
        List<TrackingIdentity> towers = toCellTowerList();
        if (towers != null) {
            map.put(StringConstants16.CELL_TOWERS, ItemRecord.toPayloadList(towers));
        }
        List<SignalRecord4> beaconList = toBeaconList();
        if (beaconList != null) {
            map.put(StringConstants16.BEACONS, SerializableEvent.toMapList2(beaconList));
        }
        List<TagSet> sensorList = toSensorList();
        if (sensorList != null) {
            map.put(StringConstants16.SENSORS, EventSequence.toMapList(sensorList));
        }
        List<StringPair> accountList = toAccountList();
        if (accountList != null) {
            map.put(StringConstants16.ACCOUNTS, KeyValueRecord.toMapList(accountList));
        }
        // This local apps list shadows the apps field for the rest of the method.
        List<TwoPartValue> apps = this.toAppInfoList();
        if (apps != null) {
            map.put(StringConstants16.APPS, PackageRecord.toKeyedMapList(apps));
        }
        // This local services list shadows the services field; the field is still read inside
        // toServiceInfoList.
        List<SignalRecord3> services = toServiceInfoList();
        if (services != null) {
            // Services are stored under the literal key "144" rather than a StringConstants16 key.
            map.put("144", AccountInfo.toMapList(services));
        }
        return map;
    }

    /**
     * One toRecord call per AccountInfo in order; a null services field gives null, and a null
     * element would throw.
     */
    private List<SignalRecord3> toServiceInfoList() {
        if (services != null) {
            List<SignalRecord3> serviceList = new ArrayList<>();
            for (AccountInfo service : services) {
                serviceList.add(service.toRecord());
            }
            return serviceList;
        }
        return null;
    }


}
