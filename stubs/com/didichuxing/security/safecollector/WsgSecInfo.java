// Stand-in for the security SDK's device-info collector: answers from the app's own context.
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class WsgSecInfo {

    private WsgSecInfo() {
    }

    /** The package name of the app. */
    public static String n0(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
