package com.didichuxing.bigdata.dp.locsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the device's locations from the platform LocationManager (GPS and network) to listeners.
 */
public class DIDILocationManager {

    public static final int COORDINATE_TYPE_WGS84 = 0;

    private static volatile DIDILocationManager instance;

    private final Context context;

    private final LocationManager locationManager;

    private final Map<DIDILocationListener, LocationListener> listeners = new HashMap<>();

    private final Map<DIDILocationListener, LocationListener> singleListeners = new HashMap<>();

    private volatile DIDILocation lastLocation;

    private Config.LocateMode locateMode = Config.LocateMode.SAVE_GPS_POWER;

    private int coordinateType = COORDINATE_TYPE_WGS84;

    private String appPackageName;

    private String phone;

    private String appVersion;

    private DIDILocationManager(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (DIDILocationManager.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    instance = new DIDILocationManager(context);
                }
            }
        }
        return instance;
    }

    public DIDILocationUpdateOption getDefaultUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public void setLocateMode(Config.LocateMode mode) {
        locateMode = mode;
    }

    public void setCoordinateType(int type) {
        coordinateType = type;
        Utils.setCoordinateType(type);
    }

    public void setAppPackageName(String packageName) {
        appPackageName = packageName;
    }

    public void setPhone(String phoneNumber) {
        phone = phoneNumber;
    }

    public void setAppVersion(String versionName) {
        appVersion = versionName;
    }

    public DIDILocation getLastKnownLocation() {
        return lastLocation;
    }

    public synchronized int addLocationListener(final DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (listeners.containsKey(listener)) {
            return 0;
        }
        LocationListener platform = platformListener(listener, false);
        if (!request(listener, platform, option.getIntervalMode().getMillis())) {
            return -1;
        }
        listeners.put(listener, platform);
        return 0;
    }

    public synchronized void removeLocationListener(DIDILocationListener listener) {
        LocationListener platform = listeners.remove(listener);
        if (platform != null && locationManager != null) {
            locationManager.removeUpdates(platform);
        }
        LocationListener single = singleListeners.remove(listener);
        if (single != null && locationManager != null) {
            locationManager.removeUpdates(single);
        }
    }

    public synchronized void requestSingleLocation(DIDILocationListener listener, String tag) {
        LocationListener platform = platformListener(listener, true);
        if (request(listener, platform, 0)) {
            LocationListener previous = singleListeners.put(listener, platform);
            if (previous != null && locationManager != null) {
                locationManager.removeUpdates(previous);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private boolean request(DIDILocationListener listener, LocationListener platform, long interval) {
        boolean fine = context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationError(DIDILocationError.ERROR_NO_PERMISSION, new DIDILocationError(DIDILocationError.ERROR_NO_PERMISSION, "no location permission"));
            return false;
        }
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!fine && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, interval, 0, platform, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            listener.onLocationError(DIDILocationError.ERROR_NO_PROVIDER, new DIDILocationError(DIDILocationError.ERROR_NO_PROVIDER, "no location provider enabled"));
        }
        return requested;
    }

    private LocationListener platformListener(final DIDILocationListener listener, final boolean once) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    locationManager.removeUpdates(this);
                    synchronized (DIDILocationManager.this) {
                        if (singleListeners.get(listener) == this) {
                            singleListeners.remove(listener);
                        }
                    }
                }
                DIDILocation didiLocation = DIDILocation.fromLocation(location, location.getProvider(), coordinateType);
                lastLocation = didiLocation;
                GpsManagerWrapper.getInstance().onLocationChanged(didiLocation);
                listener.onLocationChanged(didiLocation);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }
}
