/*
 * Implements AppInfo by reading the running application's package data through
 * FoundationApplicationListener.getApplication(). Version code and version name come from one
 * PackageInfo that getPackageInfo fetches lazily and caches in a field. isDebuggable reads the
 * ApplicationInfo flags afresh on each call.
 */
package com.didi.foundation.sdk.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.didi.foundation.sdk.application.FoundationApplicationListener;

import spi.ServiceProvider;

@ServiceProvider(AppInfo.class)
public class AppInfoImpl implements AppInfo {

    public PackageInfo packageInfo;

    @Override
    public int getVersionCode() {
        PackageInfo pi = getPackageInfo();
        // Falls back to 0 when the package info could not be loaded.
        return pi != null ? pi.versionCode : 0;
    }

    @Override
    public boolean isDebuggable() {
        ApplicationInfo ai = FoundationApplicationListener.getApplication().getApplicationInfo();
        // Tests the FLAG_DEBUGGABLE bit; a null ApplicationInfo counts as not debuggable.
        return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Synchronized so concurrent first callers do not query the package manager in parallel. A
     * failed query leaves the field null, so the next call tries again. A value already set in the
     * public field is returned without any query.
     */
    public final synchronized PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            try {
                packageInfo = FoundationApplicationListener.getApplication().getPackageManager().getPackageInfo(
                        FoundationApplicationListener.getApplication().getPackageName(), 24063);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return packageInfo;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getVersionName() {
        PackageInfo pi = getPackageInfo();
        return pi != null ? pi.versionName : null;
    }
}
