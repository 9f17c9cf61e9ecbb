/*
 * One unit of queued work: a batch of event records plus an optional callback that is told the
 * outcome. equals and hashCode cover both the events and the callback, and toString prints
 * Object's format using that overridden hash.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class QueuedEvent {
    @NonNull
    private final List<EventRecord2> events;
    private final Callback2 callback;

    public QueuedEvent(@NonNull List<EventRecord2> events, Callback2 callback) {
        // The batch is copied, so later changes to the caller's list do not affect it, though
        // getEvents hands out this internal copy itself. A null list throws NullPointerException
        // here, since @NonNull is not enforced at runtime.
        this.events = new ArrayList(events);
        this.callback = callback;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            QueuedEvent other = (QueuedEvent) o;
            if (!this.events.equals(other.events)) {
                return false;
            } else {
                return this.callback != null ? this.callback.equals(other.callback) : other.callback == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.events.hashCode();
        result = 31 * result + (this.callback != null ? this.callback.hashCode() : 0);
        return result;
    }

    public Callback2 getCallback() {
        return this.callback;
    }

    @NonNull
    public List<EventRecord2> getEvents() {
        return this.events;
    }

    @NonNull
    public String toString() {
        return super.toString();
    }
}
