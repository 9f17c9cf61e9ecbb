/*
 * Declares a router that registers route callbacks, opens URLs with or without parameters, and
 * exposes the registered callbacks by key.
 */
package com.didi.flutter.nacho;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public interface NachoRouterRegistry {

    NachoRouterRegistry register(RouteCallback callback);

    boolean open(Context context, String url);

    boolean open(Context context, String url, HashMap<String, Object> params);

    Map<String, RouteCallback>  getRegisteredRouters();
}
