/*
 * Optional connectivity check run at initialization, switched on by a remote config flag read once
 * in the constructor.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class ContextInitializer implements ServiceOptions {

    private final static boolean DEFAULT_FLAG = false;

    private final boolean enabled;
    private final Context context;

    public ContextInitializer(@NonNull Context context, RemoteConfig remoteConfig) {
        // Defaults to off when the remote config has no value for the key.
        this.enabled = remoteConfig.getBoolean(ConfigKeys.CONNECTIVITY_CHECK, DEFAULT_FLAG);

        // Keeps the application context rather than the caller's, so no Activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void initialize() throws NetworkUnavailableException {
        if (enabled) {
            NetworkInfos.ensureConnected(context);
        }
    }
}
