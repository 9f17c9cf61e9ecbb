/*
 * Holds a snapshot of device, platform, network and app attributes as plain mutable state, with no
 * logic beyond reading and writing each field. Every field is public and also has a getter and
 * setter that do nothing else, so callers can use either route. Neither route validates, defaults
 * or copies anything, and every field stays null until something sets it, since none is
 * initialized here.
 */
package com.alvotia.core;

import java.util.List;
import java.util.Set;

/**
 * A new instance has every field null, and nothing here marks any field as required, so consumers
 * must check each value before using it.
 */
public class DeviceProfile {
    /**
     * Set and list fields hold whatever collection object was assigned. Later changes the caller
     * makes to that collection show up here, and the getters hand out that same object for anyone
     * to change.
     */
    public Set<String> flags;
    public String timezone;
    public String userAgent;
    public String deviceId;
    public String countryCode;
    public String carrier;
    public List<String> installedApps;
    /**
     * Boxed numeric and boolean fields such as this one stay null when unknown, which is distinct
     * from zero or false. Unboxing one before it is set throws a NullPointerException.
     */
    public Float batteryLevel;
    public Integer screenWidth;
    public String brand;
    public Boolean rooted;
    public List<String> warnings;
    public Integer screenHeight;
    public List<String> permissions;
    public String osVersion;
    public String model;
    /**
     * Boxed Long, so an unset timestamp is null rather than 0. This class fixes no unit or epoch
     * for it.
     */
    public Long timestamp;
    public String osName;
    public List<String> sensorNames;
    public Set<String> tags;
    public String manufacturer;
    public String language;
    public List<String> events;
    /**
     * Typed as ConsentTypeMapper rather than a coordinate type, and its contents are not read or
     * checked anywhere in this class.
     */
    public ConsentTypeMapper location;
    public String appId;
    public String ipAddress;
    public Integer versionCode;

    public Set<String> getFlags() {
        return flags;
    }

    public void setFlags(Set<String> flags) {
        this.flags = flags;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public List<String> getInstalledApps() {
        return installedApps;
    }

    /**
     * Stores the given list reference as is, including null. No defensive copy is made, so the
     * caller and this profile share one list.
     */
    public void setInstalledApps(List<String> installedApps) {
        this.installedApps = installedApps;
    }

    public Float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Uses the is-prefix but returns a boxed Boolean that is null when never set. A condition such
     * as if (profile.isRooted()) then throws a NullPointerException.
     */
    public Boolean isRooted() {
        return rooted;
    }

    public void setRooted(Boolean rooted) {
        this.rooted = rooted;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public List<String> getSensorNames() {
        return sensorNames;
    }

    public void setSensorNames(List<String> sensorNames) {
        this.sensorNames = sensorNames;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public ConsentTypeMapper getLocation() {
        return location;
    }

    public void setLocation(ConsentTypeMapper location) {
        this.location = location;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
