/*
 * Background task that publishes one tracked event, made from an EventTracker's name and
 * properties, on the shared event bus.
 */
package com.alvotia;

import com.alvotia.core.BaseTagEvent;
import com.alvotia.core.ServiceLocator4;
import com.alvotia.core.ThrowingTask;

public class EventSender extends ThrowingTask {

    public final EventTracker tracker;

    public EventSender(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void execute() {
        // Null properties stay null instead of becoming an empty map.
        ServiceLocator4.getEventBus().publish(new BaseTagEvent(tracker.eventName, tracker.properties != null ? tracker.properties.toMap() : null));
    }
}
