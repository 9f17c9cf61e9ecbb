/*
 * Holds registered service objects in a static map keyed by type name. It also runs the one-time
 * channel setup that registerChannels calls first.
 */
package omega.bridge;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    static public Map<String, Object> instances = new HashMap<>();
    static public <T> T get(Class<T> cls) {
        // The cast is unchecked, and a name never registered returns null.
        return (T)instances.get(cls.getName());
    }

    // Keyed by the first implemented interface, or by the class itself if it implements none
    static public void register(Object service) {
        if (service.getClass().getInterfaces().length == 0) {
            instances.put(service.getClass().getName(), service);
        } else {
            instances.put(service.getClass().getInterfaces()[0].getName(), service);
        }
    }


    static public boolean initialized;
    static public void initChannels(BinaryMessenger messenger) {
        // Only the first call reaches CallbackManager, and later messengers are ignored.
        if (initialized)  return;
        CallbackManager.registerDisposeChannel(messenger);
        initialized = true;
    }
}
