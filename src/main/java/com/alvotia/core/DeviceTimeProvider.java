/*
 * Provides time values anchored to a stored triple and falls back to the wall clock. The triple is
 * held in an AtomicReference and persisted through TimeStore. The first getCount call loads the
 * stored triple from the clock store, and setLastEventId replaces it with a fresh anchor. getCount
 * returns the wall clock unless the anchored estimate is valid and differs from it by more than
 * the tolerance. The class also reports the default time zone ID and, where supported, network
 * time.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceTimeProvider implements StateStore {

    /**
     * Three minutes, or 180,000 ms. It bounds both the gap between estimate and wall clock and the
     * drift allowed between elapsed time and wall time since the anchor.
     */
    private static final long driftToleranceMillis = TimeUnit.MINUTES.toMillis(3);

    private final TimeStore clock;
    /**
     * Triple order is (elapsedRealtime at anchoring, wall time at anchoring, supplied time). An
     * empty triple means there is no anchor.
     */
    private final AtomicReference<LongTriple> lastSync;
    private final AtomicBoolean synced;

    @VisibleForTesting
    public DeviceTimeProvider(Context context) {
        this(context, new TimeStore(context));
    }

    /**
     * Loads the persisted triple into memory and stores it again through setTimes. The flag only
     * goes from false to true, so later getCount calls skip the reload.
     */
    private void syncNetworkTime() {
        setTimes(clock.getTimes());
        synced.compareAndSet(false, true);
    }

    @Override
    public void clear() {
        setTimes(LongTriple.empty());
    }

    @Override
    public long getLastTime() {
        return SystemClock.elapsedRealtime();
    }

    // The anchored estimate is only used when it drifts from the wall clock beyond the tolerance.
    @Override
    public long getCount() {
        long wall = System.currentTimeMillis();
        if (!synced.get()) {
            syncNetworkTime();
        }
        long candidate = estimateFromAnchor(wall);
        // A candidate of 0 means there is no anchor or it was dropped. Example: with wall
        // 1,000,000, a candidate of 1,100,000 is 100,000 ms off and within tolerance, so wall is
        // returned. A candidate of 1,300,000 is 300,000 ms off, so the candidate is returned.
        if (candidate <= 0 || isWithinTolerance(candidate, wall)) {
            return wall;
        }
        return candidate;
    }

    @Override
    public Long getLastEventId() {
        try {
            // Any Throwable from the version check or the network clock yields null, as does an
            // older API level.
            if (FeatureFlags.isApi33OrAbove()) return SystemClock.currentNetworkTimeClock().millis();
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Override
    public String getKey() {
        return TimeZone.getDefault().getID();
    }

    public DeviceTimeProvider(Context context, TimeStore clock) {
        AppContextHolder.init(context);
        this.clock = clock;
        this.lastSync = new AtomicReference<>(LongTriple.empty());
        this.synced = new AtomicBoolean(false);
    }

    // Drops the anchor when elapsed time and wall time have moved apart since it was taken.
    private long estimateFromAnchor(long wall) {
        LongTriple snapshot = this.lastSync.get();
        long ela = snapshot.getFirst();
        long guess = snapshot.getThird();
        long estimationTime = snapshot.getSecond();
        if (ela != 0L && guess != 0L && estimationTime != 0L) {
            // Example: the anchor is (10,000, 50,000, 900,000). Now elapsedRealtime is 70,000 and
            // wall is 110,000, so both deltas are 60,000. That is within tolerance, so 960,000 is
            // returned.
            ela = SystemClock.elapsedRealtime() - ela;
            long walNative = wall - estimationTime;
            if (!this.isWithinTolerance(ela, walNative)) {
                this.setTimes(LongTriple.empty());
                return 0L;
            }
            return guess + ela;
        }
        return 0L;
    }

    @Override
    public long getCountSince(long lastEventId) {
        // Adds the default zone's offset at that instant, turning UTC millis into local-time
        // millis.
        return lastEventId + TimeZone.getDefault().getOffset(lastEventId);
    }

    @Override
    public void setLastEventId(long bootTime) {
        long ela = SystemClock.elapsedRealtime();
        long wall = System.currentTimeMillis();
        setTimes(new LongTriple(ela, wall, bootTime));
        synced.compareAndSet(false, true);
    }

    private void setTimes(LongTriple times) {
        LongTriple prev = lastSync.get();
        // Compare-and-set against the value just read. If another thread swapped it in between,
        // both this update and the save are skipped.
        if (lastSync.compareAndSet(prev, times)) {
            clock.saveTimes(times);
        }
    }

    private boolean isWithinTolerance(long ela, long wall) {
        return Math.abs(ela - wall) <= driftToleranceMillis;
    }

    @Override
    public boolean isInRange(long lastModifiedTime, long referenceMillis) {
        long timeSince = getLastTime() - lastModifiedTime;
        // True when the elapsed time is later than lastModifiedTime allows (a negative
        // difference), or when more than referenceMillis has passed.
        return timeSince < 0 || timeSince > referenceMillis;
    }
}
