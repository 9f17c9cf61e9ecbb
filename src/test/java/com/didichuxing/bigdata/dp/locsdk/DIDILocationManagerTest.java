package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerTest {

    @Test
    public void listenerReceivesDeviceLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final List<DIDILocation> received = new ArrayList<>();
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        DIDILocationUpdateOption option = manager.getDefaultUpdateOption();
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        assertEquals(0, manager.addLocationListener(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                received.add(location);
            }

            @Override
            public void onLocationError(int code, DIDILocationError error) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String message) {
            }
        }, option));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4326);
        fix.setLongitude(-99.1332);
        fix.setAccuracy(8f);
        fix.setTime(1700000000000L);
        shadowOf(platform).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(19.4326, received.get(0).getLatitude(), 1e-9);
        assertEquals(-99.1332, received.get(0).getLongitude(), 1e-9);
        assertEquals(LocationManager.GPS_PROVIDER, received.get(0).getSource());
        assertSame(received.get(0), manager.getLastKnownLocation());
    }
}
