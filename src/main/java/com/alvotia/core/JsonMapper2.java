/*
 * Converts a DeviceStateEventJson record to and from an org.json JSONObject, with one key constant
 * per field. toJson reads the record's fields and writes each under its key: scalars go in
 * directly, string and integer lists become arrays, string maps become nested objects, and nested
 * record types are written through their own toJson. fromJson goes the other way, assigning into
 * an existing record only the fields whose keys are present and not JSON null. Both methods use
 * the same key constants in the same order, and both rethrow any JSONException as
 * SerializationException with the original as cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no per-call state, so both methods can be called from any thread
 * without sharing data between calls. Java initialises the key strings once, in declaration order,
 * when the class is first used. Each one comes from CryptoHelper.decryptToString, so the cost of
 * that call is paid once and not per message. If any of those calls throws, the error surfaces as
 * an ExceptionInInitializerError on first use of the class, not as a SerializationException.
 */
public final class JsonMapper2 {

    // JSON keys
    private static final String jsonKey001 = CryptoHelper.decryptToString(new byte[] {});
    /**
     * Each constant ties one field of the record to one JSON key in both toJson and fromJson. A
     * constant therefore decides both where a field is written and where it is read back.
     * Renaming, swapping or reassigning a constant changes the wire key on both sides at once, and
     * existing JSON written with the old pairing will no longer map to the same fields.
     */
    private static final String jsonKey002 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey003 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey004 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey005 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey006 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey007 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey008 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey009 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey010 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey011 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey012 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey013 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey014 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey015 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey016 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey017 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey018 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey019 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey020 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey021 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey022 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey023 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey024 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey025 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey026 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey027 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey028 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey029 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey030 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey031 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey032 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey033 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey034 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey035 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey036 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey037 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey038 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey039 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey040 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey041 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey042 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey043 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey044 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey045 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey046 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey047 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey048 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey049 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey050 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey051 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey052 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey053 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey054 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey055 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey056 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey057 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey058 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey059 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey060 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey061 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey062 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey063 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey064 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey065 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey066 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey067 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey068 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey069 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey070 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey071 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey072 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey073 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey074 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey075 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey076 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey077 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey078 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey079 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey080 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey081 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey082 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey083 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey084 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey085 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey086 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey087 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey088 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey089 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey090 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey091 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey092 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey093 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey094 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey095 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey096 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey097 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey098 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey099 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey100 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey101 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey102 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey103 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey104 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey105 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey106 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey107 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey108 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey109 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey110 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey111 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey112 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey113 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey114 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey115 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey116 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey117 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey118 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey119 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey120 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey121 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey122 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey123 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey124 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey125 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey126 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey127 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey128 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey129 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey130 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey131 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey132 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey133 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey134 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey135 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey136 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey137 = CryptoHelper.decryptToString(new byte[] {});
    private static final String jsonKey138 = CryptoHelper.decryptToString(new byte[] {});
    /**
     * The numbering of the constants follows the order in which toJson writes fields and fromJson
     * reads them, from 001 through 139. A new field needs a new constant plus a matching put in
     * toJson and a matching isNull check in fromJson, or it will go only one way.
     */
    private static final String jsonKey139 = CryptoHelper.decryptToString(new byte[] {});

    /**
     * Builds a new JSONObject on each call and never changes the record passed in. A null record
     * throws NullPointerException at the first field read. That is not a JSONException, so it
     * escapes the catch below unwrapped, as does any runtime exception thrown by a nested toJson.
     */
    public static JSONObject toJson(DeviceStateEventJson trackMessage) throws SerializationException {
        try {
            // A fresh object per call means no keys leak from one message into the next. The
            // caller owns the returned object and may change it freely.
            JSONObject object = new JSONObject();
            // Scalar fields are copied without checks. For fields of object type, org.json's put
            // removes the key when the value is null, so a null String leaves its key out
            // entirely. fromJson then treats that missing key as "leave the field unchanged".
            object.put(jsonKey001, trackMessage.enabled);
            object.put(jsonKey002, trackMessage.appVersion);
            object.put(jsonKey003, trackMessage.installId);
            object.put(jsonKey004, trackMessage.sessionId);
            object.put(jsonKey005, trackMessage.platform);
            object.put(jsonKey006, trackMessage.osVersion);
            // Each list is written only when it is non-null, so a null list leaves no key, while
            // an empty list is written as an empty array. fromJson tells these two cases apart: an
            // absent key keeps the old field value, while an empty array replaces it with an empty
            // list.
            if (trackMessage.locationPermissions != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.locationPermissions) {
                    // Null elements are dropped rather than written as JSON null, so positions can
                    // shift. For example, ["a", null, "b"] is written as ["a","b"], and reading it
                    // back gives a list of size 2 instead of 3.
                    if (v != null) arr.put(v);
                }
                // The array is filled completely before it is attached. A JSONException raised
                // while filling it therefore never leaves a half-built array in the returned
                // object, though the whole call still fails.
                object.put(jsonKey007, arr);
            }
            // Uses the same null-list and null-element rules as the list above. The two lists go
            // under separate keys, so either can be absent while the other is present.
            if (trackMessage.networkPermissions != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.networkPermissions) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey008, arr);
            }
            // From here, strings and primitive flags are again written directly under their keys.
            // The null-removal behaviour of put applies to each string-typed field.
            object.put(jsonKey009, trackMessage.locationState);
            object.put(jsonKey010, trackMessage.advertisingId);
            // Boolean values are written as JSON true or false. fromJson reads them back with
            // getBoolean, which also accepts the strings "true" and "false" in any letter case.
            object.put(jsonKey011, trackMessage.rooted);
            object.put(jsonKey012, trackMessage.emulator);
            object.put(jsonKey013, trackMessage.manufacturer);
            object.put(jsonKey014, trackMessage.model);
            object.put(jsonKey015, trackMessage.serialNumber);
            object.put(jsonKey016, trackMessage.brand);
            // Time and size values are written as numbers. fromJson reads this one with getLong,
            // so a value sent as 1.9 would come back as 1, because the fraction is dropped.
            object.put(jsonKey017, trackMessage.bootTime);
            object.put(jsonKey018, trackMessage.encryptedImei);
            object.put(jsonKey019, trackMessage.apiLevel);
            object.put(jsonKey020, trackMessage.locale);
            object.put(jsonKey021, trackMessage.debuggable);
            object.put(jsonKey022, trackMessage.charging);
            object.put(jsonKey023, trackMessage.adbEnabled);
            object.put(jsonKey024, trackMessage.batteryLevel);
            // org.json rejects NaN and infinite doubles with a JSONException. A non-finite
            // coordinate here therefore fails the whole call through the catch block below instead
            // of producing a partial object.
            object.put(jsonKey025, trackMessage.latitude);
            object.put(jsonKey026, trackMessage.screenDensity);
            object.put(jsonKey027, trackMessage.vpnActive);
            object.put(jsonKey028, trackMessage.productName);
            object.put(jsonKey029, trackMessage.carrier);
            object.put(jsonKey030, trackMessage.connectionType);
            object.put(jsonKey031, trackMessage.language);
            object.put(jsonKey032, trackMessage.buildFingerprint);
            object.put(jsonKey033, trackMessage.country);
            object.put(jsonKey034, trackMessage.ipAddress);
            object.put(jsonKey035, trackMessage.ssid);
            object.put(jsonKey036, trackMessage.bssid);
            object.put(jsonKey037, trackMessage.hardwareId);
            object.put(jsonKey038, trackMessage.uptime);
            // The same NaN and infinity rule as latitude applies to longitude and altitude, which
            // are also read back with getDouble.
            object.put(jsonKey039, trackMessage.longitude);
            object.put(jsonKey040, trackMessage.altitude);
            // Accuracy is written at whatever precision the field holds. fromJson reads it as a
            // double and casts it to float, so extra digits are lost on the way back in.
            object.put(jsonKey041, trackMessage.accuracy);
            object.put(jsonKey042, trackMessage.totalMemory);
            object.put(jsonKey043, trackMessage.kernelVersion);
            object.put(jsonKey044, trackMessage.hasBluetooth);
            object.put(jsonKey045, trackMessage.hasNfc);
            object.put(jsonKey046, trackMessage.androidId);
            object.put(jsonKey047, trackMessage.sdkName);
            object.put(jsonKey048, trackMessage.cpuCount);
            object.put(jsonKey049, trackMessage.freeStorage);
            object.put(jsonKey050, trackMessage.displayWidth);
            object.put(jsonKey051, trackMessage.displayHeight);
            object.put(jsonKey052, trackMessage.orientation);
            // Package names follow the same list rule: null list gives no key, empty list gives an
            // empty array, null entries are skipped.
            if (trackMessage.installedPackages != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.installedPackages) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey053, arr);
            }
            // Written as a plain number, then restored with getLong in fromJson.
            object.put(jsonKey054, trackMessage.firstInstallTime);
            if (trackMessage.sensorTypes != null) {
                JSONArray arr = new JSONArray();
                // Integer elements are boxed, so the null check drops missing entries. For
                // example, [1, null, 4] is written as [1,4], and fromJson restores the elements
                // with getInt.
                for (Integer v : trackMessage.sensorTypes) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey055, arr);
            }
            // The nested record is written only when present. With no key, a later fromJson keeps
            // whatever simInfo the target record already had.
            if (trackMessage.simInfo != null) {
                // Serialisation of the nested object is left to the nested type's own toJson. Its
                // result is stored as a JSON object under this key.
                object.put(jsonKey056, trackMessage.simInfo.toJson());
            }
            // Flags in this stretch are again copied directly. Each must round-trip through
            // getBoolean in fromJson.
            object.put(jsonKey057, trackMessage.tampered);
            object.put(jsonKey058, trackMessage.lastUpdateTime);
            object.put(jsonKey059, trackMessage.timestamp);
            if (trackMessage.wifiSsids != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.wifiSsids) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey060, arr);
            }
            if (trackMessage.enabledImes != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.enabledImes) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey061, arr);
            }
            if (trackMessage.accessibilityServices != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.accessibilityServices) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey062, arr);
            }
            if (trackMessage.runningProcesses != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.runningProcesses) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey063, arr);
            }
            if (trackMessage.mockLocationApps != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.mockLocationApps) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey064, arr);
            }
            if (trackMessage.launcherApps != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.launcherApps) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey065, arr);
            }
            if (trackMessage.usageApps != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.usageApps) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey066, arr);
            }
            if (trackMessage.bluetoothDevices != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.bluetoothDevices) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey067, arr);
            }
            // Each network entry is a nested record, and each is turned into its own JSON object.
            // Skipping null entries means the output array can be shorter than the list; for
            // example, three entries with one null give an array of two objects.
            if (trackMessage.wifiNetworks != null) {
                JSONArray arr = new JSONArray();
                for (FlagConverter v : trackMessage.wifiNetworks) {
                    // Any exception the nested toJson throws leaves this method. Only
                    // JSONException is wrapped below; other exceptions pass up unchanged.
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey068, arr);
            }
            object.put(jsonKey069, trackMessage.batteryState);
            if (trackMessage.dnsServers != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.dnsServers) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey070, arr);
            }
            if (trackMessage.sensorNames != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.sensorNames) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey071, arr);
            }
            // A string map becomes a nested JSON object with the same keys. A null map writes no
            // key at all, while an empty map writes {}.
            if (trackMessage.systemProperties != null) {
                JSONObject map = new JSONObject();
                for (java.util.Map.Entry<String, String> e : trackMessage.systemProperties.entrySet()) {
                    // Entries whose value is null are dropped, so {"a":"1","b":null} is written as
                    // {"a":"1"}. Reading it back therefore gives a map of one entry, not two.
                    if (e.getValue() != null) map.put(e.getKey(), e.getValue());
                }
                object.put(jsonKey072, map);
            }
            object.put(jsonKey073, trackMessage.rootDetected);
            if (trackMessage.signatureHashes != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.signatureHashes) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey074, arr);
            }
            if (trackMessage.hostsEntries != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.hostsEntries) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey075, arr);
            }
            // Carrier and SIM values are plain scalars. simOperator is a string that put omits
            // when null, and fromJson restores simPresent with getBoolean.
            object.put(jsonKey076, trackMessage.simOperator);
            object.put(jsonKey077, trackMessage.simPresent);
            if (trackMessage.networkNames != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.networkNames) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey078, arr);
            }
            if (trackMessage.cellIds != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.cellIds) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey079, arr);
            }
            if (trackMessage.activeTasks != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.activeTasks) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey080, arr);
            }
            if (trackMessage.dataPermissions != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.dataPermissions) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey081, arr);
            }
            // Written as a number. fromJson reads it with getInt, so a value given as a fraction
            // on input loses its fractional part.
            object.put(jsonKey082, trackMessage.networkType);
            if (trackMessage.wifiBssids != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.wifiBssids) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey083, arr);
            }
            object.put(jsonKey084, trackMessage.mockLocationEnabled);
            if (trackMessage.deviceAccounts != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.deviceAccounts) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey085, arr);
            }
            // Strings and longs in this run are copied directly. Each of their reads in fromJson
            // uses the getter that matches its type here.
            object.put(jsonKey086, trackMessage.deviceModelCode);
            object.put(jsonKey087, trackMessage.bootCount);
            object.put(jsonKey088, trackMessage.sessionStart);
            object.put(jsonKey089, trackMessage.processId);
            object.put(jsonKey090, trackMessage.fingerprintHash);
            object.put(jsonKey091, trackMessage.encryptedAndroidId);
            if (trackMessage.pairedDevices != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.pairedDevices) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey092, arr);
            }
            if (trackMessage.sensorPermissions != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.sensorPermissions) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey093, arr);
            }
            object.put(jsonKey094, trackMessage.hooked);
            object.put(jsonKey095, trackMessage.adbDetected);
            object.put(jsonKey096, trackMessage.apkPath);
            object.put(jsonKey097, trackMessage.installer);
            // Cell tower entries are nested records that follow the same rules as wifiNetworks:
            // null list means no key, null entries are skipped, and every kept entry becomes an
            // object.
            if (trackMessage.cellTowers != null) {
                JSONArray arr = new JSONArray();
                for (ItemRecord v : trackMessage.cellTowers) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey098, arr);
            }
            if (trackMessage.beacons != null) {
                JSONArray arr = new JSONArray();
                for (SerializableEvent v : trackMessage.beacons) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey099, arr);
            }
            // The three timing values are written independently of one another. Each is a number
            // read back with getLong.
            object.put(jsonKey100, trackMessage.startTime);
            object.put(jsonKey101, trackMessage.endTime);
            object.put(jsonKey102, trackMessage.duration);
            object.put(jsonKey103, trackMessage.countryCode);
            object.put(jsonKey104, trackMessage.cellularType);
            object.put(jsonKey105, trackMessage.freeMemory);
            object.put(jsonKey106, trackMessage.gatewayAddress);
            object.put(jsonKey107, trackMessage.sdkVersion);
            object.put(jsonKey108, trackMessage.deviceTag);
            object.put(jsonKey109, trackMessage.bootId);
            // Certificate strings follow the usual list rule. An empty list is still written as an
            // empty array.
            if (trackMessage.certificates != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.certificates) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey110, arr);
            }
            object.put(jsonKey111, trackMessage.deviceUptime);
            object.put(jsonKey112, trackMessage.appName);
            object.put(jsonKey113, trackMessage.packageName);
            object.put(jsonKey114, trackMessage.signatureSha);
            object.put(jsonKey115, trackMessage.heapSize);
            object.put(jsonKey116, trackMessage.lastSeen);
            object.put(jsonKey117, trackMessage.buildTags);
            object.put(jsonKey118, trackMessage.hostname);
            object.put(jsonKey119, trackMessage.buildType);
            // Sensor entries are nested records serialised one by one. fromJson later expects
            // every array element under this key to be a JSON object.
            if (trackMessage.sensors != null) {
                JSONArray arr = new JSONArray();
                for (EventSequence v : trackMessage.sensors) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey120, arr);
            }
            object.put(jsonKey121, trackMessage.encodedSecret);
            object.put(jsonKey122, trackMessage.abi);
            object.put(jsonKey123, trackMessage.rootTime);
            // Account entries become an array of objects built by each entry's toJson, with null
            // entries left out.
            if (trackMessage.accounts != null) {
                JSONArray arr = new JSONArray();
                for (KeyValueRecord v : trackMessage.accounts) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey124, arr);
            }
            object.put(jsonKey125, trackMessage.lastBoot);
            // App entries use the same nested-record array pattern. The array length equals the
            // number of non-null entries.
            if (trackMessage.apps != null) {
                JSONArray arr = new JSONArray();
                for (PackageRecord v : trackMessage.apps) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey126, arr);
            }
            if (trackMessage.manifestPermissions != null) {
                JSONArray arr = new JSONArray();
                for (String v : trackMessage.manifestPermissions) {
                    if (v != null) arr.put(v);
                }
                object.put(jsonKey127, arr);
            }
            // Uses the same map rule as systemProperties: no key when the map is null, and entries
            // with null values are dropped.
            if (trackMessage.extras != null) {
                JSONObject map = new JSONObject();
                for (java.util.Map.Entry<String, String> e : trackMessage.extras.entrySet()) {
                    if (e.getValue() != null) map.put(e.getKey(), e.getValue());
                }
                object.put(jsonKey128, map);
            }
            object.put(jsonKey129, trackMessage.batteryHealth);
            // Service entries are nested records written one by one. Null entries are skipped, so
            // the array may be shorter than the list.
            if (trackMessage.services != null) {
                JSONArray arr = new JSONArray();
                for (AccountInfo v : trackMessage.services) {
                    if (v != null) arr.put(v.toJson());
                }
                object.put(jsonKey130, arr);
            }
            object.put(jsonKey131, trackMessage.deviceFingerprint);
            object.put(jsonKey132, trackMessage.secureHash);
            object.put(jsonKey133, trackMessage.isVirtual);
            object.put(jsonKey134, trackMessage.bootloader);
            object.put(jsonKey135, trackMessage.uiMode);
            object.put(jsonKey136, trackMessage.hardware);
            object.put(jsonKey137, trackMessage.powerSource);
            object.put(jsonKey138, trackMessage.appStartTime);
            object.put(jsonKey139, trackMessage.networkStrength);
            // Only reached when every put succeeded. No partly built object is ever returned.
            return object;
        } catch (JSONException e) {
            // Any JSONException from a put is rethrown as SerializationException, keeping the
            // original as cause. The message is the fixed prefix followed by the text that
            // JsonExceptionFormatter adds from the exception. The same prefix is used here and in
            // fromJson, so the message alone does not show which direction failed.
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e,
                            com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Fills an existing record in place and returns nothing. Fields whose keys are absent or JSON
     * null keep their current values, so a new record keeps its defaults and a filled one is
     * merged with the incoming object. Nothing is rolled back: if a read fails, every field
     * assigned before it keeps its new value, and the exception then reaches the caller.
     */
    public static void fromJson(DeviceStateEventJson trackMessage, JSONObject jsonObject) throws SerializationException {
        try {
            // isNull is true both when the key is missing and when it maps to JSON null. Both
            // cases skip the assignment the same way.
            if (!jsonObject.isNull(jsonKey001)) {
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any
                // letter case. Any other value throws JSONException, which is wrapped at the end
                // of this method.
                trackMessage.enabled = jsonObject.getBoolean(jsonKey001);
            }
            if (!jsonObject.isNull(jsonKey002)) {
                // A value that the library cannot return as a string throws JSONException. That
                // aborts the rest of the read, with the earlier fields already set.
                trackMessage.appVersion = jsonObject.getString(jsonKey002);
            }
            if (!jsonObject.isNull(jsonKey003)) {
                trackMessage.installId = jsonObject.getString(jsonKey003);
            }
            if (!jsonObject.isNull(jsonKey004)) {
                trackMessage.sessionId = jsonObject.getString(jsonKey004);
            }
            if (!jsonObject.isNull(jsonKey005)) {
                trackMessage.platform = jsonObject.getString(jsonKey005);
            }
            if (!jsonObject.isNull(jsonKey006)) {
                trackMessage.osVersion = jsonObject.getString(jsonKey006);
            }
            // A present, non-null key always replaces the list with a new ArrayList, so old
            // contents are discarded rather than appended to.
            if (!jsonObject.isNull(jsonKey007)) {
                trackMessage.locationPermissions = new ArrayList<>();
                // optJSONArray returns null when the value is not an array. A value like "x"
                // therefore leaves the field as an empty list instead of unchanged or failing.
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey007);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        // Elements are added in array order, one for one. An element the library
                        // cannot read as a string throws, and the list stays as filled so far.
                        trackMessage.locationPermissions.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey008)) {
                trackMessage.networkPermissions = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey008);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.networkPermissions.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey009)) {
                trackMessage.locationState = jsonObject.getString(jsonKey009);
            }
            if (!jsonObject.isNull(jsonKey010)) {
                trackMessage.advertisingId = jsonObject.getString(jsonKey010);
            }
            if (!jsonObject.isNull(jsonKey011)) {
                trackMessage.rooted = jsonObject.getBoolean(jsonKey011);
            }
            if (!jsonObject.isNull(jsonKey012)) {
                trackMessage.emulator = jsonObject.getBoolean(jsonKey012);
            }
            if (!jsonObject.isNull(jsonKey013)) {
                trackMessage.manufacturer = jsonObject.getString(jsonKey013);
            }
            if (!jsonObject.isNull(jsonKey014)) {
                trackMessage.model = jsonObject.getString(jsonKey014);
            }
            if (!jsonObject.isNull(jsonKey015)) {
                trackMessage.serialNumber = jsonObject.getString(jsonKey015);
            }
            if (!jsonObject.isNull(jsonKey016)) {
                trackMessage.brand = jsonObject.getString(jsonKey016);
            }
            if (!jsonObject.isNull(jsonKey017)) {
                // getLong accepts numbers and numeric strings. A fractional number is truncated,
                // so 1500.7 becomes 1500.
                trackMessage.bootTime = jsonObject.getLong(jsonKey017);
            }
            if (!jsonObject.isNull(jsonKey018)) {
                trackMessage.encryptedImei = jsonObject.getString(jsonKey018);
            }
            if (!jsonObject.isNull(jsonKey019)) {
                // getInt coerces the same way getLong does. For example, 28.0 or "28" both give
                // 28.
                trackMessage.apiLevel = jsonObject.getInt(jsonKey019);
            }
            if (!jsonObject.isNull(jsonKey020)) {
                trackMessage.locale = jsonObject.getString(jsonKey020);
            }
            if (!jsonObject.isNull(jsonKey021)) {
                trackMessage.debuggable = jsonObject.getBoolean(jsonKey021);
            }
            if (!jsonObject.isNull(jsonKey022)) {
                trackMessage.charging = jsonObject.getBoolean(jsonKey022);
            }
            if (!jsonObject.isNull(jsonKey023)) {
                trackMessage.adbEnabled = jsonObject.getBoolean(jsonKey023);
            }
            if (!jsonObject.isNull(jsonKey024)) {
                trackMessage.batteryLevel = jsonObject.getInt(jsonKey024);
            }
            if (!jsonObject.isNull(jsonKey025)) {
                // getDouble accepts numbers and numeric strings. Any other value throws and stops
                // the read at this field.
                trackMessage.latitude = jsonObject.getDouble(jsonKey025);
            }
            if (!jsonObject.isNull(jsonKey026)) {
                trackMessage.screenDensity = jsonObject.getInt(jsonKey026);
            }
            if (!jsonObject.isNull(jsonKey027)) {
                trackMessage.vpnActive = jsonObject.getBoolean(jsonKey027);
            }
            if (!jsonObject.isNull(jsonKey028)) {
                trackMessage.productName = jsonObject.getString(jsonKey028);
            }
            if (!jsonObject.isNull(jsonKey029)) {
                trackMessage.carrier = jsonObject.getString(jsonKey029);
            }
            if (!jsonObject.isNull(jsonKey030)) {
                trackMessage.connectionType = jsonObject.getString(jsonKey030);
            }
            if (!jsonObject.isNull(jsonKey031)) {
                trackMessage.language = jsonObject.getString(jsonKey031);
            }
            if (!jsonObject.isNull(jsonKey032)) {
                trackMessage.buildFingerprint = jsonObject.getString(jsonKey032);
            }
            if (!jsonObject.isNull(jsonKey033)) {
                trackMessage.country = jsonObject.getString(jsonKey033);
            }
            if (!jsonObject.isNull(jsonKey034)) {
                trackMessage.ipAddress = jsonObject.getString(jsonKey034);
            }
            if (!jsonObject.isNull(jsonKey035)) {
                trackMessage.ssid = jsonObject.getString(jsonKey035);
            }
            if (!jsonObject.isNull(jsonKey036)) {
                trackMessage.bssid = jsonObject.getString(jsonKey036);
            }
            if (!jsonObject.isNull(jsonKey037)) {
                trackMessage.hardwareId = jsonObject.getString(jsonKey037);
            }
            if (!jsonObject.isNull(jsonKey038)) {
                trackMessage.uptime = jsonObject.getLong(jsonKey038);
            }
            if (!jsonObject.isNull(jsonKey039)) {
                trackMessage.longitude = jsonObject.getDouble(jsonKey039);
            }
            if (!jsonObject.isNull(jsonKey040)) {
                trackMessage.altitude = jsonObject.getDouble(jsonKey040);
            }
            if (!jsonObject.isNull(jsonKey041)) {
                // The narrowing cast keeps about seven significant digits, so 3.14159265358979 is
                // stored as 3.1415927.
                trackMessage.accuracy = (float) jsonObject.getDouble(jsonKey041);
            }
            if (!jsonObject.isNull(jsonKey042)) {
                trackMessage.totalMemory = jsonObject.getLong(jsonKey042);
            }
            if (!jsonObject.isNull(jsonKey043)) {
                trackMessage.kernelVersion = jsonObject.getString(jsonKey043);
            }
            if (!jsonObject.isNull(jsonKey044)) {
                trackMessage.hasBluetooth = jsonObject.getBoolean(jsonKey044);
            }
            if (!jsonObject.isNull(jsonKey045)) {
                trackMessage.hasNfc = jsonObject.getBoolean(jsonKey045);
            }
            if (!jsonObject.isNull(jsonKey046)) {
                trackMessage.androidId = jsonObject.getString(jsonKey046);
            }
            if (!jsonObject.isNull(jsonKey047)) {
                trackMessage.sdkName = jsonObject.getString(jsonKey047);
            }
            if (!jsonObject.isNull(jsonKey048)) {
                trackMessage.cpuCount = jsonObject.getInt(jsonKey048);
            }
            if (!jsonObject.isNull(jsonKey049)) {
                trackMessage.freeStorage = jsonObject.getLong(jsonKey049);
            }
            if (!jsonObject.isNull(jsonKey050)) {
                trackMessage.displayWidth = jsonObject.getInt(jsonKey050);
            }
            if (!jsonObject.isNull(jsonKey051)) {
                trackMessage.displayHeight = jsonObject.getInt(jsonKey051);
            }
            if (!jsonObject.isNull(jsonKey052)) {
                trackMessage.orientation = jsonObject.getInt(jsonKey052);
            }
            if (!jsonObject.isNull(jsonKey053)) {
                trackMessage.installedPackages = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey053);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.installedPackages.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey054)) {
                trackMessage.firstInstallTime = jsonObject.getLong(jsonKey054);
            }
            // Integer lists use the same replace-or-empty rule as the string lists above. A
            // non-array value gives an empty list.
            if (!jsonObject.isNull(jsonKey055)) {
                trackMessage.sensorTypes = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey055);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        // Each element goes through getInt, so 3.9 becomes 3 and "7" becomes 7. A
                        // JSON null element throws JSONException.
                        trackMessage.sensorTypes.add(arr.getInt(i));
                    }
                }
            }
            // The new record is assigned before it is parsed. If the nested read throws, simInfo
            // is left holding a fresh, partly filled AddressRecord.
            if (!jsonObject.isNull(jsonKey056)) {
                trackMessage.simInfo = new AddressRecord();
                // Unlike arrays and maps, a present value that is not a JSON object is not treated
                // as empty. getJSONObject throws, and the failure is wrapped below.
                trackMessage.simInfo.fromJson(jsonObject.getJSONObject(jsonKey056));
            }
            if (!jsonObject.isNull(jsonKey057)) {
                trackMessage.tampered = jsonObject.getBoolean(jsonKey057);
            }
            if (!jsonObject.isNull(jsonKey058)) {
                trackMessage.lastUpdateTime = jsonObject.getLong(jsonKey058);
            }
            if (!jsonObject.isNull(jsonKey059)) {
                trackMessage.timestamp = jsonObject.getLong(jsonKey059);
            }
            if (!jsonObject.isNull(jsonKey060)) {
                trackMessage.wifiSsids = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey060);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.wifiSsids.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey061)) {
                trackMessage.enabledImes = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey061);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.enabledImes.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey062)) {
                trackMessage.accessibilityServices = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey062);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.accessibilityServices.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey063)) {
                trackMessage.runningProcesses = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey063);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.runningProcesses.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey064)) {
                trackMessage.mockLocationApps = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey064);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.mockLocationApps.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey065)) {
                trackMessage.launcherApps = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey065);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.launcherApps.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey066)) {
                trackMessage.usageApps = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey066);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.usageApps.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey067)) {
                trackMessage.bluetoothDevices = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey067);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.bluetoothDevices.add(arr.getString(i));
                    }
                }
            }
            // Nested-record lists are rebuilt from scratch. Each array element must be a JSON
            // object, or the read stops with the list filled up to the bad element.
            if (!jsonObject.isNull(jsonKey068)) {
                trackMessage.wifiNetworks = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey068);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        // A new instance for every element means no state from one entry can carry
                        // into the next.
                        FlagConverter item = new FlagConverter();
                        // Parsing of each entry is left to the nested type's fromJson.
                        // getJSONObject(i) throws if the element is a string, a number or JSON
                        // null.
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.wifiNetworks.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey069)) {
                trackMessage.batteryState = jsonObject.getString(jsonKey069);
            }
            if (!jsonObject.isNull(jsonKey070)) {
                trackMessage.dnsServers = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey070);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.dnsServers.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey071)) {
                trackMessage.sensorNames = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey071);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.sensorNames.add(arr.getString(i));
                    }
                }
            }
            // The map is replaced with a new HashMap. A non-object value leaves it empty, just as
            // a non-array value empties a list.
            if (!jsonObject.isNull(jsonKey072)) {
                trackMessage.systemProperties = new java.util.HashMap<>();
                // A JSON object cannot hold the same key twice, so the map gets exactly one entry
                // per key. Their iteration order is not kept.
                org.json.JSONObject map = jsonObject.optJSONObject(jsonKey072);
                if (map != null) {
                    java.util.Iterator<String> it = map.keys();
                    while (it.hasNext()) {
                        String k = it.next();
                        // Each value is read with getString, so a value the library cannot give as
                        // a string stops the read partway through the map.
                        trackMessage.systemProperties.put(k, map.getString(k));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey073)) {
                trackMessage.rootDetected = jsonObject.getBoolean(jsonKey073);
            }
            if (!jsonObject.isNull(jsonKey074)) {
                trackMessage.signatureHashes = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey074);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.signatureHashes.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey075)) {
                trackMessage.hostsEntries = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey075);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.hostsEntries.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey076)) {
                trackMessage.simOperator = jsonObject.getString(jsonKey076);
            }
            if (!jsonObject.isNull(jsonKey077)) {
                trackMessage.simPresent = jsonObject.getBoolean(jsonKey077);
            }
            if (!jsonObject.isNull(jsonKey078)) {
                trackMessage.networkNames = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey078);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.networkNames.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey079)) {
                trackMessage.cellIds = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey079);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.cellIds.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey080)) {
                trackMessage.activeTasks = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey080);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.activeTasks.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey081)) {
                trackMessage.dataPermissions = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey081);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.dataPermissions.add(arr.getString(i));
                    }
                }
            }
            // Read with getInt to match the number toJson writes. A fractional input is truncated.
            if (!jsonObject.isNull(jsonKey082)) {
                trackMessage.networkType = jsonObject.getInt(jsonKey082);
            }
            if (!jsonObject.isNull(jsonKey083)) {
                trackMessage.wifiBssids = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey083);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.wifiBssids.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey084)) {
                trackMessage.mockLocationEnabled = jsonObject.getBoolean(jsonKey084);
            }
            if (!jsonObject.isNull(jsonKey085)) {
                trackMessage.deviceAccounts = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey085);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.deviceAccounts.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey086)) {
                trackMessage.deviceModelCode = jsonObject.getString(jsonKey086);
            }
            if (!jsonObject.isNull(jsonKey087)) {
                trackMessage.bootCount = jsonObject.getLong(jsonKey087);
            }
            if (!jsonObject.isNull(jsonKey088)) {
                trackMessage.sessionStart = jsonObject.getLong(jsonKey088);
            }
            if (!jsonObject.isNull(jsonKey089)) {
                trackMessage.processId = jsonObject.getLong(jsonKey089);
            }
            if (!jsonObject.isNull(jsonKey090)) {
                trackMessage.fingerprintHash = jsonObject.getString(jsonKey090);
            }
            if (!jsonObject.isNull(jsonKey091)) {
                trackMessage.encryptedAndroidId = jsonObject.getString(jsonKey091);
            }
            if (!jsonObject.isNull(jsonKey092)) {
                trackMessage.pairedDevices = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey092);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.pairedDevices.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey093)) {
                trackMessage.sensorPermissions = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey093);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.sensorPermissions.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey094)) {
                trackMessage.hooked = jsonObject.getBoolean(jsonKey094);
            }
            if (!jsonObject.isNull(jsonKey095)) {
                trackMessage.adbDetected = jsonObject.getBoolean(jsonKey095);
            }
            if (!jsonObject.isNull(jsonKey096)) {
                trackMessage.apkPath = jsonObject.getString(jsonKey096);
            }
            if (!jsonObject.isNull(jsonKey097)) {
                trackMessage.installer = jsonObject.getString(jsonKey097);
            }
            // Cell tower entries are rebuilt as new ItemRecord instances, one per array element.
            // Elements must be JSON objects.
            if (!jsonObject.isNull(jsonKey098)) {
                trackMessage.cellTowers = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey098);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        ItemRecord item = new ItemRecord();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.cellTowers.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey099)) {
                trackMessage.beacons = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey099);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        SerializableEvent item = new SerializableEvent();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.beacons.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey100)) {
                trackMessage.startTime = jsonObject.getLong(jsonKey100);
            }
            if (!jsonObject.isNull(jsonKey101)) {
                trackMessage.endTime = jsonObject.getLong(jsonKey101);
            }
            if (!jsonObject.isNull(jsonKey102)) {
                trackMessage.duration = jsonObject.getLong(jsonKey102);
            }
            if (!jsonObject.isNull(jsonKey103)) {
                trackMessage.countryCode = jsonObject.getString(jsonKey103);
            }
            if (!jsonObject.isNull(jsonKey104)) {
                trackMessage.cellularType = jsonObject.getInt(jsonKey104);
            }
            if (!jsonObject.isNull(jsonKey105)) {
                trackMessage.freeMemory = jsonObject.getLong(jsonKey105);
            }
            if (!jsonObject.isNull(jsonKey106)) {
                trackMessage.gatewayAddress = jsonObject.getString(jsonKey106);
            }
            if (!jsonObject.isNull(jsonKey107)) {
                trackMessage.sdkVersion = jsonObject.getString(jsonKey107);
            }
            if (!jsonObject.isNull(jsonKey108)) {
                trackMessage.deviceTag = jsonObject.getString(jsonKey108);
            }
            if (!jsonObject.isNull(jsonKey109)) {
                trackMessage.bootId = jsonObject.getString(jsonKey109);
            }
            if (!jsonObject.isNull(jsonKey110)) {
                trackMessage.certificates = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey110);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.certificates.add(arr.getString(i));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey111)) {
                trackMessage.deviceUptime = jsonObject.getLong(jsonKey111);
            }
            if (!jsonObject.isNull(jsonKey112)) {
                trackMessage.appName = jsonObject.getString(jsonKey112);
            }
            if (!jsonObject.isNull(jsonKey113)) {
                trackMessage.packageName = jsonObject.getString(jsonKey113);
            }
            if (!jsonObject.isNull(jsonKey114)) {
                trackMessage.signatureSha = jsonObject.getString(jsonKey114);
            }
            if (!jsonObject.isNull(jsonKey115)) {
                trackMessage.heapSize = jsonObject.getInt(jsonKey115);
            }
            if (!jsonObject.isNull(jsonKey116)) {
                trackMessage.lastSeen = jsonObject.getLong(jsonKey116);
            }
            if (!jsonObject.isNull(jsonKey117)) {
                trackMessage.buildTags = jsonObject.getString(jsonKey117);
            }
            if (!jsonObject.isNull(jsonKey118)) {
                trackMessage.hostname = jsonObject.getString(jsonKey118);
            }
            if (!jsonObject.isNull(jsonKey119)) {
                trackMessage.buildType = jsonObject.getString(jsonKey119);
            }
            // Sensor entries follow the same rebuild pattern: a new list, then a new EventSequence
            // per element, in array order.
            if (!jsonObject.isNull(jsonKey120)) {
                trackMessage.sensors = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey120);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        EventSequence item = new EventSequence();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.sensors.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey121)) {
                trackMessage.encodedSecret = jsonObject.getString(jsonKey121);
            }
            if (!jsonObject.isNull(jsonKey122)) {
                trackMessage.abi = jsonObject.getString(jsonKey122);
            }
            if (!jsonObject.isNull(jsonKey123)) {
                trackMessage.rootTime = jsonObject.getLong(jsonKey123);
            }
            // Account entries are read back into new KeyValueRecord instances. A non-array value
            // leaves the list empty.
            if (!jsonObject.isNull(jsonKey124)) {
                trackMessage.accounts = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey124);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        KeyValueRecord item = new KeyValueRecord();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.accounts.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey125)) {
                trackMessage.lastBoot = jsonObject.getLong(jsonKey125);
            }
            // App entries become new PackageRecord instances. A failure partway through leaves the
            // earlier ones in the list.
            if (!jsonObject.isNull(jsonKey126)) {
                trackMessage.apps = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey126);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        PackageRecord item = new PackageRecord();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.apps.add(item);
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey127)) {
                trackMessage.manifestPermissions = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey127);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        trackMessage.manifestPermissions.add(arr.getString(i));
                    }
                }
            }
            // Uses the same replace-or-empty rule as systemProperties. Values are read as strings,
            // key by key.
            if (!jsonObject.isNull(jsonKey128)) {
                trackMessage.extras = new java.util.HashMap<>();
                org.json.JSONObject map = jsonObject.optJSONObject(jsonKey128);
                if (map != null) {
                    java.util.Iterator<String> it = map.keys();
                    while (it.hasNext()) {
                        String k = it.next();
                        trackMessage.extras.put(k, map.getString(k));
                    }
                }
            }
            if (!jsonObject.isNull(jsonKey129)) {
                trackMessage.batteryHealth = jsonObject.getInt(jsonKey129);
            }
            // Service entries are rebuilt as new AccountInfo instances, one per element. Each
            // element must be a JSON object.
            if (!jsonObject.isNull(jsonKey130)) {
                trackMessage.services = new ArrayList<>();
                org.json.JSONArray arr = jsonObject.optJSONArray(jsonKey130);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        AccountInfo item = new AccountInfo();
                        item.fromJson(arr.getJSONObject(i));
                        trackMessage.services.add(item);
                    }
                }
            }
            // The string fields that follow are each assigned only when their key is present and
            // not null.
            if (!jsonObject.isNull(jsonKey131)) {
                trackMessage.deviceFingerprint = jsonObject.getString(jsonKey131);
            }
            if (!jsonObject.isNull(jsonKey132)) {
                trackMessage.secureHash = jsonObject.getString(jsonKey132);
            }
            if (!jsonObject.isNull(jsonKey133)) {
                trackMessage.isVirtual = jsonObject.getBoolean(jsonKey133);
            }
            if (!jsonObject.isNull(jsonKey134)) {
                trackMessage.bootloader = jsonObject.getString(jsonKey134);
            }
            if (!jsonObject.isNull(jsonKey135)) {
                // uiMode and powerSource are read as ints. Fractional or numeric-string inputs are
                // coerced by getInt.
                trackMessage.uiMode = jsonObject.getInt(jsonKey135);
            }
            if (!jsonObject.isNull(jsonKey136)) {
                trackMessage.hardware = jsonObject.getString(jsonKey136);
            }
            if (!jsonObject.isNull(jsonKey137)) {
                trackMessage.powerSource = jsonObject.getInt(jsonKey137);
            }
            if (!jsonObject.isNull(jsonKey138)) {
                trackMessage.appStartTime = jsonObject.getLong(jsonKey138);
            }
            if (!jsonObject.isNull(jsonKey139)) {
                // The last field read. Reaching past it means every present key was read into the
                // record without error.
                trackMessage.networkStrength = jsonObject.getInt(jsonKey139);
            }
        } catch (JSONException e) {
            // Wraps the JSONException the same way toJson does, keeping it as cause. Fields
            // assigned before the failure keep their new values in the target record.
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e,
                            com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
