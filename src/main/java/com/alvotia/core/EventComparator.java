package com.alvotia.core;

import java.util.Comparator;

/**
 * Orders usage events oldest first, so the standby buckets are written in the order they changed.
 */
public class EventComparator implements Comparator<Event2> {

    @Override
    public int compare(Event2 first, Event2 second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
