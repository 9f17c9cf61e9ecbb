/*
 * Finds a service of the given type through the launcher's bundle context, returning null when the
 * bundle, the context or a service reference is absent.
 */
package service;

import com.didichuxing.swarm.launcher.SwarmLauncher;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public final class ServiceLocator {
    public static final <T> T getService(Class<T> serviceType) {
        Bundle businessBundle = SwarmLauncher.getInstance().getBundle();
        if (businessBundle == null) {
            return null;
        }
        BundleContext bundleContext = businessBundle.getBundleContext();
        if (bundleContext == null) {
            return null;
        }
        ServiceReference<T> serviceReference = bundleContext.getServiceReference(serviceType);
        if (serviceReference == null) {
            return null;
        }
        // OSGi returns null here too if the service was unregistered after the lookup.
        return bundleContext.getService(serviceReference);
    }
}
