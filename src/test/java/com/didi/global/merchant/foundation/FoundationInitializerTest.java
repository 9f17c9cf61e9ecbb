package com.didi.global.merchant.foundation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.foundation.sdk.location.LocationService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.foundation.spi.ServiceLoader;

import app.service.LocationService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoundationInitializerTest {

    @Test
    public void startedLocationKeepsTheDevicePosition() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // an earlier test's app start left the service on that app's location manager
        LocationService.getInstance().stop();
        LocationService.getInstance().manager = null;
        FoundationInitializer.initLocation(app);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5505);
        fix.setLongitude(-46.6333);
        fix.setAccuracy(10f);
        fix.setTime(1700000000000L);
        shadowOf(platform).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        DIDILocation last = LocationService.getInstance().getLastKnownLocation();
        assertEquals(-23.5505, last.getLatitude(), 1e-9);
        assertEquals(-46.6333, last.getLongitude(), 1e-9);

        // the location service that the service table hands out reads the same fix, and the city
        LocationService2 table = ServiceLoader.load(LocationService2.class).get();
        Location located = table.getLocation();
        assertEquals(-23.5505, located.getLatitude(), 1e-9);
        assertEquals(10f, located.getAccuracy(), 0f);
        assertEquals(String.valueOf(RepoFactory.getRepo(EnvironmentRepo.class).getCityId()), table.getCityId());
    }
}
