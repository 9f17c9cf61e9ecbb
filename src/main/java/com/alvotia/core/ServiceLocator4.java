/*
 * Static access point to SDK services held by a ServiceLocator2 that is registered in
 * DependencyProvider under a fixed key. Each getter looks the locator up on every call and returns
 * the requested service. When the lookup or an intermediate component is null, the resulting
 * NullPointerException is caught and a proxy from ProxyFactory is returned instead, carrying a
 * message that the SDK must be initiated first. setServices must run before getters can return
 * real services, and clearServices removes the registration.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public class ServiceLocator4 {
    private static final String LOG_TAG = LogTags.tagFor(ServiceLocator4.class);

    /**
     * Key under which the locator is registered, looked up and unregistered; setServices,
     * getServices and clearServices all share it.
     */
    private static final String CODE = "O3ZAK57D3:0ORMMJ58Z";

    /**
     * This is the pattern every getter shares. A registered locator that returns null for a
     * service passes that null straight through, since only a thrown NullPointerException leads to
     * the proxy. A NullPointerException thrown inside the locator's own getter also becomes a
     * proxy.
     */
    public static AddressResolver3 getAddressResolver() {
        try {
            return getServices().getAddressResolver();
        } catch (NullPointerException e) {
            return proxyFor(AddressResolver3.class);
        }
    }

    public static ConsentListener getConsentListener() {
        try {
            return getServices().getConsentListener();
        } catch (NullPointerException e) {
            return proxyFor(ConsentListener.class);
        }
    }

    public static PermissionGate getPermissionGate() {
        try {
            return getServices().getPermissionGate();
        } catch (NullPointerException e) {
            return proxyFor(PermissionGate.class);
        }
    }

    public static EventBus2 getEventBus() {
        try {
            return getServices().getEventBus();
        } catch (NullPointerException e) {
            return proxyFor(EventBus2.class);
        }
    }

    /**
     * Reads through the registered locator's SdkComponents, so a null component set also falls
     * back to the proxy; the value comes from getLocationProvider.
     */
    public static ScanCallbacks getScanCallbacks() {
        try {
            return getCoreServices().getLocationProvider();
        } catch (NullPointerException e) {
            return proxyFor(ScanCallbacks.class);
        }
    }

    public static RemoteConfig getRemoteConfig() {
        try {
            return getServices().getRemoteConfig();
        } catch (NullPointerException e) {
            return proxyFor(RemoteConfig.class);
        }
    }

    /**
     * Also goes through SdkComponents, returning what getSensorProvider gives.
     */
    public static PackageInfoSource getPackageInfoSource() {
        try {
            return getCoreServices().getSensorProvider();
        } catch (NullPointerException e) {
            return proxyFor(PackageInfoSource.class);
        }
    }

    public static ValueSource getValueSource() {
        try {
            return getServices().getValueSource();
        } catch (NullPointerException e) {
            return proxyFor(ValueSource.class);
        }
    }

    public static Action getAction() {
        try {
            return getServices().getAction();
        } catch (NullPointerException e) {
            return proxyFor(Action.class);
        }
    }

    /**
     * Takes the CertificateStore from getDeviceProvider on SdkComponents, whereas
     * getCertificateStore asks the locator directly.
     */
    public static CertificateStore getServiceSettings() {
        try {
            return getCoreServices().getDeviceProvider();
        } catch (NullPointerException e) {
            return proxyFor(CertificateStore.class);
        }
    }

    public static StateProvider getStateProvider() {
        try {
            return getServices().getStateProvider();
        } catch (NullPointerException e) {
            return proxyFor(StateProvider.class);
        }
    }

    public static AppActionMonitor getAppActionMonitor() {
        try {
            return getServices().getAppActionMonitor();
        } catch (NullPointerException e) {
            return proxyFor(AppActionMonitor.class);
        }
    }

    public static Startable getStartable() {
        try {
            return getServices().getStartable();
        } catch (NullPointerException e) {
            return proxyFor(Startable.class);
        }
    }

    public static SourceProvider getSourceProvider() {
        try {
            return getServices().getSourceProvider();
        } catch (NullPointerException e) {
            return proxyFor(SourceProvider.class);
        }
    }

    public static EventTracker3 getEventTracker() {
        try {
            return getServices().getEventTracker();
        } catch (NullPointerException e) {
            return proxyFor(EventTracker3.class);
        }
    }

    public static Tracker2 getTracker2() {
        try {
            return getServices().getTracker();
        } catch (NullPointerException e) {
            return proxyFor(Tracker2.class);
        }
    }

    public static ProcessInfoReader getProcessInfoReader() {
        try {
            return getServices().getProcessInfoReader();
        } catch (NullPointerException e) {
            return proxyFor(ProcessInfoReader.class);
        }
    }

    public static Task2 getTask2() {
        try {
            return getServices().getTask();
        } catch (NullPointerException e) {
            return proxyFor(Task2.class);
        }
    }

    public static ErrorLogger getErrorLogger() {
        try {
            return getServices().getErrorLogger();
        } catch (NullPointerException e) {
            return proxyFor(ErrorLogger.class);
        }
    }

    public static ResultListener2 getResultListener() {
        try {
            return getServices().getResultListener();
        } catch (NullPointerException e) {
            return proxyFor(ResultListener2.class);
        }
    }

    public static FeatureFlags getFeatureFlags() {
        try {
            return getServices().getFeatureFlags();
        } catch (NullPointerException e) {
            return proxyFor(FeatureFlags.class);
        }
    }

    public static ConsentStore getConsentStore() {
        try {
            return getServices().getConsentStore();
        } catch (NullPointerException e) {
            return proxyFor(ConsentStore.class);
        }
    }

    /**
     * Returns the locator's backup CryptoOps. getCryptoOps returns the other one, and both fall
     * back to a CryptoOps proxy.
     */
    public static CryptoOps getCryptoOps2() {
        try {
            return getServices().getBackupCryptoOps();
        } catch (NullPointerException e) {
            return proxyFor(CryptoOps.class);
        }
    }

    public static RuntimeInfoProvider getRuntimeInfoProvider() {
        try {
            return getServices().getRuntimeInfoProvider();
        } catch (NullPointerException e) {
            return proxyFor(RuntimeInfoProvider.class);
        }
    }

    /**
     * The StateStore is whatever the locator's getClockSource returns.
     */
    public static StateStore getStateStore() {
        try {
            return getServices().getClockSource();
        } catch (NullPointerException e) {
            return proxyFor(StateStore.class);
        }
    }

    public static ServiceOptions getServiceOptions() {
        try {
            return getServices().getServiceOptions();
        } catch (NullPointerException e) {
            return proxyFor(ServiceOptions.class);
        }
    }

    public static Releasable getReleasable() {
        try {
            return getServices().getReleasable();
        } catch (NullPointerException e) {
            return proxyFor(Releasable.class);
        }
    }

    public static Lifecycle3 getLifecycle() {
        try {
            return getServices().getLifecycle();
        } catch (NullPointerException e) {
            return proxyFor(Lifecycle3.class);
        }
    }

    public static Callback4 getCallback() {
        try {
            return getServices().getCallback();
        } catch (NullPointerException e) {
            return proxyFor(Callback4.class);
        }
    }

    public static ScheduledTaskSet getScheduledTaskSet() {
        try {
            return getServices().getScheduledTaskSet();
        } catch (NullPointerException e) {
            return proxyFor(ScheduledTaskSet.class);
        }
    }

    public static CryptoOps getCryptoOps() {
        try {
            return getServices().getCryptoOps();
        } catch (NullPointerException e) {
            return proxyFor(CryptoOps.class);
        }
    }

    public static Provider getProvider() {
        try {
            return getServices().getProvider();
        } catch (NullPointerException e) {
            return proxyFor(Provider.class);
        }
    }

    public static SessionProvider getSessionProvider() {
        try {
            return getServices().getSessionProvider();
        } catch (NullPointerException e) {
            return proxyFor(SessionProvider.class);
        }
    }

    /**
     * A null lookup passes through the cast and fails on the first method call, which the getters
     * catch. A registered object of another type would fail the cast instead, and that is not
     * caught.
     */
    private static ServiceLocator2 getServices() {
        return (ServiceLocator2) DependencyProvider.getService(CODE);
    }

    /**
     * Throws NullPointerException when no locator is registered, which the callers depend on to
     * choose the proxy.
     */
    private static SdkComponents getCoreServices() {
        return getServices().getSdkComponents();
    }

    public static Updatable getUpdatable() {
        try {
            return getServices().getUpdatable();
        } catch (NullPointerException e) {
            return proxyFor(Updatable.class);
        }
    }

    /**
     * Same CertificateStore type as getServiceSettings, but read from the locator's
     * getDeviceProvider rather than from SdkComponents.
     */
    public static CertificateStore getCertificateStore() {
        try {
            return getServices().getDeviceProvider();
        } catch (NullPointerException e) {
            return proxyFor(CertificateStore.class);
        }
    }

    public static CrashHandler getCrashHandler() {
        try {
            return getServices().getCrashHandler();
        } catch (NullPointerException e) {
            return proxyFor(CrashHandler.class);
        }
    }

    public static Releasable2 getReleasable2() {
        try {
            return getServices().getReleasable2();
        } catch (NullPointerException e) {
            return proxyFor(Releasable2.class);
        }
    }

    public static RequestHandler getRequestHandler() {
        try {
            return getServices().getRequestHandler();
        } catch (NullPointerException e) {
            return proxyFor(RequestHandler.class);
        }
    }

    public static KeyValueStore getKeyValueStore() {
        try {
            return getServices().getKeyValueStore();
        } catch (NullPointerException e) {
            return proxyFor(KeyValueStore.class);
        }
    }

    @VisibleForTesting
    public static void clearServices() {
        // Removes the registration made by setServices under the same key.
        DependencyProvider.unregisterService(CODE);
    }

    private static <T> T proxyFor(Class<T> serviceType) {
        // Builds a proxy implementing the requested interface, tagged with this class's log tag
        // and the initialization message.
        return ProxyFactory.createProxy(serviceType, LOG_TAG, "The SDK must be initiated before calling this method.");
    }

    public static void setServices(ServiceLocator2 serviceLocator2) {
        // Registers the locator that every getter reads on each later call.
        DependencyProvider.registerService(CODE, serviceLocator2);
    }
}
