package com.alvotia;

import com.alvotia.core.CoreServices;
import com.alvotia.core.EventRequest;
import com.alvotia.core.ThrowingTask;

/**
 * Background step of EventTracker; null properties are sent as a null map.
 */
public class EventSender extends ThrowingTask {

    public final EventTracker tracker;

    public EventSender(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void execute() {
        CoreServices.getEventService().send(new EventRequest(tracker.eventName, tracker.properties != null ? tracker.properties.toMap() : null));
    }
}
