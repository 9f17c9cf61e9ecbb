package com.didi.foundation.sdk.location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's location: continuous updates from the location SDK once started, handed to the
 * registered listeners, and the last fix.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    public final CopyOnWriteArrayList<LocationListener2> listeners = new CopyOnWriteArrayList<>();
    public DIDILocationManager manager;
    public DIDILocationUpdateOption.IntervalMode intervalMode;
    public volatile DIDILocation lastLocation;
    public boolean started;

    public final DIDILocationListener sdkListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            lastLocation = location;
            for (LocationListener2 listener : listeners) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onLocationError(int code, DIDILocationError error) {
        }

        @Override
        public void onStatusUpdate(String name, int status, String message) {
        }
    };

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (manager == null) {
            manager = DIDILocationManager.getInstance(context);
        }
    }

    public synchronized void start(Context context) {
        init(context);
        if (started) {
            return;
        }
        started = manager.addLocationListener(sdkListener, option()) == 0;
    }

    public synchronized void stop() {
        if (manager != null && started) {
            manager.removeLocationListener(sdkListener);
        }
        started = false;
    }

    public final DIDILocationUpdateOption option() {
        DIDILocationUpdateOption option = manager.getDefaultUpdateOption();
        if (intervalMode != null) {
            option.setIntervalMode(intervalMode);
        }
        return option;
    }

    /**
     * Applies from the next start; a running service is restarted with the new interval.
     */
    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode mode) {
        intervalMode = mode;
        if (started) {
            manager.removeLocationListener(sdkListener);
            started = manager.addLocationListener(sdkListener, option()) == 0;
        }
    }

    public synchronized void setLocateMode(Config.LocateMode mode) {
        if (manager != null) {
            manager.setLocateMode(mode);
        }
    }

    public void registerLocationListener(LocationListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(LocationListener2 listener) {
        listeners.remove(listener);
    }

    public DIDILocation getLastLocation() {
        if (lastLocation == null && manager != null) {
            lastLocation = manager.getLastKnownLocation();
        }
        return lastLocation;
    }

    public DIDILocation getLastKnownLocation() {
        return getLastLocation();
    }

    public double getLatitude() {
        DIDILocation location = getLastLocation();
        return location == null ? 0d : location.getLatitude();
    }

    public double getLongitude() {
        DIDILocation location = getLastLocation();
        return location == null ? 0d : location.getLongitude();
    }
}
