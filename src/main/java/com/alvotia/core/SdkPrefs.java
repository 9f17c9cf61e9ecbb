/*
 * Writes the SDK version into a prefs bucket named by the SDK prefix plus persistentModel, and
 * lets other code build prefixed names the same way.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

public final class SdkPrefs {
    private static final String prefsName = withPrefix("persistentModel");
    private static final String sdkVersionKey = "sdk_version";

    private static LocalStorage.PrefsBucket getPrefs(Context context) {
        return LocalStorage.getInstance(context).getBucket(prefsName);
    }

    public static String withPrefix(String name) {
        return buildPrefixedName(name);
    }

    private static String buildPrefixedName(String name) {
        return Constants2.SDK_NAMES.prefix() + name;
    }

    private static boolean isEnabled(Context context) {
        // saveSdkVersion calls the bucket's clearAndSave on every save and writes the version only
        // when that call returns true.
        return getPrefs(context).clearAndSave();
    }

    @SuppressLint("CommitPrefEdits")
    public synchronized static void saveSdkVersion(Context context, int version) {
        if (isEnabled(context)) {
            getPrefs(context).putInt(sdkVersionKey, version).commit();
        }
    }
}
