// Stands in for the router library's entry that hands out the application context.
package com.didi.drouter.api;

import android.content.Context;

public class RouterContext {

    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
