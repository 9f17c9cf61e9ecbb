/*
 * Copies a timestamp, a type code and a status code out of a TimedIdentifier when constructed,
 * then exposes them as a string-keyed map in which the numeric type is replaced by its name.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventPayload3 {
    private final long timestamp;
    private final int typeCode;
    private final int subCode;

    /**
     * The three values are copied as primitives, so toMap reflects the identifier as it was at
     * construction.
     */
    public EventPayload3(@NonNull TimedIdentifier timedIdentifier) {
        TypedCode identifier = timedIdentifier.getIdentifier();
        this.timestamp = timedIdentifier.getTimestamp();
        this.typeCode = identifier.getType();
        this.subCode = identifier.getStatus();
    }

    // Maps the numeric type code to its name; unlisted codes use the default name.
    private String toTypeName(int code) {
        // Codes 4 and 6, negatives and anything above 8 all fall to the default name; for example
        // 5 yields the tilting name.
        switch (code) {
            case 0:
                return Strings2.IN_VEHICLE;
            case 1:
                return Strings2.ON_BICYCLE;
            case 2:
                return Strings2.ON_FOOT;
            case 3:
                return Strings2.STILL;
            case 5:
                return Strings2.TILTING;
            case 7:
                return Strings2.WALKING;
            case 8:
                return Strings2.RUNNING;
            default:
                return Strings2.UNKNOWN;
        }
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> result = new HashMap<>();

        result.put(Strings2.TYPE, toTypeName(typeCode));
        // Subtype and timestamp are autoboxed to Integer and Long, both Serializable, while the
        // type goes in as its name string.
        result.put(Strings2.SUBTYPE, subCode);
        result.put(Strings2.TIMESTAMP, timestamp);

        return result;
    }
}
