/*
 * Caches one service implementation per requested type, loading it through the foundation
 * ServiceLoader on first request, and also hands out fresh iterators over all implementations of a
 * type.
 */
package app.spi;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 维护所有的Service
 *
 */
public class ServiceManager {
    public Map<Class, Object> services = new ConcurrentHashMap<>();
    public static ServiceManager instance = new ServiceManager();

    public ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <S> S getService(Class<S> clazz) {
        Object object = services.get(clazz);
        // On a cache miss only the first implementation found is stored; if none is found, null is
        // returned and nothing is cached, so the next call searches again.
        if (object == null) {
            Iterator<S> iterable = ServiceLoader.load(clazz).iterator();
            while (iterable.hasNext()) {
                object = iterable.next();
                services.put(clazz, object);
                break;
            }
        }
        return (S) object;
    }

    /**
     * 同个Service会存在N个实现
     */
    public <S> Iterator<S> getServices(Class<S> clazz) {
        // Not cached: each call runs a new load and yields every implementation found.
        return ServiceLoader.load(clazz).iterator();
    }

}
