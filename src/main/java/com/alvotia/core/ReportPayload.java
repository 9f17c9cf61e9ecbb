package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ReportPayload implements JsonSerializable {

    public String manufacturer;
    public Long timestamp;
    public String deviceId;
    public Integer screenWidth;
    public Integer screenHeight;
    public String osVersion;
    public String model;
    public String versionCode;
    public String language;
    public String osName;
    public Float batteryLevel;
    public String userAgent;
    public String ipAddress;
    public String appId;
    public String countryCode;
    public Boolean rooted;
    public String brand;
    public String carrier;
    public String timezone;
    public Set<String> grantedTypes;
    public Long latestTimestamp;
    public String latestZone;

    public List<String> sensorNames;
    public List<String> installedApps;
    public List<String> warnings;
    public List<String> permissions;
    public List<String> events;

    public Set<String> tags;
    public Set<String> flags;

    public ReportPayload() {
        super();
    }

    private ReportPayload(@NonNull DeviceProfile profile) {
        super();
        this.manufacturer = profile.getManufacturer();
        this.timestamp = profile.getTimestamp();
        this.deviceId = profile.getDeviceId();
        this.screenWidth = profile.getScreenWidth();
        this.screenHeight = profile.getScreenHeight();
        this.osVersion = profile.getOsVersion();
        this.model = profile.getModel();
        this.versionCode = String.valueOf(profile.getVersionCode());
        this.language = profile.getLanguage();
        this.osName = profile.getOsName();
        this.batteryLevel = profile.getBatteryLevel();
        this.userAgent = profile.getUserAgent();
        this.ipAddress = profile.getIpAddress();
        this.appId = profile.getAppId();
        this.countryCode = profile.getCountryCode();
        this.rooted = profile.isRooted();
        this.sensorNames = profile.getSensorNames();
        this.installedApps = profile.getInstalledApps();
        this.warnings = profile.getWarnings();
        this.permissions = profile.getPermissions();
        this.brand = profile.getBrand();
        this.carrier = profile.getCarrier();
        this.timezone = profile.getTimezone();

        ConsentTypeMapper location = profile.getLocation();

        if (location != null) {
            this.grantedTypes = location.getGrantedTypes();
            this.latestTimestamp = location.getLatestTimestamp();
            this.latestZone = location.getLatestZone();
        }

        this.events = profile.getEvents();
        this.tags = profile.getTags();
        this.flags = profile.getFlags();
    }

    public static Map<String, Serializable> toMap(@NonNull DeviceProfile profile) {
        return new ReportPayload(profile).toMap();
    }

    private Map<String, Serializable> toMap() {
        Map<String, Serializable> payload = new HashMap<>();
        payload.put(FieldKeys.MANUFACTURER_KEY, manufacturer);
        payload.put(FieldKeys.TIMESTAMP_KEY, timestamp);
        payload.put(FieldKeys.DEVICE_ID_KEY, deviceId);
        payload.put(FieldKeys.SCREEN_WIDTH_KEY, screenWidth);
        payload.put(FieldKeys.SCREEN_HEIGHT_KEY, screenHeight);
        payload.put(FieldKeys.OS_VERSION_KEY, osVersion);
        payload.put(FieldKeys.MODEL_KEY, model);
        payload.put(FieldKeys.VERSION_CODE_KEY, versionCode);
        payload.put(FieldKeys.LANGUAGE_KEY, language);
        payload.put(FieldKeys.OS_NAME_KEY, osName);
        payload.put(FieldKeys.USER_AGENT_KEY, userAgent);
        payload.put(FieldKeys.BATTERY_LEVEL_KEY, batteryLevel);
        payload.put(FieldKeys.IP_ADDRESS_KEY, ipAddress);
        payload.put(FieldKeys.APP_ID_KEY, appId);
        payload.put(FieldKeys.COUNTRY_CODE_KEY, countryCode);
        payload.put(FieldKeys.ROOTED_KEY, rooted);
        payload.put(FieldKeys.TIMEZONE_KEY, timezone);

        MapUtils.putIfNotNull(payload, FieldKeys.LATEST_TIMESTAMP_KEY, latestTimestamp);
        MapUtils.putIfNotNull(payload, FieldKeys.LATEST_ZONE_KEY, latestZone);

        if (grantedTypes != null) {
            payload.put(FieldKeys.GRANTED_TYPES_KEY, new HashSet<>(grantedTypes));
        }

        if (!FeatureFlags.isNullOrEmpty(installedApps)) {
            payload.put(FieldKeys.INSTALLED_APPS_KEY, new ArrayList<>(installedApps));
        }

        if (!FeatureFlags.isNullOrEmpty(warnings)) {
            payload.put(FieldKeys.WARNINGS_KEY, new ArrayList<>(warnings));
        }

        if (!FeatureFlags.isNullOrEmpty(sensorNames)) {
            payload.put(FieldKeys.SENSOR_NAMES_KEY, new ArrayList<>(sensorNames));
        }

        if (!FeatureFlags.isNullOrEmpty(permissions)) {
            payload.put(FieldKeys.PERMISSIONS_KEY, new ArrayList<>(permissions));
        }

        if (!FeatureFlags.isNullOrEmpty(brand)) {
            payload.put(FieldKeys.BRAND_KEY, brand);
        }

        if (!FeatureFlags.isNullOrEmpty(carrier)) {
            payload.put(FieldKeys.CARRIER_KEY, carrier);
        }

        if (!FeatureFlags.isNullOrEmpty(events)) {
            payload.put(FieldKeys.EVENTS_KEY, new ArrayList<>(events));
        }

        if (!FeatureFlags.isNullOrEmpty(tags)) {
            payload.put(FieldKeys.TAGS_KEY, new HashSet<>(tags));
        }

        if (!FeatureFlags.isNullOrEmpty(flags)) {
            payload.put(FieldKeys.FLAGS_KEY, new HashSet<>(flags));
        }

        return payload;
    }

    public static JSONObject toJson(@NonNull DeviceProfile profile) throws SerializationException {
        return new ReportPayload(profile).toJson();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return EventJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        EventJsonCodec.readFromJson(this, json);
    }
}
