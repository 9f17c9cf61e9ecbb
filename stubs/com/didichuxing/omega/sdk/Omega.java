// Stand-in for the analytics host: events are kept in memory (the latest ones) and written to logcat, not sent.
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Omega {

    private static final String TAG = "Omega";

    private static final int KEPT = 500;

    private static final LinkedList<Event> EVENTS = new LinkedList<>();

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
            if (EVENTS.size() > KEPT) {
                EVENTS.removeFirst();
            }
        }
        Log.d(TAG, String.valueOf(event));
    }

    public static void trackEvent(String eventId) {
        trackEvent(newEvent(eventId));
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = newEvent(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = newEvent(eventId);
        event.putAttr("label", label);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackError(String module, String code, String message, String extra, Map<String, ?> attrs) {
        Event event = newEvent("omg_error");
        event.putAttr("module", module);
        event.putAttr("code", code);
        event.putAttr("message", message);
        event.putAttr("extra", extra);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static List<Event> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
