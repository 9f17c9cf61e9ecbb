package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Flattens a RankedInfo and its DeviceProfile3 into public fields for JSON, and rebuilds one in
 * toRecord. The constructor pairs each field with one getter, and toRecord uses the matching
 * setter. Change both lists together, or a round trip swaps values.
 */
public class FlagConverter implements JsonSerializable {

    public int eventType;
    public String installId;
    public boolean rooted;
    public boolean emulator;
    public boolean debuggable;
    public boolean hooked;
    public boolean locked;
    public boolean charging;
    public boolean networkOn;
    public boolean gpsOn;
    public boolean mockLocation;
    public Set<String> permissions;
    public int sdkVersion;
    public String deviceModel;
    public Integer batteryLevel;
    public Integer storageLevel;
    public Integer memoryLevel;
    public Long timestamp;
    public String carrier;
    public String locale;

    public FlagConverter() {}

    // Packs each flag into two bits: 11 = true, 01 = false, 00 = absent.
    @VisibleForTesting
    public static long encodeFlags(DeviceProfile3 dt) {
        // Shifts bind tighter than |, so each flag lands in its own two-bit slot: nine slots over
        // bits 0 to 17. Example: enabled true, charging false and the rest absent gives 0b11 |
        // 0b01 << 2 = 7.
        return  boolToFlag(dt.isEnabled()) |
                boolToFlag(dt.isCharging()) << 2 |
                boolToFlag(dt.isConnected()) << 4 |
                boolToFlag(dt.isRoaming()) << 6 |
                boolToFlag(dt.isScreenOn()) << 8 |
                boolToFlag(dt.isAirplaneMode()) << 10 |
                boolToFlag(dt.isLocked()) << 12 |
                boolToFlag(dt.isDebuggable()) << 14 |
                boolToFlag(dt.isTrusted()) << 16;
    }

    private static long boolToFlag(Boolean value) {
        if (value != null) return value ? 0b11 : 0b01;
        return 0b00;
    }

    /**
     * Returns null, not an empty list, when there is nothing to convert, so callers must handle
     * null.
     */
    public static ArrayList<Map<String, Serializable>> toMapList(List<RankedInfo> records) {
        if (records == null || records.isEmpty()) {
            return null;
        } else {
            ArrayList<Map<String, Serializable>> list = new ArrayList<>();
            for (RankedInfo record : records) {
                list.add(toLegacyMap(record));
            }
            return list;
        }
    }

    /**
     * Same null-on-empty rule as toMapList, but each entry uses the full toMap layout.
     */
    public static ArrayList<Map<String, Serializable>> toSerializableList(List<RankedInfo> records) {
        if (records == null || records.isEmpty()) {
            return null;
        } else {
            ArrayList<Map<String, Serializable>> list = new ArrayList<>();
            for (RankedInfo record : records) {
                list.add(toMap(record));
            }
            return list;
        }
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return RemoteConfigJson2.toJson(this);
    }

    public FlagConverter(RankedInfo tagToken) {
        eventType = tagToken.getRank();
        DeviceProfile3 attrs = tagToken.getInfo();
        installId = attrs.getLabel();
        rooted = attrs.isEnabled();
        emulator = attrs.isCharging();
        debuggable = attrs.isConnected();
        hooked = attrs.isRoaming();
        locked = attrs.isScreenOn();
        charging = attrs.isAirplaneMode();
        networkOn = attrs.isLocked();
        gpsOn = attrs.isDebuggable();
        mockLocation = attrs.isTrusted();
        permissions = attrs.getTags();
        sdkVersion = attrs.getCount();
        deviceModel = attrs.getModel();
        batteryLevel = attrs.getLevel();
        storageLevel = attrs.getScore();
        memoryLevel = attrs.getRank();
        timestamp = attrs.getTimestampMillis();
        carrier = attrs.getSource();
        locale = attrs.getVersion();
    }

    /**
     * Compact layout with all flags packed into one long. A null record yields an empty map.
     */
    public static Map<String, Serializable> toLegacyMap(RankedInfo rec) {
        Map<String, Serializable> map = new HashMap<>();
        if (rec != null) {
            DeviceProfile3 dt = rec.getInfo();
            map.put(ParamKeys.PARAM_24, rec.getRank());
            map.put(ParamKeys.PARAM_25, dt.getCount());
            map.put(ParamKeys.PARAM_26, encodeFlags(dt));
            // Plain values are put even when null, so the key is present with a null value.
            map.put(ParamKeys.PARAM_30, dt.getSource());
            map.put(ParamKeys.PARAM_31, dt.getLevel());
            // An encrypted value is dropped rather than failing the map: a null input or an
            // encryption error just leaves the key out.
            try {
                MapUtils.putIfNotNull(map, ParamKeys.PARAM_27,
                    dt.getLabel() != null ?
                        CryptoHelper.encryptString(dt.getLabel()) :
                        null
                );
            } catch (GeneralSecurityException ignored) {}
            try {
                MapUtils.putIfNotNull(map, ParamKeys.PARAM_28,
                    dt.getModel() != null ?
                        CryptoHelper.encryptString(dt.getModel()) :
                        null
                );
            } catch (GeneralSecurityException ignored) {}
            // Copied into an ArrayList because map values must be Serializable and a Set need not
            // be.
            if (dt.getTags() != null) {
                map.put(ParamKeys.PARAM_29, new ArrayList<>(dt.getTags()));
            }
        }
        return map;
    }

    /**
     * Full layout: every flag is its own entry. It also adds score, rank, timestamp and an
     * encrypted version, which the legacy layout lacks. A null record yields an empty map.
     */
    public static Map<String, Serializable> toMap(RankedInfo rec) {
        Map<String, Serializable> map = new HashMap<>();
        if (rec != null) {
            DeviceProfile3 dt = rec.getInfo();
            map.put(ParamKeys.PARAM_17, rec.getRank());
            map.put(ParamKeys.PARAM_05, dt.isEnabled());
            map.put(ParamKeys.PARAM_06, dt.isCharging());
            map.put(ParamKeys.PARAM_07, dt.isConnected());
            map.put(ParamKeys.PARAM_08, dt.isRoaming());
            map.put(ParamKeys.PARAM_09, dt.isScreenOn());
            map.put(ParamKeys.PARAM_10, dt.isAirplaneMode());
            map.put(ParamKeys.PARAM_11, dt.isLocked());
            map.put(ParamKeys.PARAM_12, dt.isDebuggable());
            map.put(ParamKeys.PARAM_13, dt.isTrusted());
            map.put(ParamKeys.PARAM_15, dt.getCount());
            map.put(ParamKeys.PARAM_18, dt.getLevel());
            map.put(ParamKeys.PARAM_19, dt.getScore());
            map.put(ParamKeys.PARAM_20, dt.getRank());
            map.put(ParamKeys.PARAM_21, dt.getTimestampMillis());
            map.put(ParamKeys.PARAM_22, dt.getSource());
            try {
                MapUtils.putIfNotNull(map, ParamKeys.PARAM_04,
                    dt.getLabel() != null ?
                        CryptoHelper.encryptString(dt.getLabel()) :
                        null
                );
            } catch (GeneralSecurityException ignored) {}
            try {
                MapUtils.putIfNotNull(map, ParamKeys.PARAM_16,
                    dt.getModel() != null ?
                        CryptoHelper.encryptString(dt.getModel()) :
                        null
                );
            } catch (GeneralSecurityException ignored) {}
            try {
                MapUtils.putIfNotNull(map, ParamKeys.PARAM_23,
                    dt.getVersion() != null ?
                        CryptoHelper.encryptString(dt.getVersion()) :
                        null
                );
            } catch (GeneralSecurityException ignored) {}
            if (dt.getTags() != null) {
                map.put(ParamKeys.PARAM_14, new ArrayList<>(dt.getTags()));
            }
        }
        return map;
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        RemoteConfigJson2.fromJson(this, json);
    }

    /**
     * Fields the JSON does not set keep their Java defaults: false, 0 or null.
     */
    public FlagConverter(JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public RankedInfo toRecord() {
        DeviceProfile3 attrs = new DeviceProfile3.DeviceProfileBuilder()
                .setEnabled(rooted)
                .setModel(deviceModel)
                .setCount(sdkVersion)
                .setLabel(installId)
                .setLevel(batteryLevel)
                .setScore(storageLevel)
                .setRank(memoryLevel)
                .setCharging(emulator)
                .setRoaming(hooked)
                .setSource(carrier)
                .setLocked(networkOn)
                .setConnected(debuggable)
                .setDebuggable(gpsOn)
                .setTrusted(mockLocation)
                .setVersion(locale)
                .setScreenOn(locked)
                .setAirplaneMode(charging)
                .setTimestampMillis(timestamp)
                .setTags(permissions)
                .build();
        return new RankedInfo.Builder()
                .setRank(eventType)
                .setInfo(attrs)
                .build();
    }
}
