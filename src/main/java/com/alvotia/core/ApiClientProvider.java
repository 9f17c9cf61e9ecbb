/*
 * Holds one process-wide provider built from the application context, and answers whether every
 * requested permission name appears in the list its PackageInfoSource reports.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ApiClientProvider {

    private static final AtomicReference<ApiClientProvider> instance = new AtomicReference<>();

    @VisibleForTesting
    public PackageInfoSource client;

    @VisibleForTesting
    public ApiClientProvider(Context context) {
        // Keeping only the application context stops the shared instance from holding on to an
        // Activity or other short-lived context.
        Context appContext = context.getApplicationContext();
        this.client = new AppInfoProvider(appContext, SharedState.getInstance());
    }

    public static ApiClientProvider getInstance(Context context) {
        ApiClientProvider current = instance.get();

        if (current == null) {
            // If two threads race here, each may build a provider, but only the first
            // compareAndSet stores one and both then return that stored instance.
            instance.compareAndSet(null, new ApiClientProvider(context));
            current = instance.get();
        }

        return current;
    }

    public boolean hasPermissions(List<String> perms) {
        List<String> granted = client.getPermissionNames();

        // A null list counts as no permissions; an empty request list returns true whenever the
        // list is present.
        if (granted == null) return false;

        return granted.containsAll(perms);
    }
}
