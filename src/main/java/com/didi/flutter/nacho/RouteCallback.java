package com.didi.flutter.nacho;

import android.content.Context;

import java.util.HashMap;

/**
 * A route registered with the Nacho router under its name; the router hands it the urls whose
 * path is that name.
 */
public abstract class RouteCallback {

    private final String name;

    public RouteCallback(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void navigate(Context context, String routerName, String url, HashMap<?, ?> params);
}
