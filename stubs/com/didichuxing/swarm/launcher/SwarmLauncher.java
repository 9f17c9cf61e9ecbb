// Stand-in for the plugin host that starts the app's bundle: one in-memory bundle whose context keeps the services registered on it.
package com.didichuxing.swarm.launcher;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SwarmLauncher {

    private static final SwarmLauncher INSTANCE = new SwarmLauncher();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    private final BundleContext context;

    private final Bundle bundle;

    private SwarmLauncher() {
        context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
                new Class<?>[]{BundleContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "registerService":
                            return register(args[0], args[1]);
                        case "getServiceReference":
                            String name = args[0] instanceof Class ? ((Class<?>) args[0]).getName() : (String) args[0];
                            return services.containsKey(name) ? reference(name) : null;
                        case "getService":
                            return services.get(nameOf((ServiceReference<?>) args[0]));
                        case "ungetService":
                            return true;
                        case "getBundle":
                            return bundle();
                        default:
                            return defaultValue(method.getReturnType());
                    }
                });
        bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
                new Class<?>[]{Bundle.class}, (proxy, method, args) -> {
                    if ("getBundleContext".equals(method.getName())) {
                        return context;
                    }
                    if ("getState".equals(method.getName())) {
                        return Bundle.ACTIVE;
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    public static SwarmLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * The business bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    private Bundle bundle() {
        return bundle;
    }

    private ServiceRegistration<?> register(Object clazz, Object service) {
        String[] names = clazz instanceof String[] ? (String[]) clazz
                : new String[]{clazz instanceof Class ? ((Class<?>) clazz).getName() : (String) clazz};
        for (String name : names) {
            services.put(name, service);
        }
        return (ServiceRegistration<?>) Proxy.newProxyInstance(ServiceRegistration.class.getClassLoader(),
                new Class<?>[]{ServiceRegistration.class}, (proxy, method, args) -> {
                    if ("unregister".equals(method.getName())) {
                        for (String name : names) {
                            services.remove(name);
                        }
                        return null;
                    }
                    if ("getReference".equals(method.getName())) {
                        return reference(names[0]);
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    private ServiceReference<?> reference(String name) {
        return (ServiceReference<?>) Proxy.newProxyInstance(ServiceReference.class.getClassLoader(),
                new Class<?>[]{ServiceReference.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getProperty":
                            return "objectClass".equals(args[0]) ? new String[]{name} : null;
                        case "getBundle":
                            return bundle;
                        case "hashCode":
                            return name.hashCode();
                        case "equals":
                            return args[0] instanceof ServiceReference && name.equals(nameOf((ServiceReference<?>) args[0]));
                        case "toString":
                            return "ServiceReference[" + name + "]";
                        default:
                            return defaultValue(method.getReturnType());
                    }
                });
    }

    private static String nameOf(ServiceReference<?> reference) {
        if (reference == null) {
            return "";
        }
        Object names = reference.getProperty("objectClass");
        return names instanceof String[] && ((String[]) names).length > 0 ? ((String[]) names)[0] : "";
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
