package com.didi.flutter.uni_location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class UniLocationPluginTest {

    @Test
    public void dartLocationRequestIsAnsweredWithTheNextGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FlutterEngine engine = new FlutterEngine(app);
        engine.getPlugins().add(new UniLocationPlugin());
        AtomicReference<Object> reply = new AtomicReference<>();

        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UniLocationService.requestOnceLocation",
                StandardMessageCodec.INSTANCE.encodeMessage(new HashMap<String, Object>()),
                (ByteBuffer answer) -> reply.set(StandardMessageCodec.INSTANCE.decodeMessage(answer)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5505);
        fix.setLongitude(-46.6333);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Map<?, ?> result = (Map<?, ?>) ((Map<?, ?>) reply.get()).get("result");
        assertEquals(-23.5505, (Double) result.get("latitude"), 1e-9);
        assertEquals(-46.6333, (Double) result.get("longitude"), 1e-9);
        assertEquals(1L, ((Number) result.get("gpsSource")).longValue());
    }
}
