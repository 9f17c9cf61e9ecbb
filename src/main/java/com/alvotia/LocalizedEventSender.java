/*
 * Background task that passes a localized event, made from a LocalizedEventTracker's name and
 * properties, to the shared event listener's onActivityReading.
 */
package com.alvotia;

import com.alvotia.core.HttpRequestFactory;
import com.alvotia.core.ServiceLocator;
import com.alvotia.core.ThrowingTask;

public class LocalizedEventSender extends ThrowingTask {

    public final LocalizedEventTracker tracker;

    public LocalizedEventSender(LocalizedEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void execute() {
        // Null properties are passed as null, not as an empty map.
        ServiceLocator.getEventListener().onActivityReading(new HttpRequestFactory(tracker.eventName, tracker.properties != null ? tracker.properties.toMap() : null));
    }
}
