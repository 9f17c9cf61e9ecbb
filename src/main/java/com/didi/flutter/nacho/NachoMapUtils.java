/*
 * Provides an empty map that cannot be modified; any write to it throws
 * UnsupportedOperationException.
 */
package com.didi.flutter.nacho;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NachoMapUtils {
    public static Map createEmptyMap(NachoRouterRegistry router) {
        return Collections.unmodifiableMap(new HashMap());
    }
}
