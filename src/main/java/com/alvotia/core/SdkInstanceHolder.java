/*
 * Keeps one process-wide IdentifiedModule, creating a LocationAuthenticationIdStore on the first
 * getInstance with a second check inside the class lock; initialize and setInstance replace it
 * under the same lock.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

public class SdkInstanceHolder {
    private static IdentifiedModule instance;

    public static IdentifiedModule getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkInstanceHolder.class) {
                if (instance == null) {
                    instance = new LocationAuthenticationIdStore(context);
                }
            }
        }

        return instance;
    }

    @VisibleForTesting
    public static void reset(Context context) {
        // Goes through getInstance, so when nothing is held a new store is created just to be
        // cleared before the field is nulled.
        SdkInstanceHolder.getInstance(context).clear(context);
        SdkInstanceHolder.instance = null;
    }

    public static void initialize(Context context, String customInstance) {
        synchronized (SdkInstanceHolder.class) {
            instance = new LocationAuthenticationIdStore(context, customInstance);
        }
    }

    public static void setInstance(IdentifiedModule value) {
        synchronized (SdkInstanceHolder.class) {
            instance = value;
        }
    }
}
