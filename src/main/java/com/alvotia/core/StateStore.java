/*
 * Abstracts stored counts, times and a key. AnalyticsReporter writes configuration end times
 * through setLastEventId.
 */
package com.alvotia.core;

public interface StateStore {

    long getCount();

    long getLastTime();

    boolean isInRange(long timestamp, long skewMillis);

    long getCountSince(long timestamp);

    java.lang.Long getLastEventId();

    void setLastEventId(long eventId);

    java.lang.String getKey();

    void clear();
}
