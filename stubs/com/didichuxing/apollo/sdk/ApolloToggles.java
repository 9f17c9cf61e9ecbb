// Stand-in for the toggle SDK's facade under the names its callers use (get = getToggle, addStateListener and removeStateListener =
// add and remove a state listener, addCacheListener and removeCacheListener = add and remove a cache-loaded listener,
// refresh = pull the toggles again).
package com.didichuxing.apollo.sdk;

import listener.CacheLoadedListener;
import listener.StateChangeListener;

public class ApolloToggles extends Apollo {

    public static void addStateListener(StateChangeListener listener) {
        addStateChangeListener(listener);
    }

    public static void removeStateListener(StateChangeListener listener) {
        removeStateChangeListener(listener);
    }

    public static void addCacheListener(CacheLoadedListener listener) {
        addCacheLoadedListener(listener);
    }

    public static void removeCacheListener(CacheLoadedListener listener) {
        removeCacheLoadedListener(listener);
    }

    public static void refresh() {
        refreshToggles();
    }

    public static IToggle get(String name) {
        return getToggle(name);
    }

    public static IToggle get(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }
}
