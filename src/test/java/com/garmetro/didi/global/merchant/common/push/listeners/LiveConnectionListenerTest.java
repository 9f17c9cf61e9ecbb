package com.garmetro.didi.global.merchant.common.push.listeners;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveConnectionListenerTest {

    @Test
    public void authFailureRejoinsAtMostFiveTimes() {
        AtomicInteger rejoins = new AtomicInteger();
        LiveConnectionListener listener = new LiveConnectionListener(rejoins::incrementAndGet);

        for (int i = 0; i < 7; i++) {
            listener.onStateChanged(i % 2 == 0 ? -17 : -21, 0);
        }

        assertEquals(5, rejoins.get());
    }
}
