/*
 * Builds a mutable parameter map from a NamedCount's name and count under two ConfigKeys9 keys,
 * each added through MapUtils.putIfNotNull. A null NamedCount yields an empty map, never null.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParamMapBuilder {
    public static Map<String, Serializable> toMap(NamedCount namedCount) {
        HashMap hashMap = new HashMap<>();
        if (namedCount != null) {
            MapUtils.putIfNotNull((Map) hashMap, (Object) ConfigKeys9.keyA, (Object) namedCount.getName());
            MapUtils.putIfNotNull((Map) hashMap, (Object) ConfigKeys9.keyB, (Object) namedCount.getCount());
        }
        return hashMap;
    }
}
