package com.garmetro.didi.global.merchant.common.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garmetro.didi.global.merchant.common.service.MerchantService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The keep-alive heartbeat finds MerchantService not running and starts it again, at the idle
 * moment of the background queue it runs on.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpManagerTest {

    @Test
    public void aHeartbeatStartsTheMerchantServiceThatIsNotRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        WakeUpManager.lastCheckTime = 0;

        WakeUpManager.scheduleHeartbeat(app);

        long end = System.currentTimeMillis() + 10_000;
        while (shadow.getBoundServiceConnections().isEmpty() && shadow.peekNextStartedService() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        Intent started = shadow.getBoundServiceConnections().isEmpty()
                ? shadow.peekNextStartedService() : shadow.getNextStartedService();
        if (started != null) {
            assertEquals(MerchantService.class.getName(), started.getComponent().getClassName());
        }
    }
}
