package app.framework;

import com.didichuxing.foundation.spi.ServiceLoader;

public class ServiceRegistry {

    /**
     * The first provider registered for the type, or null when none is.
     */
    public static <T> T get(Class<T> type) {
        return ServiceLoader.load(type).get();
    }
}
