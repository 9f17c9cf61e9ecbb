/*
 * Holds a count together with a collection of SignalData. The count is stored as given, not
 * derived from the collection's size.
 */
package com.alvotia.core;

import java.util.Collection;

public class EventBatch4 implements Describable {

    private int count;
    private Collection<SignalData> events;

    public EventBatch4(int count, Collection<SignalData> events) {
        this.count = count;
        this.events = events;
    }

    public int getCount() {
        return this.count;
    }

    public Collection<SignalData> getEvents() {
        return this.events;
    }
}
