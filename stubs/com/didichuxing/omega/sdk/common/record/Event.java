// Stand-in for the analytics SDK's event: a name and its attributes.
package com.didichuxing.omega.sdk.common.record;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {

    private final String eventId;

    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    public Map<String, Object> getAllAttrs() {
        return Collections.unmodifiableMap(attrs);
    }

    @Override
    public String toString() {
        return eventId + attrs;
    }
}
