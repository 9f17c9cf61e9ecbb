/*
 * Specializes IdentifiedModule with one fixed storage name, optionally passing an app package
 * through to IdentifiedModule.
 */
package com.alvotia.core;

import android.content.Context;

public class LocationAuthenticationIdStore extends IdentifiedModule {

    private static final String KEY = "LocationAuthenticationId";

    public LocationAuthenticationIdStore(Context context) {
        super(context);
    }

    public LocationAuthenticationIdStore(Context context, String appPackage) {
        super(context, appPackage);
    }

    @Override
    public String getStorageName() {
        // Every instance returns the same name regardless of which constructor built it.
        return KEY;
    }

}
