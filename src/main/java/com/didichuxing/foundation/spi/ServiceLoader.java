package com.didichuxing.foundation.spi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.router.RouterStore;
import com.didi.drouter.meta.MetaDetail;
import spi.ServiceProvider;

/**
 * Instances of the providers that ServiceRegistry lists for a service, highest @ServiceProvider
 * priority first; an alias keeps only the providers registered under that name. ServiceRegistry is
 * looked up by name, since it imports the whole app; without it, the service table that RouterStore
 * loads is read.
 */
public final class ServiceLoader<S> implements Iterable<S> {

    private static final String REGISTRY = "com.didichuxing.foundation.spi.ServiceRegistry";
    private static final String MODULE = "app";

    private final List<S> services;

    private ServiceLoader(List<S> services) {
        this.services = services;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return load(service, null);
    }

    @SuppressWarnings("unchecked")
    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        List<S> found = new ArrayList<>();
        try {
            Class<?> registry;
            try {
                registry = Class.forName(REGISTRY);
            } catch (ClassNotFoundException e) {
                return loadGenerated(service, alias);
            }
            Method getProviders = registry.getMethod("getProviders", Class.class);
            Method createProvider = registry.getMethod("createProvider", Class.class);
            for (Class<?> provider : (Set<Class<?>>) getProviders.invoke(null, service)) {
                ServiceProvider annotation = provider.getAnnotation(ServiceProvider.class);
                String name = annotation == null ? "" : annotation.alias();
                if (alias == null || alias.equals(name)) {
                    try {
                        found.add((S) createProvider.invoke(null, provider));
                    } catch (ReflectiveOperationException e) {
                        continue;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            return new ServiceLoader<>(found);
        }
        Collections.sort(found, new Comparator<S>() {
            @Override
            public int compare(S a, S b) {
                return Integer.compare(priority(b), priority(a));
            }
        });
        return new ServiceLoader<>(found);
    }

    /**
     * The providers that the generated service table of RouterStore lists, for a build without
     * ServiceRegistry.
     */
    @SuppressWarnings("unchecked")
    private static <S> ServiceLoader<S> loadGenerated(Class<S> service, String alias) {
        List<S> found = new ArrayList<>();
        RouterStore.loadRouters(MODULE);
        Set<MetaDetail> details = RouterStore.getServiceMetas(service);
        if (details == null) {
            return new ServiceLoader<>(found);
        }
        List<MetaDetail> sorted = new ArrayList<>(details);
        Collections.sort(sorted, new Comparator<MetaDetail>() {
            @Override
            public int compare(MetaDetail a, MetaDetail b) {
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        for (MetaDetail detail : sorted) {
            if (alias == null || alias.equals(detail.getAlias())) {
                try {
                    found.add((S) detail.getServiceClass().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    continue;
                }
            }
        }
        return new ServiceLoader<>(found);
    }

    public static <S> ServiceLoader<S> loadAll(Class<S> service) {
        return load(service);
    }

    private static int priority(Object provider) {
        ServiceProvider annotation = provider.getClass().getAnnotation(ServiceProvider.class);
        return annotation == null ? 0 : annotation.priority();
    }

    public S get() {
        return services.isEmpty() ? null : services.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return Collections.unmodifiableList(services).iterator();
    }
}
