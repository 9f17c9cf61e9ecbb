/*
 * Static lookup for SDK services. A ServiceLocator3 stored by initialize under the empty-string
 * key in DependencyProvider supplies each service. When a lookup throws NullPointerException, as
 * when the locator or an object on the way is null, the getter returns a ProxyFactory proxy of the
 * requested type instead. getScanCallbacks and getScorer go one level deeper through the locator's
 * SdkComponents. getPowerManager does not use the locator.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public class ServiceLocator {
    /**
     * Key shared by initialize, getLocator and resetForTesting; all three must use the same value
     * for the stored locator to be found.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Tag handed to ProxyFactory for the fallback proxies.
     */
    private static final String TAG = LogTags.tagFor(ServiceLocator.class);

    @VisibleForTesting
    public static void resetForTesting() {
        DependencyProvider.unregisterService(EMPTY_STRING);
    }

    public static EventReporter getEventReporter() {
        // Pattern for every getter below: any NullPointerException, including one raised inside
        // the locator's own getter, is caught, and a proxy for the requested type is returned
        // instead.
        try {
            return ServiceLocator.getLocator().getEventReporter();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(EventReporter.class);
        }
    }

    public static Lifecycle4 getLifecycle4() {
        try {
            return ServiceLocator.getLocator().getLifecycle4();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Lifecycle4.class);
        }
    }

    public static Lifecycle5 getLifecycle5() {
        try {
            return ServiceLocator.getLocator().getLifecycle5();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Lifecycle5.class);
        }
    }

    public static EventSink getEventSink() {
        try {
            return ServiceLocator.getLocator().getEventSink();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(EventSink.class);
        }
    }

    public static Scheduler2 getScheduler2() {
        try {
            return ServiceLocator.getLocator().getScheduler2();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Scheduler2.class);
        }
    }

    public static Lifecycle2 getLifecycle2() {
        try {
            return ServiceLocator.getLocator().getLifecycle2();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Lifecycle2.class);
        }
    }

    /**
     * Goes through getSdkComponents, so a null SdkComponents also leads to the fallback proxy; the
     * value itself comes from getLocationProvider.
     */
    public static ScanCallbacks getScanCallbacks() {
        try {
            return ServiceLocator.getSdkComponents().getLocationProvider();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(ScanCallbacks.class);
        }
    }

    public static Flushable getFlushable() {
        try {
            return ServiceLocator.getLocator().getFlushable();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Flushable.class);
        }
    }

    public static Lifecycle6 getLifecycle6() {
        try {
            return ServiceLocator.getLocator().getLifecycle6();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Lifecycle6.class);
        }
    }

    public static Callback3 getCallback3() {
        try {
            return ServiceLocator.getLocator().getCallback3();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Callback3.class);
        }
    }

    public static LocalSwitch getToggle() {
        // The LocalSwitch is read through the locator's getToggle.
        try {
            return ServiceLocator.getLocator().getToggle();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(LocalSwitch.class);
        }
    }

    public static Callback4 getCallback4() {
        try {
            return ServiceLocator.getLocator().getCallback4();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Callback4.class);
        }
    }

    public static EventSink2 getDispatcher3() {
        // The locator's getDispatcher3 supplies the EventSink2, and the fallback proxies
        // EventSink2 as well.
        try {
            return ServiceLocator.getLocator().getDispatcher3();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(EventSink2.class);
        }
    }

    public static LocationManagerWrapper getLocationManagerWrapper() {
        // The locator's getLocationManager supplies the wrapper.
        try {
            return ServiceLocator.getLocator().getLocationManager();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(LocationManagerWrapper.class);
        }
    }

    public static PowerManager getPowerManager() {
        // Neither the locator nor the fallback is used here: a new PowerManager is built on every
        // call from AppContextHolder's context, which is null until AppContextHolder.init has run
        // with a non-null context.
        return new PowerManager(AppContextHolder.getAppContext());
    }

    public static NetworkSnapshot getNetworkSnapshot() {
        try {
            return ServiceLocator.getLocator().getNetworkSnapshot();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(NetworkSnapshot.class);
        }
    }

    public static Task4 getTask4() {
        try {
            return ServiceLocator.getLocator().getTask4();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Task4.class);
        }
    }

    public static GeoSink getGeoSink() {
        try {
            return ServiceLocator.getLocator().getGeoSink();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(GeoSink.class);
        }
    }

    public static ResultHolder getResultHolder() {
        try {
            return ServiceLocator.getLocator().getResultHolder();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(ResultHolder.class);
        }
    }

    public static CollectionStore getCollectionStore() {
        try {
            return ServiceLocator.getLocator().getCollectionStore();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(CollectionStore.class);
        }
    }

    public static Closeable2 getCloseable2() {
        try {
            return ServiceLocator.getLocator().getCloseable2();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Closeable2.class);
        }
    }

    /**
     * A null result passes the cast and fails only when a getter calls a method on it; a stored
     * object of another type throws ClassCastException, which the getters do not catch.
     */
    private static ServiceLocator3 getLocator() {
        return (ServiceLocator3)DependencyProvider.getService(EMPTY_STRING);
    }

    public static TimeSource getTimeSource() {
        try {
            return ServiceLocator.getLocator().getTimeSource();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(TimeSource.class);
        }
    }

    /**
     * Has no catch of its own, so a NullPointerException here reaches the caller's catch.
     */
    private static SdkComponents getSdkComponents() {
        return ServiceLocator.getLocator().getSdkComponents();
    }

    public static LocationChecks getLocationChecks() {
        try {
            return ServiceLocator.getLocator().getLocationChecks();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(LocationChecks.class);
        }
    }

    public static ReadingProvider getReadingProvider() {
        try {
            return ServiceLocator.getLocator().getReadingProvider();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(ReadingProvider.class);
        }
    }

    public static ValueProvider getValueProvider() {
        try {
            return ServiceLocator.getLocator().getValueProvider();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(ValueProvider.class);
        }
    }

    public static ResultCallback getResultCallback() {
        try {
            return ServiceLocator.getLocator().getResultCallback();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(ResultCallback.class);
        }
    }

    public static StateProvider2 getStateProvider2() {
        try {
            return ServiceLocator.getLocator().getStateProvider2();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(StateProvider2.class);
        }
    }

    public static SessionProvider2 getSessionProvider2() {
        // The locator method is getSessionProvider; the fallback proxies SessionProvider2.
        try {
            return ServiceLocator.getLocator().getSessionProvider();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(SessionProvider2.class);
        }
    }

    public static EventListener getEventListener() {
        try {
            return ServiceLocator.getLocator().getEventListener();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(EventListener.class);
        }
    }

    /**
     * Like getScanCallbacks, reads from SdkComponents, here through getNetworkProvider, and
     * returns the result as a Scorer.
     */
    public static Scorer getScorer() {
        try {
            return ServiceLocator.getSdkComponents().getNetworkProvider();
        } catch (NullPointerException ex) {
            return ServiceLocator.requireService(Scorer.class);
        }
    }

    private static <T> T requireService(Class<T> tClass) {
        // Builds a proxy for the requested type with this class's TAG and a message saying the SDK
        // must be initiated first.
        return ProxyFactory.createProxy(tClass, TAG, "The SDK must be initiated before calling this method.");
    }

    public static void initialize(ServiceLocator3 locator) {
        // Stores the locator under the shared key that getLocator reads, so the getters use it
        // from then on.
        DependencyProvider.registerService(EMPTY_STRING, locator);
    }
}
