package com.didi.longevity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.didi.longevity.ability.heartbeat.LongevityHeartbeat;
import com.didi.longevity.ability.wakeup.LongevityWakeUpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.EventTracker;
import app.telemetry.ExperimentParams;
import longevity.tracker.LongevityTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongevityTest {

    @Test
    public void wakeUpAndTimerBothRunTheHeartbeat() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger beats = new AtomicInteger();
        List<String> events = new ArrayList<>();
        // an earlier test's app start left the heartbeat running
        LongevityHeartbeat.INSTANCE.stop();
        Longevity.Companion.init(new LongevityConfig.Builder(app)
                .heartbeat(20, beats::incrementAndGet)
                .toggle(new ExperimentParams() {
                    @Override
                    public boolean isToggleAllow(String name) {
                        return false;
                    }

                    @Override
                    public <T> T getExperimentParam(String name, String key, T defaultValue) {
                        return defaultValue;
                    }
                })
                .tracker(new EventTracker() {
                    @Override
                    public void trackEvent(String eventName, Map<String, ?> params) {
                        events.add(eventName + ":" + params.get(LongevityTracker.KEY_TYPE));
                    }

                    @Override
                    public void trackError(String moduleName, String errorName, String errorCode,
                                           String errorMessage, Map<String, ?> params) {
                    }
                })
                .build());

        LongevityWakeUpManager.INSTANCE.runWakeupTask(LongevityWakeUpManager.ACTION_ALARM);
        assertEquals(1, beats.get());
        assertEquals(LongevityTracker.SAILING_WAKEUP_TOPIC + ":" + LongevityWakeUpManager.ACTION_ALARM, events.get(0));

        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(2, beats.get());

        // the wake lock toggle is off
        assertNull(Longevity.Companion.acquireWakeLock());
    }
}
