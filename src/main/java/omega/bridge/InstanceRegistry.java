/*
 * Keeps objects in a static map under a type name. get finds an object only when asked with that
 * same class or interface.
 */
package omega.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册表：公共实例注册表，按实例实现的第一个接口名（没有接口时按类名）保存与获取实例。
 */
public class InstanceRegistry {
    static public Map<String, Object> instances = new HashMap<>();
    static public <T> T get(Class<T> cls) {
        return (T)instances.get(cls.getName());
    }

    static public void register(Object hub) {
        if (hub.getClass().getInterfaces().length == 0) {
            instances.put(hub.getClass().getName(), hub);
        } else {
            // getInterfaces returns only directly declared interfaces. A later object with the
            // same key overwrites the earlier one.
            instances.put(hub.getClass().getInterfaces()[0].getName(), hub);
        }
    }

}
