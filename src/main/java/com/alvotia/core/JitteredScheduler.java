/*
 * Holds a set of daily times built from int pairs and reports how long it is until the nearest one
 * still ahead of the StateStore's current value, plus a random delay. Instances come from
 * ScheduleBuilder, whose times must be set before build because the constructor iterates them.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class JitteredScheduler {

    @VisibleForTesting
    public static final int MAX_JITTER_MS = (int) TimeUnit.MINUTES.toMillis(10);

    private final StateStore clock;

    @VisibleForTesting
    public Set<Calendar> scheduledTimes;

    private JitteredScheduler(ScheduleBuilder builder) {
        this.clock = builder.getClock(builder);
        this.scheduledTimes = new HashSet<>();
        addTimes(builder.getTimes(builder));
    }

    // Adds a random delay of up to MAX_JITTER_MS, except when there is no next time.
    private long addJitter(long millis) {
        long withJitter = millis + new SecureRandom().nextInt(MAX_JITTER_MS + 1);

        // Long.MAX_VALUE means nothing lies ahead; it is returned unchanged so the overflowing sum
        // is discarded.
        if (millis == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        } else {
            return withJitter;
        }
    }

    public long millisUntilNext() {
        // This value is subtracted from Calendar millis, so it is taken to be in the same
        // epoch-millisecond units.
        long currentTimeInMillis = clock.getCount();
        long minimumTimeInMillis = Long.MAX_VALUE;

        for (Calendar scheduledEvent : scheduledTimes) {
            long scheduledTimeInMillis = scheduledEvent.getTimeInMillis();

            // Times at or before now are skipped, and if all have passed the minimum stays
            // Long.MAX_VALUE. Example: now 10:00 with times 09:00 and 10:30 gives 1800000 ms,
            // returned as 1800000 to 2400000 after jitter.
            if (currentTimeInMillis < scheduledTimeInMillis) {
                long timeUntilNext = scheduledTimeInMillis - currentTimeInMillis;
                if (timeUntilNext < minimumTimeInMillis) {
                    minimumTimeInMillis = timeUntilNext;
                }
            }
        }

        return addJitter(minimumTimeInMillis);
    }

    @NonNull
    public Set<Long> getScheduledTimes() {
        Set<Long> fireTimes = new HashSet<>();
        for (Calendar time : scheduledTimes) {
            fireTimes.add(time.getTimeInMillis());
        }
        return fireTimes;
    }

    private void addTimes(final Set<IntPair2> timesOfDay) {
        for (IntPair2 event : timesOfDay) {
            scheduledTimes.add(TimeUtils2.timeOfDay(event.getFirst(), event.getSecond()));
        }
    }

    public static class ScheduleBuilder {

        private StateStore clock;
        private Set<IntPair2> times;

        public static StateStore getClock(final ScheduleBuilder builder) {
            return builder.clock;
        }

        public static Set getTimes(final ScheduleBuilder builder) {
            return builder.times;
        }

        public ScheduleBuilder setClock(final StateStore clock) {
            this.clock = clock;
            return this;
        }

        public ScheduleBuilder setTimes(final Set<IntPair2> times) {
            this.times = times;
            return this;
        }

        public JitteredScheduler build() {
            return new JitteredScheduler(this);
        }
    }
}
