/*
 * Gathers location signals from the device and turns them into strings. getLocationRiskInfo reads
 * the developer mock setting, the background flag from WsgSecInfo and the last known fix of each
 * enabled provider. It runs checks on each fix and compares providers with each other, then
 * returns a JSON object of findings keyed by check name, or null when nothing is flagged or a step
 * fails. getNetworkLocationInfo builds a raw JSON snapshot of operator, mock setting, fixes and
 * cell data and saves it through recorder.LocationInfoRecorder before returning it. getLocInfo and
 * getLocMockInfo return the first non-null last known fix, or its extras, as plain text; no state
 * is kept between calls.
 */
package com.didi.security.wireless;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.didichuxing.security.safecollector.WsgSecInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseInfoUtils {
    /**
     * Returns null for a null context or missing fine-location permission, the same value as
     * "nothing found". Every finding is a key in one JSONObject, so a repeated key overwrites the
     * earlier one: if two providers both mismatch, only the last one's "provider_mismatch" text
     * survives.
     */
    public static String getLocationRiskInfo(Context context) {
        if (context == null) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        final JSONObject jsonObject = new JSONObject();
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            // 检查 mock 模式
            try {
                // Default 0 makes an absent setting count as off. Any exception from reading the
                // settings is swallowed so the remaining checks still run.
                if (Settings.Secure.getInt(resolver, Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1) {
                    jsonObject.put("risk_mock_enabled", "Mock location is enabled in developer settings");

                    // 检查是否有 Mock App 被设置
                    String mockApp = Settings.Secure.getString(resolver, WsgSecInfo.getMockLocationAppSettingKey());
                    // An empty setting value is treated like no mock app and is not reported.
                    if (mockApp != null && !mockApp.isEmpty()) {
                        jsonObject.put("risk_mock_app", "Mock location app is: " + mockApp);
                    }
                }
            } catch (Throwable t) {
            }
        }
        try {
            if (WsgSecInfo.isBackground()) {
                jsonObject.put("risk_background", "App is running in background, which may indicate suspicious activity");
            }
        } catch (Throwable t) {
        }
        LocationManager mgr;
        try {
            mgr = context.getSystemService(LocationManager.class);
            // Without a LocationManager none of the provider checks can run, so the method returns
            // null and drops the mock and background findings gathered above.
            if (mgr == null) {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }

        Object locationManagerEx = null;
        try {
            // The two service names are tried in order and the first non-null one is kept; only
            // its class name is reported below. A lookup that throws leaves it null.
            locationManagerEx = context.getSystemService("service_fl_ml");
            if (locationManagerEx != null) {

            } else {
                locationManagerEx = context.getSystemService("service_mock_location");
            }
        } catch (Throwable ignore) {

        }
        try {
            if (locationManagerEx != null) {
                jsonObject.put("find_fake_location", "find fake location is start " + locationManagerEx.getClass().getName());
            }
            // getProviders(true) lists enabled providers only; locMap keeps each one's last fix
            // for the cross-provider comparisons after the loop.
            List<String> providers = mgr.getProviders(true);
            Map<String, Location> locMap = new HashMap<>();
            if (!providers.isEmpty()) {
                for (String provider : providers) {

                    if (provider == null) {
                        jsonObject.put("provider_null", "Requested provider " + provider + "is null ");
                        continue;
                    }
                    // Providers with no cached fix are skipped entirely, so they take part in none
                    // of the checks below.
                    Location location = mgr.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }
                    locMap.put(provider, location);
                    // 位置数据一致性检查 (确保位置来自请求的提供者)
                    if ((provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER))
                            && !provider.equals(location.getProvider())) {
                        jsonObject.put("provider_mismatch",
                                "Requested provider " + provider + " but got " + location.getProvider());
                    }


                    // 精度分析 (伪造位置通常精度过高)
                    float acc = location.getAccuracy();
                    // Flags any accuracy under 1 m, e.g. 0.5 is reported, 1.0 is not.
                    if (acc < 1.0f || acc == 0) {
                        jsonObject.put("invalid_accuracy",
                                "Accuracy " + acc + "m is suspiciously low");
                    }

                    // 速度异常检测
                    if (location.hasSpeed() && location.getSpeed() > 1000) {
                        jsonObject.put("excessive_speed",
                                "Speed " + location.getSpeed() + " m/s is unrealistically high");
                    }
                    if (location.isFromMockProvider()) {
                        jsonObject.put(provider + "_mock_provider", provider + " Location is from mock provider");
                    }
                    long time = location.getTime();
                    if (time == 0) {
                        jsonObject.put("location_time_invalid", provider + " time timestamp == 0");
                    }
                    // 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in an int. A fix with time
                    // 0 trips both this check and the one above.
                    if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24) {
                        jsonObject.put("stale_location", "Location is more than 24 hour old");
                    }
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    if (latitude < -90.0 || latitude > 90.0 || longitude < -180.0 || longitude > 180.0) {
                        jsonObject.put("invalid_coordinates", provider + " has invalid lat/lng: " + latitude + ", " + longitude);
                    }
                    if (location.hasAltitude()) {
                        double altitude = location.getAltitude();
                        // Altitudes outside -500 m to 9000 m are reported; fixes without altitude
                        // are not checked.
                        if (altitude < -500 || altitude > 9000) {
                            jsonObject.put("invalid_altitude", provider + " has suspicious altitude: " + altitude + "m");
                        }
                    }
                    if (location.hasSpeed() && location.getSpeed() < 0) {
                        jsonObject.put("negative_speed", "Speed " + location.getSpeed() + " m/s is negative");
                    }
                    Bundle extras = location.getExtras();
                    if (extras != null) {
                        // 检查常见 Mock 标记
                        if (extras.containsKey("mock")) {
                            jsonObject.put("extras_mock_flag", provider + " has mock flag in extras");
                        }
                    }
                }
            }
            Location gpsLoc = locMap.get(LocationManager.GPS_PROVIDER);
            Location netLoc = locMap.get(LocationManager.NETWORK_PROVIDER);
            if (gpsLoc != null && netLoc != null) {
                float distance = gpsLoc.distanceTo(netLoc);
                // 100000 m is 100 km. Both fixes must exist, so a device with only one of the two
                // providers never reaches this check.
                if (distance > 100000) { // 超过100公里视为异常
                    jsonObject.put("distance_gps_network", "GPS and Network locations differ by "
                            + distance + "m (>100km)" + "\n" + netLoc.getProvider() + " loc ->" + netLoc + "\n" + gpsLoc.getProvider() + " loc ->\n" + gpsLoc);
                }
            }

            // gps与其他差距过大
            if (gpsLoc != null) {
                // Compares gps with every other provider that has a fix. The break stops at the
                // first pair over 100 km, so "distance_gps" names the first such provider in
                // getProviders order.
                for (String provider : providers) {
                    if (!provider.equals(LocationManager.GPS_PROVIDER)) {
                        Location other = locMap.get(provider);
                        if (other != null) {
                            float distance = gpsLoc.distanceTo(other);
                            if (distance > 100000) { // 超过100公里视为异常
                                jsonObject.put("distance_gps", "GPS and " + provider + " differ by "
                                        + distance + "m (>100km)" + "\n" + other.getProvider() + " loc ->" + other + "\n" + gpsLoc.getProvider() + " loc ->\n" + gpsLoc);
                                break;
                            }
                        }
                    }
                }
            }
            // network与其他差距过大
            if (netLoc != null) {
                // Same comparison from the network fix, but with no break, so when several
                // providers are far off the last one in the list is the one reported.
                for (String provider : providers) {
                    if (!provider.equals(LocationManager.NETWORK_PROVIDER)) {
                        Location other = locMap.get(provider);
                        if (other != null) {
                            float distance = netLoc.distanceTo(other);
                            if (distance > 100000) { // 超过100公里视为异常
                                jsonObject.put("distance_network", "Network and " + provider + " differ by "
                                        + distance + "m (>100km)" + "\n" + other + "\n" + netLoc);
                            }
                        }
                    }
                }
            }

            // gps与其他经纬度一致
            if (gpsLoc != null) {
                for (String provider : providers) {
                    if (!provider.equals(LocationManager.GPS_PROVIDER)) {
                        Location other = locMap.get(provider);
                        if (other != null) {
                            // Uses exact double equality, so coordinates that differ in the last
                            // digit do not count as identical.
                            boolean sameLat = gpsLoc.getLatitude() == other.getLatitude();
                            boolean sameLon = gpsLoc.getLongitude() == other.getLongitude();
                            if (sameLat && sameLon) {
                                jsonObject.put("identical_latlng_gps", "GPS and " + provider + " have identical lat/lng");
                            }
                            // 时间戳一致性检查
                            boolean sameTime = gpsLoc.getTime() == other.getTime();
                            if (sameLat && sameLon && sameTime) {
                                jsonObject.put("identical_latlng_time_gps", "GPS and " + provider + " have identical lat/lng and timestamp");
                            }
                        }
                    }
                }
            }

            // 方向角一致性检测 (GPS与网络定位的方向差异)
            if (gpsLoc != null && gpsLoc.hasBearing() && netLoc != null && netLoc.hasBearing()) {
                // Bearings run 0–360, so the absolute difference runs 0–360 and the 90–270 window
                // treats wrap-around as close: 350 vs 10 gives 340 and is not flagged, 10 vs 200
                // gives 190 and is flagged.
                float bearingDiff = Math.abs(gpsLoc.getBearing() - netLoc.getBearing());
                if (bearingDiff > 90 && bearingDiff < 270) { // 方向角差异超过90度视为异常
                    jsonObject.put("bearing_inconsistency",
                            "GPS and Network bearings differ by " + bearingDiff + " degrees");
                }
            }

            // 非高精度模式下的定位精度
            if (Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE, 0)
                    != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                if (gpsLoc != null && gpsLoc.getAccuracy() < 10) {
                    jsonObject.put("mode_accuracy_mismatch",
                            "High accuracy location in non-high-accuracy mode");
                }
            }
            // An empty object means no check fired, and the method returns null instead of "{}".
            if (jsonObject.length() == 0) {
                return null;
            }
            return jsonObject.toString();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Unlike getLocationRiskInfo, early exits return marker strings ("context is null", "NP");
     * null comes only from an exception caught at the bottom.
     */
    public static String getNetworkLocationInfo(Context context) {
        try {
            if (context == null) {
                return "context is null";
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED) {
                return "NP";
            }

            JSONObject json = new JSONObject();

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String mccMnc = telephonyManager.getNetworkOperator();

            // MCC is three digits and MNC two or three, so five characters is the shortest full
            // operator code; shorter or null values are left out.
            if (mccMnc != null && mccMnc.length() >= 5) {
                json.put("networkOperator", mccMnc);
            }
            try {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    // getInt without a default throws when the setting is absent; the catch then
                    // leaves the key out instead of failing the whole snapshot.
                    json.put("allow_mock_location", Settings.Secure.getInt(resolver, Settings.Secure.ALLOW_MOCK_LOCATION) == 1 ? "true" : "false");
                }
            } catch (Throwable ignored) {

            }
            try {
                json.put("is_backup", WsgSecInfo.isBackground());
            } catch (Throwable ignored) {
            }
            LocationManager locationManager;
            locationManager = (LocationManager) context.getSystemService(LocationManager.class);
            if (locationManager != null) {
                JSONArray jsonArray = new JSONArray();
                List<String> providers;
                providers = locationManager.getProviders(true);
                if (!providers.isEmpty()) {
                    for (String provider : providers) {
                        Location last = locationManager.getLastKnownLocation(provider);
                        if (last != null) {
                            JSONObject jsonObject = new JSONObject();
                            // org.json serializes a non-JSON value such as a Location by its
                            // toString text, so each entry holds the fix's readable form plus the
                            // provider's enabled state.
                            jsonObject.put("loc_" + provider, last);
                            jsonObject.put("enabled_" + provider, locationManager.isProviderEnabled(provider));
                            jsonArray.put(jsonObject);
                        }
                    }
                }
                // The array is stored as a string, so "loc_all_info" holds JSON text nested inside
                // the outer JSON, not a nested array.
                json.put("loc_all_info", jsonArray.toString());
                // These two fixes are read directly, whether or not the providers are enabled. The
                // distance threshold here is 10 km, against 100 km in getLocationRiskInfo.
                Location loc0 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location loc1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (loc0 != null && loc1 != null) {
                    boolean distanceCheck = loc0.distanceTo(loc1) > 10000;
                    json.put("distance_check", distanceCheck);
                }
                if (loc0 != null) {
                    boolean accuracyCheck = loc0.getAccuracy() < 1.0f;
                    json.put("accuracy_check", accuracyCheck);
                }
            }
            // Empty or null cell data is left out; an exception from either telephony call ends
            // the method with null.
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation != null) {
                json.put("cell_info", cellLocation.toString());
            }
            List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
            if (allCellInfo != null && !allCellInfo.isEmpty()) {
                json.put("cell_info_all", allCellInfo.toString());
            }
            final String jsonObjectStr = json.toString();
            // The snapshot is saved before it is returned; if saving throws, the caller gets null.
            recorder.LocationInfoRecorder.save(jsonObjectStr);
            return jsonObjectStr;
        } catch (Throwable t) {
        }
        return null;

    }

    @Keep
    public static String getLocInfo(Context context) {
        try {
            if (context == null) {
                return "context == null";
            }
            LocationManager lm;
            lm = (LocationManager) context.getSystemService(LocationManager.class);
            Location loc = null;
            for (String provider : lm.getProviders(true)) {
                loc = lm.getLastKnownLocation(provider);
                if (loc != null) {
                    break;
                }
            }
            if (loc == null) {
                return "getDiDiLocation == null";
            }
            return loc.toString();
        } catch (Throwable t) {
            return "get location bundle error " + t;
        }
    }

    @Keep
    public static String getLocMockInfo(Context context) {
        try {
            if (context == null) {
                return "context == null";
            }
            LocationManager lm;
            lm = (LocationManager) context.getSystemService(LocationManager.class);
            Location loc = null;
            for (String provider : lm.getProviders(true)) {
                loc = lm.getLastKnownLocation(provider);
                if (loc != null) {
                    break;
                }
            }
            if (loc == null) {
                return "getDiDiLocation == null";
            }
            List<String> list = new ArrayList<String>();

            Bundle bundle = loc.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    // Entries whose value is null are skipped and do not appear in the list.
                    if (bundle.get(key) == null) {
                        continue;
                    }
                    list.add("<" + key + "|" + Objects.requireNonNull(bundle.get(key)).toString() + ">");
                }

                return list.toString();
            } else {
                return "getDiDiLocation Bundle == null";
            }
        } catch (Throwable t) {
            return "get location bundle error " + t;
        }
    }
}
