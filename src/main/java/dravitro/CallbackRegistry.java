package dravitro;

import java.util.HashMap;
import java.util.Map;

/**
 * The callbacks Dart registered, by callback name; a later registration under the same name
 * replaces the earlier one.
 */
public final class CallbackRegistry {

    private static final Map<String, Object> callbacks = new HashMap<>();

    private CallbackRegistry() {
    }

    public static synchronized void register(String callbackName, Object callback) {
        callbacks.put(callbackName, callback);
    }

    public static void putCallback(String callbackName, Object callback) {
        register(callbackName, callback);
    }
}
