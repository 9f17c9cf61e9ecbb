/*
 * Holds service objects in a static map keyed by type name and, through init, starts the callback
 * dispose channel once.
 */
package app.log.bridge;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PackageVisibleField"})
public class ServiceRegistry {

    public static Map<String, Object> instances = new HashMap<>();

    @SuppressWarnings({"unchecked"})
    public static <T> T getInstance(Class<T> clazz) {
        return (T) instances.get(clazz.getName());
    }

    // Guards init so CallbackManager.init runs on the first call only; neither this flag nor
    // CallbackManager's is ever reset.
    public static boolean initialized = false;

    public static void init(BinaryMessenger messenger) {
        if (!initialized) {
            CallbackManager.init(messenger);
            initialized = true;
        }
    }

    // getInstance finds an object only by the type register picked: its first directly implemented
    // interface, or its own class when it implements none.
    public static void register(Object object) {
        if (object.getClass().getInterfaces().length == 0) {
            instances.put(object.getClass().getName(), object);
        } else {
            instances.put(object.getClass().getInterfaces()[0].getName(), object);
        }
    }
}
