/*
 * Keeps one static instance per fully qualified class or interface name and sets up the callback
 * dispose channel once. getInstance looks up the name of the class it is given. An instance is
 * therefore found only when requested by the same type it was stored under.
 */
package flutter.callback;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class PluginRegistry {

    public static Map<String, Object> instances = new HashMap<>();

    public static boolean registered;

    /**
     * The cast is unchecked, and the result is null when nothing is stored under that name.
     */
    public static <T> T getInstance(Class<T> eventHandlerClazz) {
        return (T) instances.get(eventHandlerClazz.getName());
    }

    public static void registerChannels(BinaryMessenger messenger) {
        if (!registered) {
            CallbackManager.initChannel(messenger);
            registered = true;
        }
    }

    // Registered under the first implemented interface, or the class itself if there is none
    public static void registerInstance(Object instance) {
        if (instance.getClass().getInterfaces().length == 0) {
            instances.put(instance.getClass().getName(), instance);
        } else {
            // When a class implements several interfaces, only the first in declaration order is
            // used as the key. A later instance with the same key replaces the earlier one.
            instances.put(instance.getClass().getInterfaces()[0].getName(), instance);
        }
    }
}
