package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DelayedRunnableTest {

    @Test
    public void aScheduledTaskRunsOnceAfterItsDelay() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        DelayedRunnable delay = new DelayedRunnable();

        assertTrue(delay.schedule(ran::countDown, 1000, TimeUnit.MILLISECONDS));
        assertFalse(delay.schedule(ran::countDown, 1000, TimeUnit.MILLISECONDS));

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertTrue(delay.isFinished());
        assertFalse(delay.isScheduled());
    }

    @Test
    public void aCancelledTaskNeverRuns() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        DelayedRunnable delay = new DelayedRunnable();

        delay.schedule(runs::incrementAndGet, 200, TimeUnit.MILLISECONDS);
        assertTrue(delay.cancel());
        Thread.sleep(500);

        assertEquals(0, runs.get());
        assertFalse(delay.isFinished());
    }

    @Test
    public void aZeroDelayIsRefused() {
        assertFalse(new DelayedRunnable().schedule(() -> { }, 0, TimeUnit.MILLISECONDS));
    }
}
