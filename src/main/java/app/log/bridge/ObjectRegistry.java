/*
 * Static map from a type name to one object, using the same keying as ServiceRegistry but without
 * any messenger setup.
 */
package app.log.bridge;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PackageVisibleField"})
public class ObjectRegistry {

    public static Map<String, Object> instances = new HashMap<>();

    @SuppressWarnings({"unchecked"})
    public static <T> T getInstance(Class<T> clazz) {
        return (T) instances.get(clazz.getName());
    }

    // The key is the first directly implemented interface, else the class name; a later object
    // with the same key replaces the earlier one.
    public static void register(Object object) {
        if (object.getClass().getInterfaces().length == 0) {
            instances.put(object.getClass().getName(), object);
        } else {
            instances.put(object.getClass().getInterfaces()[0].getName(), object);
        }
    }
}
