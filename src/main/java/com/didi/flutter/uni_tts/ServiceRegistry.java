/*
 * Keeps services in a static map keyed by class name, and opens the callback dispose channel only
 * on the first ensureChannels call.
 */
package com.didi.flutter.uni_tts;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    public static Map<String, Object> services = new HashMap<>();
    public static boolean initialized;

    public static <T> T get(Class<T> clazz) {
        return (T) services.get(clazz.getName());
    }

    public static void ensureChannels(BinaryMessenger messenger) {
        if (!initialized) {
            UniCallbackManager.registerDisposeChannel(messenger);
            initialized = true;
        }
    }

    public static void register(Object service) {
        // Keys by the class's first directly implemented interface, else by its own class name, so
        // get must be passed that interface; a later register replaces the entry.
        if (service.getClass().getInterfaces().length == 0) {
            services.put(service.getClass().getName(), service);
        } else {
            services.put(service.getClass().getInterfaces()[0].getName(), service);
        }
    }
}
