/*
 * Static map from a class's canonical name to one object. get casts it unchecked to the caller's
 * expected type, so a mismatched put fails only at the call site.
 */
package com.alvotia.core;

import java.util.HashMap;

public class InstanceRegistry {
    private static final HashMap<String, Object> registry = new HashMap<>();

    public static <T extends Registrable> T get(Class<?> clazz) {
        //noinspection unchecked
        return (T) registry.get(clazz.getCanonicalName());
    }

    public static void clear() {
        registry.clear();
    }

    public static void put(Class<?> clazz, Object object) {
        registry.put(clazz.getCanonicalName(), object);
    }
}
