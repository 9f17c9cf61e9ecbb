package manageruniapi;

import java.util.HashMap;
import java.util.Map;

/**
 * The callbacks Dart registered with the shop-management services, by callback name; a later
 * registration under the same name replaces the earlier one.
 */
public final class UniCallbackManager {

    private static final Map<String, UniCallback> callbacks = new HashMap<>();

    private UniCallbackManager() {
    }

    public static synchronized void addCallback(String callbackName, UniCallback callback) {
        callbacks.put(callbackName, callback);
    }
}
