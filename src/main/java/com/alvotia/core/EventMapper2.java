/*
 * Flattens a SessionStats into a string-keyed map of Serializable values, one entry per field, for
 * use as event extras.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventMapper2 {

    public static Map<String, Serializable> toMap(SessionStats sessionStats) {
        Map<String,Serializable> map = new HashMap<>();
        // A null stats object yields an empty HashMap rather than null, so callers can always read
        // from or add to the result.
        if (sessionStats != null) {
            MapUtils.putIfNotNull(map, FieldNames.FIRST_SEEN, sessionStats.getFirstSeen());
            MapUtils.putIfNotNull(map, FieldNames.LAST_SEEN, sessionStats.getLastSeen());
            MapUtils.putIfNotNull(map, FieldNames.COUNT, sessionStats.getCount());
            MapUtils.putIfNotNull(map, FieldNames.DURATION, sessionStats.getDuration());
            MapUtils.putIfNotNull(map, FieldNames.ACTIVE, sessionStats.isActive());
        }
        return map;
    }

}
