/*
 * Contract for querying the package manager about this app and others: package listings and
 * details, signatures and their hashes, permissions, installer and install source, components and
 * intents. Most methods are marked @Nullable, including those returning Boolean, Long and Integer,
 * so callers must handle null in place of a value. Three installer queries declare
 * PackageManager.NameNotFoundException, which callers must catch.
 */
package com.alvotia.core;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Interface for retrieving information about the app and the device.
 */
public interface PackageInfoSource {
    @Nullable
    Boolean hasSystemFeature(String permissionName);

    Boolean verifySignature(byte[] match);

    @Nullable
    AppPackageInfo getCurrentPackageInfo();

    /**
     * One of three getPackageInfo overloads; this one takes only a flag, while the other two name
     * a package and pass flags.
     */
    @Nullable
    AppPackageInfo getPackageInfo(final boolean includeInstalledFiles);

    @Nullable
    List<AppPackageInfo> getInstalledPackages(final boolean includeSystemApps);

    @Nullable
    List<AppPackageInfo> queryPackages(final boolean includeSystemApps, final boolean onlyEnabledComponents, final int installSource);

    /**
     * Takes the same parameters as queryPackages plus extractSigs.
     */
    @Nullable
    List<AppPackageInfo> queryPackagesFiltered(final boolean includeSystemApps, final boolean onlyEnabledComponents, final int installSource, final boolean extractSigs);

    @Nullable
    Set<String> getPackageNames(final boolean includeSystemApps, final boolean onlyEnabledComponents);

    @Nullable
    AppPackageInfo getPackageInfo(String packageName, int flags);

    @Nullable
    AppPackageInfo getPackageInfo(final String packageName, final int flags, final boolean withSignatures);

    void setRemoteConfig(RemoteConfig remoteConfig);

    @Nullable
    String getSystemInstaller();

    @Nullable
    String getSignatureHashOfAppInfo(AppPackageInfo packageInfo);

    @Nullable
    List<String> getPermissionNames();

    void setComponentEnabled(final boolean enable, final Class<?> componentClass);

    boolean canHandleIntent(@NonNull final Intent intent);

    boolean hasServiceFor(@NonNull final Class<? extends Service> serviceClass);

    boolean isDangerousPermission(final String permission);

    @Nullable
    String[] getRequestedPermissions();

    @Nullable
    List<String> getDeclaredPackages(@NonNull final String packageName);

    @Nullable
    Set<String> getAppPackageNames(final boolean onlyEnabledComponents);

    @Nullable
    String getAppClassName();

    @Nullable
    Long getInstallTimeMillis();

    @Nullable
    Long getLastUpdateMillis();

    @Nullable
    File getOaidFile();

    @Nullable
    String getSelfSignatureSha1();

    @Nullable
    String getSignatureHashCached();

    @Nullable
    byte[] getSignatureBytes();

    boolean isPackageInstalled(final String packageName);

    Bundle getMetaDataBundle();

    @Nullable
    Integer getPackageSource();

    @Nullable
    Boolean hasRttFeature();

    boolean canHandleUrl(@NonNull final String installer);

    /**
     * Unlike getInstallerOf, this method and the next two declare NameNotFoundException.
     */
    @Nullable
    String getInstallerPackage(String packageName) throws PackageManager.NameNotFoundException;

    @Nullable
    String getInstallerPackageName() throws PackageManager.NameNotFoundException;

    @Nullable
    InstallSourceData getInstallSourceData() throws PackageManager.NameNotFoundException;

    @Nullable
    String getInstallerOf(String name);

    @Nullable
    Intent getLaunchIntent();

    boolean lacksQueryPermission();

    /**
     * The result is delivered through the callback, not returned.
     */
    void requestSignatureHash(final StringCallback stringCallback);
}
