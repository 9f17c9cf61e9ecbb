/*
 * Finds implementation classes registered for a service interface, keeps those whose alias and
 * filter match, and creates them by reflection. getProvider caches one provider per interface in a
 * shared static map. The alias and filterArg set on that provider are therefore seen by every
 * later caller of the same interface until changed. Classes marked singleton are cached in
 * instances after first creation; others are built anew on each call. A new object that implements
 * Initializable gets init with the application context before it is returned or cached.
 */
package service.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.didi.drouter.meta.MetaDetail;

import app.router.RouterStore;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 按别名和过滤参数查找并创建服务实现
 */
public class ServiceProvider<T> {

    public static Map<Class<?>, ServiceProvider<?>> providers = Collections.synchronizedMap(new ArrayMap<>());

    /**
     * Returned for a null class or an interface without metadata. Its null serviceInterface makes
     * getServiceClasses and createAll give empty sets, findServiceClass give null, and create give
     * null.
     */
    public static ServiceProvider emptyProvider = new ServiceProvider<>(null, null);

    public Class<T> serviceInterface;
    public Map<Class<? extends T>, MetaDetail> details = new ArrayMap<>();
    public Map<Class<? extends T>, T> instances = Collections.synchronizedMap(new ArrayMap<>());
    public Object filterArg;
    @NonNull
    public String alias = "";

    public ServiceProvider(Class<T> clz, Set<MetaDetail> metaDetails) {
        this.serviceInterface = clz;
        if (metaDetails != null) {
            for (MetaDetail metaDetail : metaDetails) {
                // Metadata whose service class is null is skipped. If two entries share a class,
                // the later one replaces the earlier.
                Class<? extends T> implClz = (Class<? extends T>)metaDetail.getServiceClass();
                if (implClz != null) {
                    details.put(implClz, metaDetail);
                }
            }
        }
    }

    /**
     * 按接口缓存Provider，没有元数据时返回空Provider
     */
    @NonNull
    public static <T> ServiceProvider<T> getProvider(Class<T> clz) {
        if (clz == null) return emptyProvider;
        // Double-checked lookup: a lock-free read first, then a re-read under the class-wide lock
        // so that two threads cannot both build and store a provider. The result is cached even
        // when it is emptyProvider, so an interface with no metadata on the first call stays empty
        // afterwards.
        ServiceProvider<T> provider = (ServiceProvider<T>)providers.get(clz);
        if (provider == null) {
            synchronized (ServiceProvider.class) {
                provider = (ServiceProvider<T>)providers.get(clz);
                if (provider == null) {
                    Set<MetaDetail> metaDetails = RouterStore.getServiceMetas(clz);
                    if (metaDetails == null) {
                        provider = emptyProvider;
                    } else {
                        provider = new ServiceProvider<>(clz, metaDetails);
                    }
                    providers.put(clz, provider);
                }
            }
        }
        return provider;
    }

    /**
     * 创建所有符合条件的对象
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Set<T> createAll(Object... params) {
        Set<T> services = new ArraySet<>();
        if (serviceInterface != null) {
            Set<Class<? extends T>> classes = getServiceClasses();
            for (Class<? extends T> clz : classes) {
                T t = createInstance(clz, params);
                if (t != null) {
                    services.add(t);
                }
            }
        }
        return services;
    }

    /**
     * 获取所有符合Service
     */
    @NonNull
    public Set<Class<? extends T>> getServiceClasses() {
        Set<Class<? extends T>> classSet = new ArraySet<>();
        if (serviceInterface != null) {
            for (Map.Entry<Class<? extends T>, MetaDetail> detail : details.entrySet()) {
                // A class qualifies only when its alias equals the current alias exactly and its
                // metadata reports a filter match for filterArg.
                if (alias.equals(detail.getValue().getAlias()) && detail.getValue().isServiceFilterMatch(filterArg)) {
                    classSet.add(detail.getKey());
                }
            }
        }
        return classSet;
    }

    /**
     * 创建对象
     */
    public T create(Object... params) {
        return createInstance(findServiceClass(), params);
    }

    /**
     * 寻找符合要求的Service
     */
    public Class<? extends T> findServiceClass() {
        Class<? extends T> serviceClz = null;
        if (serviceInterface != null) {
            // Stops at the first matching entry in the map's iteration order and returns null if
            // none matches. With several matches, which one is returned depends on that order.
            for (Map.Entry<Class<? extends T>, MetaDetail> detail : details.entrySet()) {
                if (alias.equals(detail.getValue().getAlias()) && detail.getValue().isServiceFilterMatch(filterArg)) {
                    serviceClz = detail.getKey();
                    break;
                }
            }
        }
        return serviceClz;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final T createInstance(Class<? extends T> serviceClass, Object... initargs) {
        if (serviceClass == null) return null;
        // Same double-checked pattern, on the same class-wide lock that getProvider uses, so
        // creation across all providers is serialized.
        T instance = instances.get(serviceClass);
        if (instance == null) {
            synchronized (ServiceProvider.class) {
                instance = instances.get(serviceClass);
                if (instance == null) {
                    try {
                        instance = (T)com.didi.drouter.utils.InstanceCreator.newInstance(serviceClass, initargs);
                        // init runs before the instance is cached, so a singleton is initialized
                        // once; after that, cached instances are returned and initargs are
                        // ignored.
                        if (instance instanceof Initializable) {
                            ((Initializable)instance).init(com.didi.drouter.api.RouterContext.getApplicationContext());
                        }
                        // serviceClass must be a key of details. Classes from getServiceClasses
                        // and findServiceClass always are. Non-singleton instances are not stored,
                        // so each call constructs and inits a new one.
                        if (details.get(serviceClass).isSingleton()) {
                            instances.put(serviceClass, instance);
                        }
                    } catch (NoSuchMethodException e) {
                        com.didi.drouter.utils.RouterLog.getShared().error(e);
                    } catch (java.lang.InstantiationException e) {
                        com.didi.drouter.utils.RouterLog.getShared().error(e);
                    } catch (IllegalAccessException e) {
                        com.didi.drouter.utils.RouterLog.getShared().error(e);
                    } catch (InvocationTargetException e) {
                        com.didi.drouter.utils.RouterLog.getShared().error(e);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Changes the shared cached provider and returns it for chaining, such as
     * filterWith(arg).create().
     */
    public ServiceProvider<T> filterWith(Object filterArg) {
        this.filterArg = filterArg;
        return this;
    }

    public ServiceProvider<T> setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
        return this;
    }

    public ServiceProvider<T> setAliasAndFilterArg(String alias,Object filterArg) {
        setAlias(alias);
        filterWith(filterArg);
        return this;
    }
}
