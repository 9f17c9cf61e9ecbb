// Stand-in for the toggle SDK's facade under the short names its callers use (n and o = getToggle, b and s = add and remove a state listener,
// a and r = add and remove a cache-loaded listener, c = pull the toggles again).
package com.didichuxing.apollo.sdk;

import listener.CacheLoadedListener;
import listener.StateChangeListener;

public class a_2 extends Apollo {

    public static void b(StateChangeListener listener) {
        addStateChangeListener(listener);
    }

    public static void s(StateChangeListener listener) {
        removeStateChangeListener(listener);
    }

    public static void a(CacheLoadedListener listener) {
        addCacheLoadedListener(listener);
    }

    public static void r(CacheLoadedListener listener) {
        removeCacheLoadedListener(listener);
    }

    public static void c() {
        refreshToggles();
    }

    public static j n(String name) {
        return getToggle(name);
    }

    public static j o(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }
}
