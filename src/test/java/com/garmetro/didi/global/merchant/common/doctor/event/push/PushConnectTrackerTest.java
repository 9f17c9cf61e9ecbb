package com.garmetro.didi.global.merchant.common.doctor.event.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.mode.ModeCondition;

@RunWith(RobolectricTestRunner.class)
public class PushConnectTrackerTest {

    @Test
    public void outageIsMeasuredFromDropToReconnect() throws Exception {
        PushConnectTracker tracker = new PushConnectTracker();
        tracker.handle(new ModeCondition(0, 1));
        tracker.handle(new ModeCondition(-17, 0));
        assertTrue(tracker.startTime > 0);
        Thread.sleep(5);

        tracker.handle(new ModeCondition(0, 1));

        assertEquals(Long.MIN_VALUE, tracker.startTime);
        assertEquals(Long.MIN_VALUE, tracker.endTime);
    }

    @Test
    public void reconnectWithoutDropReportsNothing() {
        PushConnectTracker tracker = new PushConnectTracker();
        tracker.handle(new ModeCondition(0, 1));

        assertTrue(tracker.endTime > 0);
        assertEquals(Long.MIN_VALUE, tracker.startTime);
    }
}
