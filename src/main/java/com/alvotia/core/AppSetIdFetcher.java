/*
 * Reads the App Set ID and its scope from Google Play services, blocking the caller up to a
 * timeout, and returns them as a NamedCode.
 */
package com.alvotia.core;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

public class AppSetIdFetcher {
    private static final String tag = LogTags.tagFor(AppSetIdFetcher.class);

    /**
     * Initialises AppContextHolder, which fetchAppSetId reads for both the availability check and
     * the client.
     */
    public AppSetIdFetcher(Context context) {
        AppContextHolder.init(context);
    }

    /**
     * Returns null when Play services reports no App Set support, when the wait exceeds
     * timeoutMillis, or when anything throws. Tasks.await blocks, so this must not run on the main
     * thread.
     */
    public NamedCode fetchAppSetId(long timeoutMillis) {
        try {
            if(PlayServices.hasAppSetId(AppContextHolder.getAppContext())) {
                final AppSetIdInfo appSetIdInfo = Tasks
                        .await(AppSet.getClient(AppContextHolder.getAppContext()).getAppSetIdInfo(), timeoutMillis, TimeUnit.MILLISECONDS);
                return new NamedCode(appSetIdInfo.getId(), appSetIdInfo.getScope());
            }
        } catch (Throwable ignore) {
            return null;
        }
        return null;
    }
}
