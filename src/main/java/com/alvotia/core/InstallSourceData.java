/*
 * Holds the installer package name of the app and, where the platform supplies them, the
 * initiating package name and the package source.
 */
package com.alvotia.core;

import android.content.pm.InstallSourceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Class that will hold the app's install source info.
 * The available fields depend upon the Android version.
 */
public class InstallSourceData {
    public String installingPackageName;
    public String initiatingPackageName;
    public Integer packageSource;

    @Nullable
    @RequiresApi(api = 30)
    public static InstallSourceData fromInstallSourceInfo(@Nullable InstallSourceInfo installSourceInfo) {
        // Null input gives null.
        if (installSourceInfo == null)
            return null;

        // getPackageSource exists only from API 33. On API 30 to 32, packageSource is left null
        // while both package names are still read.
        Integer packageSource = FeatureFlags.isApi33OrAbove() ? installSourceInfo.getPackageSource() : null;
        return new InstallSourceData(installSourceInfo.getInstallingPackageName(), installSourceInfo.getInitiatingPackageName(), packageSource);
    }

    /**
     * Used where only the installer name is known; initiatingPackageName and packageSource stay
     * null.
     */
    public InstallSourceData(String installingPackageName) {
        this.installingPackageName = installingPackageName;
    }

    public InstallSourceData(String installingPackageName, String initiatingPackageName, Integer packageSource) {
        this.installingPackageName = installingPackageName;
        this.initiatingPackageName = initiatingPackageName;
        this.packageSource = packageSource;
    }

    public String getInstallingPackageName() {
        return installingPackageName;
    }

    public String getInitiatingPackageName() {
        return initiatingPackageName;
    }

    public Integer getPackageSource() {
        return packageSource;
    }

    /**
     * Compares all three fields and treats two nulls as equal. hashCode folds the same three
     * fields, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InstallSourceData that = (InstallSourceData) o;

        if (installingPackageName != null ? !installingPackageName.equals(that.installingPackageName) : that.installingPackageName != null)
            return false;
        if (initiatingPackageName != null ? !initiatingPackageName.equals(that.initiatingPackageName) : that.initiatingPackageName != null)
            return false;
        return packageSource != null ? packageSource.equals(that.packageSource) : that.packageSource == null;
    }

    @Override
    public int hashCode() {
        // Example: both names null and packageSource 3 give 0, then 31*0 + 0 = 0, then 31*0 + 3 =
        // 3.
        int result = installingPackageName != null ? installingPackageName.hashCode() : 0;
        result = 31 * result + (initiatingPackageName != null ? initiatingPackageName.hashCode() : 0);
        result = 31 * result + (packageSource != null ? packageSource.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
