package bridge;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps the messenger the uni channels were last registered on and the services that answer on
 * them, so the native side can tell which services are attached.
 */
public final class ChannelCompat {

    private static BinaryMessenger messenger;

    private static final Set<Object> services = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    private ChannelCompat() {
    }

    public static void attachMessenger(BinaryMessenger binaryMessenger) {
        messenger = binaryMessenger;
    }

    public static void registerApi(Object api) {
        services.add(api);
    }

    public static void attachService(Object service) {
        services.add(service);
    }
}
