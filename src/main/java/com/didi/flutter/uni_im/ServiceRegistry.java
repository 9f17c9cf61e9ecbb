package com.didi.flutter.uni_im;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide instances keyed by the first interface the class declares, or by the class name
 * when it declares none.
 */
public class ServiceRegistry {

    public static Map<String, Object> instances = new HashMap<>();

    public static boolean initialized = false;

    public static <T> T getInstance(Class<T> clazz) {
        return (T) instances.get(clazz.getName());
    }

    public static void init(BinaryMessenger messenger) {
        if (!initialized) {
            CallbackManager.init(messenger);
            initialized = true;
        }
    }

    public static void register(Object object) {
        if (object.getClass().getInterfaces().length == 0) {
            instances.put(object.getClass().getName(), object);
        } else {
            instances.put(object.getClass().getInterfaces()[0].getName(), object);
        }
    }
}
