// Stands in for the router library's entry under its short name (g = the application context).
package com.didi.drouter.api;

import android.content.Context;

public class b_2 {

    public static Context g() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
