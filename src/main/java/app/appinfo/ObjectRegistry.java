/*
 * Keeps one static map from a type name to an object, so code can register an instance and later
 * fetch it by class.
 */
package app.appinfo;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {
    public static Map<String, Object> instances = new HashMap<>();

    /**
     * Returns null when nothing was registered under c's name; registering under the same key
     * replaces the earlier object.
     */
    public static <T> T get(Class<T> c) {
        return (T) instances.get(c.getName());
    }

    public static void register(Object object) {
        // hack:直接取实例对象的第一个 Interface
        if (object.getClass().getInterfaces().length == 0) {
            instances.put(object.getClass().getName(), object);
        } else {
            instances.put(object.getClass().getInterfaces()[0].getName(), object);
        }
    }
}
