/*
 * Enables AlvotiaCommonReceiver through the package snapshot only when local options allow
 * background wakeup and the remote flag is true, with false as the remote default.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

public class BackgroundWakeup {
    private static final boolean ENABLED_DEFAULT = false;

    public static void scheduleWakeup(PackageInfoSource snapshot, AlvotiaOptions alvotiaOptions, @NonNull RemoteConfig remoteConfig) {
        snapshot.setComponentEnabled(isWakeupEnabled(alvotiaOptions, remoteConfig), AlvotiaCommonReceiver.class);
    }

    public static boolean isWakeupEnabled(AlvotiaOptions alvotiaOptions, RemoteConfig remoteConfig) {
        return alvotiaOptions.isBackgroundWakeupEnabled() && remoteConfig.getBoolean(DecodedStrings.wakeupConfigKey, false);
    }
}
