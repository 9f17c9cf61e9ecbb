/*
 * Looks up implementations of a service type through the foundation ServiceLoader, returning
 * either the first one found or a list of all of them.
 */
package spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 服务加载工具
 */
public class ServiceLoaderUtil {

    /**
     * 获取第一个服务
     *
     * @param serviceClass 服务类型
     * @return 第一个服务，没有时返回 null
     */
    public static <S> S getFirstService(Class<S> serviceClass) {
        var loader = com.didichuxing.foundation.spi.ServiceLoader.load(serviceClass);
        // A null loader counts as no service, so the caller gets null rather than an exception.
        if (loader == null) {
            return null;
        }
        Iterator<S> iterator = loader.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    /**
     * 获取所有服务
     *
     * @param serviceClass 服务类型
     * @return 所有服务
     */
    public static <S> List<S> getAllServices(Class<S> serviceClass) {
        List<S> services = new ArrayList<>();
        var loader = com.didichuxing.foundation.spi.ServiceLoader.load(serviceClass);
        // A null loader yields an empty list, never null.
        if (loader != null) {
            for (Object service : loader) {
                // The loader is iterated as Object, so each element is cast unchecked to S.
                services.add((S) service);
            }
        }
        return services;
    }
}
