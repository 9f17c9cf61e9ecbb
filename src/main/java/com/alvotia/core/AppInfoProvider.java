/*
 * Answers questions about this app's own installed package by wrapping the Android PackageManager:
 * package info, signing certificates, installer, permissions, components, intent resolution and
 * system features. Most lookups branch on API level, using the PackageInfoFlags,
 * ApplicationInfoFlags and ResolveInfoFlags overloads on API 33 and up and the int-flag overloads
 * below. Several results are cached once in AtomicReferences with a get-then-compareAndSet
 * pattern: concurrent first callers may each query, but all of them then return whichever value
 * was stored first. Almost every public method swallows Throwable and returns null or false, so
 * failures show up as missing values. Label gathering in buildAppInfo stays off until
 * setRemoteConfig supplies a config.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApkChecksum;
import android.content.pm.ApplicationInfo;
import android.content.pm.Checksum;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class AppInfoProvider implements PackageInfoSource {
    /**
     * With zero flags, getPackageInfo fills only the base fields, so arrays such as activities,
     * services, signatures and requestedPermissions come back null, and buildAppInfo turns them
     * into empty lists.
     */
    @VisibleForTesting
    public static final int DEFAULT_FLAGS = 0;
    private static final String QUERY_ALL_PACKAGES_PERMISSION = "android.permission.QUERY_ALL_PACKAGES";
    private static final String TAG = LogTags.tagFor(AppInfoProvider.class);
    /**
     * Holds the AppPackageInfo stored by the first successful getPackageInfo(boolean). Later calls
     * get this same instance whatever label flag they pass, so the first caller decides whether
     * the cached entry carries a label.
     */
    private final AtomicReference<AppPackageInfo> appInfoCache;
    private final PackageManager packageManager;
    private final String packageName;
    /**
     * installerCache stores the SHA-1 of this app's signing certificate (getSelfSignatureSha1),
     * labelCache stores the SHA-256 of the same certificate (getSignatureHashCached), and
     * systemInstallerCache stores the SHA-1 for the platform package (getSystemInstaller).
     */
    private final AtomicReference<String> installerCache, labelCache, systemInstallerCache;
    private final SharedState config;
    /**
     * Caches the manifest's requested permissions. A null array is indistinguishable from "not yet
     * loaded", so an app that requests no permissions is queried again on every call.
     */
    private final AtomicReference<String[]> requestedPermissionsCache;
    /**
     * Stays null until setRemoteConfig is called; while null, buildAppInfo never reads package
     * labels.
     */
    private RemoteConfig listener = null;

    public AppInfoProvider(Context context, SharedState config) {
        // Registers the context before anything else, because getOaid, getAppClassName,
        // canHandleUrl, setComponentEnabled, hasServiceFor and lacksQueryPermission reach it
        // through AppContextHolder.getAppContext.
        AppContextHolder.init(context);
        this.packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
        this.appInfoCache = new AtomicReference<>();
        this.installerCache = new AtomicReference<>();
        this.labelCache = new AtomicReference<>();
        this.systemInstallerCache = new AtomicReference<>();
        this.requestedPermissionsCache = new AtomicReference<>();
        this.config = config;
    }

    /**
     * Used by lacksQueryPermission below API 30. It checks only whether the manifest requests the
     * permission, not whether it is granted, and a null permission list counts as not requested.
     */
    private boolean hasQueryAllPackagesPermission() {
        String[] permissions = getRequestedPermissions();
        if (permissions == null) {
            return false;
        }

        for (String permission : permissions) {
            if (QUERY_ALL_PACKAGES_PERMISSION.equals(permission)) return true;
        }
        return false;
    }

    // Looks up a path string through reflection; any failure yields null.
    @Nullable
    private String getOaid() {
        String oaid = null;
        try {
            Context context = AppContextHolder.getAppContext();
            // Both method names come from EventKeys constants and are looked up on the runtime
            // class of the application context: the first call returns an object whose getter is
            // invoked below, and the second returns a package name passed to that getter.
            Method getOaidProvider = context.getClass().getMethod(EventKeys.MANAGER_GETTER);
            Object oaidBinder = getOaidProvider.invoke(context);
            Method getOaidPackage = context.getClass().getMethod(EventKeys.NAME_GETTER);
            String idProviderPackage = (String)getOaidPackage.invoke(context);

            if (oaidBinder != null) {
                Method getOaid;
                Object oaidInfo;

                // On API 33 and up, the getter's second parameter is an object made by a static
                // factory from the long 0; below 33 it is the int 0. The matching signature is
                // chosen so getMethod finds the right overload.
                if (FeatureFlags.isApi33OrAbove()) {
                    Class<?> contextParamsClass = Class.forName(EventKeys.FLAGS_CLASS);
                    Method getAttributionTag = contextParamsClass.getMethod(EventKeys.FLAGS_FACTORY, long.class);
                    Object attributionTag = getAttributionTag.invoke(contextParamsClass, 0);
                    getOaid = oaidBinder.getClass().getMethod(EventKeys.INFO_GETTER, String.class, contextParamsClass);
                    oaidInfo = getOaid.invoke(oaidBinder, idProviderPackage, attributionTag);
                } else {
                    getOaid = oaidBinder.getClass().getMethod(EventKeys.INFO_GETTER, String.class, int.class);
                    oaidInfo = getOaid.invoke(oaidBinder, idProviderPackage, 0);
                }

                if (oaidInfo != null) {
                    // The returned object is unwrapped through two public fields, also named by
                    // EventKeys constants. A null at either level leaves the result null.
                    oaidInfo = oaidInfo.getClass().getField(EventKeys.INFO_FIELD).get(oaidInfo);
                    if (oaidInfo != null) {
                        oaid = (String)oaidInfo.getClass().getField(EventKeys.PATH_FIELD).get(oaidInfo);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return oaid;
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    private String getSignatureHash(String packageName) {
        // Computes the SHA-256 hex of the first signing certificate; getSignatureHashOf hashes the
        // same bytes with SHA-1.
        return HashUtils.sha256Hex(getSignatureBytes(packageName));
    }

    // The label is only read when it is requested and enabled in the remote config.
    private AppPackageInfo buildAppInfo(PackageInfo packageInfo, boolean shouldGetLabel) {
        // A null result here is stored by getPackageInfo(boolean) through compareAndSet(null,
        // null), which leaves the cache empty, so the next call queries again.
        if (packageInfo == null) return null;

        // Reads the field once into a local, so the null check and the getBoolean call use the
        // same config even if setRemoteConfig runs concurrently.
        RemoteConfig listener = this.listener;
        // The remote flag's default is whether the current process is allowed by ProcessFilter.
        // The label is read only when both this flag and the caller's shouldGetLabel are true.
        boolean packageLabelGathered = listener != null
                && listener.getBoolean(DecodedStrings.PACKAGE_LABEL_FLAG, ProcessFilter.isAllowedProcess());
        long packageVersionCode = getVersionCodeOf(packageInfo);
        // appEnabled is true exactly when the FLAG_ALLOW_BACKUP bit is set, and debuggable exactly
        // when the FLAG_SYSTEM bit is set. Both are false when applicationInfo is null.
        boolean appEnabled = packageInfo.applicationInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0;
        boolean debuggable = packageInfo.applicationInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        Bundle metaData = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.metaData : null;
        String publicSourceDir = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.publicSourceDir : null;
        // Boxed so that a missing applicationInfo can yield null instead of 0.
        Integer icon = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.icon : null;

        // When the label is gathered, it travels into AppPackageInfo through setDataDir.
        String dataDir = null;
        if (packageLabelGathered && shouldGetLabel) {
            dataDir = getAppLabel(packageInfo);
        }
        // Values go to builder slots as written: the version code goes to setFirstInstallTime,
        // firstInstallTime to setLastUpdateTime, lastUpdateTime to setInstallTime, receivers to
        // setActivities, activities to setReceivers, icon to setVersionCode and publicSourceDir to
        // setProcessName. Readers of AppPackageInfo depend on this mapping. Null arrays become
        // empty ArrayLists, and present arrays are wrapped by Arrays.asList as fixed-size views.
        return AppPackageInfo.builder()
                .setPackageName(packageInfo.packageName)
                .setVersionName(packageInfo.versionName)
                .setFirstInstallTime(packageVersionCode)
                .setLastUpdateTime(packageInfo.firstInstallTime)
                .setInstallTime(packageInfo.lastUpdateTime)
                .setEnabled(appEnabled)
                .setDebuggable(debuggable)
                .setTargetSdk(packageInfo.applicationInfo.targetSdkVersion)
                .setActivities(
                        packageInfo.receivers != null
                                ? Arrays.asList(packageInfo.receivers)
                                : new ArrayList<ActivityInfo>())
                .setServices(
                        packageInfo.services != null
                                ? Arrays.asList(packageInfo.services)
                                : new ArrayList<ServiceInfo>())
                .setSignatures(
                        packageInfo.signatures != null
                                ? Arrays.asList(packageInfo.signatures)
                                : new ArrayList<Signature>())
                .setPermissions(
                        packageInfo.requestedPermissions != null
                                ? Arrays.asList(packageInfo.requestedPermissions)
                                : new ArrayList<String>())
                .setReceivers(
                        packageInfo.activities != null
                                ? Arrays.asList(packageInfo.activities)
                                : new ArrayList<ActivityInfo>())
                .setDataDir(dataDir)
                .setVersionCode(icon)
                .setMetaData(metaData)
                .setProcessName(publicSourceDir)
                .build();
    }

    /**
     * On API 28 and up, getLongVersionCode puts versionCodeMajor in the upper 32 bits: major 1
     * with versionCode 5 gives 4294967301. Below 28, the int versionCode is widened.
     */
    private long getVersionCodeOf(PackageInfo packageInfo) {
        if (FeatureFlags.isApi28OrAbove()) {
            return packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

    @Override
    @Nullable
    public Intent getLaunchIntent() {
        // PackageManager returns null when the package has no launcher activity.
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    @Override
    public byte[] getSignatureBytes() {
        // Delegates to the private overload, which already catches everything and returns null for
        // missing or empty signatures.
        try {
            return getSignatureBytes(packageName);
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Get the package info from the current installation.
     *
     * @return The package info or null if any problem is encountered while performing the query
     */
    @SuppressLint("WrongConstant")
    @Override
    @Nullable
    public AppPackageInfo getCurrentPackageInfo() {
        // Passes false, so if this is the first call to fill appInfoCache, the cached entry has no
        // label for any later caller.
        return getPackageInfo(false);
    }

    /**
     * Get installer source data from the current installation, even if the device API level is < 30
     *
     * @return the installer source data or null if any problem is encountered while performing the query
     */
    @Nullable
    @Override
    public InstallSourceData getInstallSourceData() throws PackageManager.NameNotFoundException {
        // Unlike most methods here, NameNotFoundException propagates to the caller. Below API 30,
        // only the installer package name is available, so the other install-source details are
        // absent.
        if (FeatureFlags.isApi30OrAbove()) {
            return InstallSourceData.fromInstallSourceInfo(packageManager.getInstallSourceInfo(packageName));
        }

        return new InstallSourceData(getInstallerPackageName());
    }

    /**
     * Get the package name of the installer that installed this installation.
     *
     * @return The installer package name or null if the installer is not known or any problem
     * is encountered that prevents us from knowing it
     */
    @Nullable
    @Override
    public String getInstallerPackageName() throws PackageManager.NameNotFoundException {
        // Looks up this app's own package; any exception from getInstallerPackage reaches the
        // caller.
        return getInstallerPackage(packageName);
    }

    /**
     * Signature hash of the system package, cached after the first lookup.
     *
     * @return System package signature hash
     */
    @Override
    public String getSystemInstaller() {
        try {
            // Only a non-null hash is effectively cached; if the platform lookup yields null, the
            // next call tries again.
            String installer = systemInstallerCache.get();
            if (installer == null) {
                installer = getSignatureHashOf(PlatformConstants.PLATFORM_ANDROID);
                systemInstallerCache.compareAndSet(null, installer);
            }

            return installer;
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * @return true when QUERY_ALL_PACKAGES is not granted or package lookup is disabled in the config
     */
    @VisibleForTesting
    public boolean canQueryPackages() {
        // Also returns true whenever config.isFlagSet() is false, even if the permission is held.
        return lacksQueryPermission() || !config.isFlagSet();
    }

    /**
     * @return SDK's host app class name
     */
    @Nullable
    @Override
    public String getAppClassName() {
        try {
            // ApplicationInfo.className is null when the manifest names no custom Application
            // class.
            return AppContextHolder.getAppContext().getApplicationInfo().className;
        } catch (Throwable ignored) {
        }
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    @Nullable
    public AppPackageInfo getPackageInfo(boolean packageLabel) {
        try {
            AppPackageInfo cache = appInfoCache.get();
            if (cache == null) {
                PackageInfo packageInfo;
                if (FeatureFlags.isApi33OrAbove()) {
                    // Uses DEFAULT_FLAGS, so the cached entry never carries components, signatures
                    // or requested permissions.
                    PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(DEFAULT_FLAGS);
                    packageInfo = packageManager.getPackageInfo(packageName, packageInfoFlags);
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, DEFAULT_FLAGS);
                }

                // compareAndSet keeps a value stored by a concurrent caller, and the re-read
                // returns that winner rather than this thread's own result.
                appInfoCache.compareAndSet(null, buildAppInfo(packageInfo, packageLabel));
                cache = appInfoCache.get();
            }

            return cache;
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * The SHA1 of the caller app installation.
     *
     * @return Caller's installation signature hash
     */
    @Override
    public String getSelfSignatureSha1() {
        try {
            // Caches the SHA-1 of this app's first signing certificate. As in getSystemInstaller,
            // a null hash is not retained.
            String installer = installerCache.get();
            if (installer == null) {
                installer = getSignatureHashOf(packageName);
                installerCache.compareAndSet(null, installer);
            }

            return installer;
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Get installation time of current package.
     *
     * @return Installation time, or null when the app info is unavailable
     */
    @Nullable
    @Override
    public Long getInstallTimeMillis() {
        // A non-null result is already cached, so the second getAppInfo call returns the same
        // instance. buildAppInfo keeps the first install time under lastUpdateTime and the last
        // update under installTime, as VisitHistoryProvider reads them.
        return getCurrentPackageInfo() != null ? getCurrentPackageInfo().getLastUpdateTime() : null;
    }

    /**
     * Get the file at the path found through reflection.
     *
     * @return File for that path, or null if it could not be found
     */
    @Nullable
    @Override
    public File getOaidFile() {
        try {
            // Returns a File only for a non-null path and does not check that the file exists.
            String oaid = getOaid();
            if (oaid != null) {
                return new File(oaid);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Get metadata associated with current installation.
     *
     * @return metadata
     */
    @Override
    public Bundle getMetaDataBundle() {
        try {
            PackageManager.ApplicationInfoFlags appInfoFlags;
            if (FeatureFlags.isApi33OrAbove()) {
                // GET_META_DATA is required; without it, ApplicationInfo.metaData is null.
                appInfoFlags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
                return packageManager.getApplicationInfo(packageName, appInfoFlags)
                        .metaData;
            } else {
                return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        .metaData;
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Get installation package source
     *
     * @return the package source reported by the install source info on API 33+, otherwise null
     */
    @Nullable
    @Override
    public Integer getPackageSource() {
        try {
            if (FeatureFlags.isApi33OrAbove()) {
                // Only API 33 and up exposes a package source; lower levels and failures give
                // null.
                return packageManager.getInstallSourceInfo(packageName).getPackageSource();
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Get the package name of the installer responsible for installing a package
     *
     * @param packageName Package name to check the installer for
     * @return Package name of the installer iff the current app has permission and the package is installed
     * in the device or null in any other case.
     */
    @Nullable
    @Override
    public String getInstallerOf(String packageName) {
        try {
            // Wraps getInstallerPackage so that unknown or invisible packages, which throw there,
            // yield null.
            return getInstallerPackage(packageName);
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Nullable
    @Override
    public Long getLastUpdateMillis() {
        // Reads getInstallTime, which buildAppInfo filled from PackageInfo.lastUpdateTime. The
        // second getCurrentPackageInfo call returns the cached instance when the first found one.
        return getCurrentPackageInfo() != null ? getCurrentPackageInfo().getInstallTime() : null;
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    private String getSignatureHashOf(String packageName) {
        // SHA-1 counterpart of getSignatureHash, used by getSelfSignatureSha1 and
        // getSystemInstaller.
        return HashUtils.sha1Hex(getSignatureBytes(packageName));
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    private byte[] getSignatureBytes(String packageName) {
        try {
            Signature[] signatures;
            if (FeatureFlags.isApi28OrAbove()) {
                PackageInfo packageInfo;
                if (FeatureFlags.isApi33OrAbove()) {
                    int flags = PackageManager.GET_SIGNING_CERTIFICATES;
                    PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(flags);
                    packageInfo = packageManager.getPackageInfo(packageName, packageInfoFlags);
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                }

                // With several signers, the current APK content signers are used; with one, its
                // certificate history is used. Either way only element 0 is hashed below.
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                if (FeatureFlags.isApi33OrAbove()) {
                    int flags = PackageManager.GET_SIGNATURES;
                    PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(flags);
                    signatures = packageManager.getPackageInfo(packageName, packageInfoFlags).signatures;
                } else {
                    signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                }
            }

            // Null or empty arrays give null. Only the first signature is returned, so the other
            // signers of a multi-signer package are ignored.
            if (signatures != null && signatures.length != 0) {
                return signatures[0].toByteArray();
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Get the package name of the installer that is responsible for installing the passed package name.
     *
     * @return The installer package name or null if the installer is not known or any problem
     * is encountered that prevents us from knowing it
     */
    @Nullable
    @Override
    public String getInstallerPackage(String packageName) throws PackageManager.NameNotFoundException {
        // On API 30 and up, an unknown package throws NameNotFoundException, which this method
        // passes on to the caller.
        if (FeatureFlags.isApi30OrAbove()) {
            return packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
        } else {
            return packageManager.getInstallerPackageName(packageName);
        }
    }

    @Override
    public @Nullable List<String> getDeclaredPackages(@NonNull String requestor) {
        return null;
    }

    @Override
    @Nullable
    public List<String> getPermissionNames() {
        try {
            PackageInfo packageInfo;
            if (FeatureFlags.isApi33OrAbove()) {
                // GET_DISABLED_COMPONENTS includes components disabled in the manifest in the
                // returned arrays, so the isEnabled filter below decides which ones are kept.
                int flags = PackageManager.GET_ACTIVITIES |
                            PackageManager.GET_RECEIVERS |
                            PackageManager.GET_PROVIDERS |
                            PackageManager.GET_SERVICES |
                            PackageManager.GET_DISABLED_COMPONENTS;

                PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(flags);
                packageInfo = packageManager.getPackageInfo(packageName, packageInfoFlags);
            } else {
                int flags = PackageManager.GET_ACTIVITIES |
                            PackageManager.GET_RECEIVERS |
                            PackageManager.GET_PROVIDERS |
                            PackageManager.GET_SERVICES |
                            PackageManager.GET_DISABLED_COMPONENTS;
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }

            // Gathers components in a fixed order: activities, services, providers, receivers.
            ArrayList<ComponentInfo> componentInfos = new ArrayList<>();
            if (packageInfo.activities != null && packageInfo.activities.length > 0) {
                Collections.addAll(componentInfos, packageInfo.activities);
            }
            if (packageInfo.services != null && packageInfo.services.length > 0) {
                Collections.addAll(componentInfos, packageInfo.services);
            }
            if (packageInfo.providers != null && packageInfo.providers.length > 0) {
                Collections.addAll(componentInfos, packageInfo.providers);
            }
            if (packageInfo.receivers != null && packageInfo.receivers.length > 0) {
                Collections.addAll(componentInfos, packageInfo.receivers);
            }

            List<String> names = new ArrayList<>();
            for (ComponentInfo component : componentInfos) {
                // ComponentInfo.isEnabled requires both the component and its application to be
                // enabled. The result is a list of component class names, not permission names.
                if (component.isEnabled()) {
                    names.add(component.name);
                }
            }

            return names;
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Override
    public boolean canHandleUrl(@Nullable String url) {
        boolean hasActivity = false;

        // A null URL returns false without resolving anything.
        if (url != null) {
            Context context = AppContextHolder.getAppContext();
            // The view intent from IntentUtils is resolved through canHandleIntent, so the same
            // MATCH_DEFAULT_ONLY rule applies.
            Intent intent = IntentUtils.createViewIntent(context, url);
            hasActivity = canHandleIntent(intent);
        }

        return hasActivity;
    }

    @Nullable
    @Override
    public Boolean hasSystemFeature(String feature) {
        try {
            // Returns null instead of false when the query throws, so callers can tell "unknown"
            // from "absent".
            return packageManager.hasSystemFeature(feature);
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Nullable
    @Override
    public AppPackageInfo getPackageInfo(String packageName, int flags) {
        // Builds an uncached AppPackageInfo without a label; the caller's flags decide which
        // arrays get filled.
        return getPackageInfo(packageName, flags, false);
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        // When the config flag is off, this always reports false without querying. Otherwise,
        // NameNotFoundException from an absent or invisible package also gives false.
        if (config.isFlagSet()) {
            try {
                packageManager.getPackageInfo(packageName, DEFAULT_FLAGS);
                return true;
            } catch (Throwable ignored) {
            }
        }

        return false;
    }

    @Override
    public Boolean hasRttFeature() {
        // Null below API 28, where the Wi-Fi RTT feature constant does not exist; otherwise the
        // result follows hasSystemFeature, including its null on failure.
        return FeatureFlags.isApi28OrAbove() ?
            hasSystemFeature(PackageManager.FEATURE_WIFI_RTT)
            : null;
    }

    @Override
    @VisibleForTesting
    public boolean lacksQueryPermission() {
        // On API 30 and up, this checks whether the permission is actually granted; below 30, it
        // only checks whether the manifest requests it.
        return !(FeatureFlags.isApi30OrAbove() ?
                FeatureFlags.hasPermission(AppContextHolder.getAppContext(), QUERY_ALL_PACKAGES_PERMISSION)
                : hasQueryAllPackagesPermission());
    }

    @Override
    @Nullable
    public String getSignatureHashCached() {
        try {
            // Caches the SHA-256 of this app's first signing certificate; a null result is not
            // retained.
            String installer = labelCache.get();
            if (installer == null) {
                installer = getSignatureHash(packageName);
                labelCache.compareAndSet(null, installer);
            }

            return installer;
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Nullable
    @Override
    public AppPackageInfo getPackageInfo(String packageName, int flags, boolean gatherPackageLabel) {
        // Not cached. A label is gathered only when gatherPackageLabel is true and the remote
        // config flag allows it.
        try {
            PackageInfo packageInfo;
            if (FeatureFlags.isApi33OrAbove()) {
                PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(flags);
                packageInfo = packageManager.getPackageInfo(packageName, packageInfoFlags);
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, flags);
            }

            return buildAppInfo(packageInfo, gatherPackageLabel);
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Override
    @Nullable
    public Boolean verifySignature(byte[] inputCert) {
        // Compares raw X.509 certificate bytes against the package's signers. Returns null below
        // API 28 or when an Exception is thrown; Errors are not caught here.
        try {
            if (FeatureFlags.isApi28OrAbove()) {
                return packageManager.hasSigningCertificate(packageName,
                        inputCert,
                        PackageManager.CERT_INPUT_RAW_X509);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Nullable
    @Override
    public Set<String> getAppPackageNames(boolean userOnly) {
        // Returns package names without labels; the result is null whenever queryPackages returns
        // null.
        return getPackageNames(userOnly, false);
    }

    @Nullable
    private String getAppLabel(PackageInfo info) {
        String res = null;

        try {
            if (info != null && info.applicationInfo != null) {
                res = packageManager.getApplicationLabel(info.applicationInfo).toString();
            }

        } catch (Throwable ignored) {
        }

        return res;
    }

    @Nullable
    @Override
    public String getSignatureHashOfAppInfo(AppPackageInfo appPackageInfo) {
        // Hashes only the first signature with SHA-256. An AppPackageInfo built with DEFAULT_FLAGS
        // has an empty signature list, so the result is null.
        List<Signature> signatures = appPackageInfo.getSignatures();
        String retval = null;
        if (signatures != null && !signatures.isEmpty()) {
            retval = HashUtils.sha256Hex(signatures.get(0).toByteArray());
        }

        return retval;
    }

    @Nullable
    @Override
    public List<AppPackageInfo> getInstalledPackages(boolean userOnly) {
        return queryPackages(userOnly, false, 0);
    }

    @Nullable
    @Override
    public List<AppPackageInfo> queryPackages(boolean userOnly, boolean gatherPackageLabel, int flags) {
        return queryPackagesFiltered(userOnly, gatherPackageLabel, flags, false);
    }

    @Nullable
    @Override
    public List<AppPackageInfo> queryPackagesFiltered(boolean userOnly, boolean gatherPackageLabel, int flags, boolean skipApkSigners) {
        return null;
    }

    @NonNull
    private Set<String> getPackageNames(@NonNull List<AppPackageInfo> appPackageInfos) {
        // Duplicate package names collapse into one entry of the set.
        Set<String> packageNames = new HashSet<>();
        for (AppPackageInfo appInfo : appPackageInfos) {
            packageNames.add(appInfo.getPackageName());
        }
        return packageNames;
    }

    @Nullable
    @Override
    public Set<String> getPackageNames(boolean userOnly, boolean gatherPackageLabel) {
        // Stays null when queryPackages returns null; an empty list gives an empty set.
        Set<String> packageNames = null;
        List<AppPackageInfo> appInfos = queryPackages(userOnly, gatherPackageLabel, 0);

        if (appInfos != null) {
            packageNames = getPackageNames(appInfos);
        }

        return packageNames;
    }

    @Override
    public void requestSignatureHash(final StringCallback stringCallback) {
        try {
            // On API 31 and up, the result arrives asynchronously on the listener; below 31 the
            // callback is invoked synchronously with null.
            if (FeatureFlags.isApi31OrAbove()) {
                // The false argument leaves split APKs out, and TRUST_NONE accepts checksums from
                // no installer.
                packageManager.requestChecksums(packageName,
                        false,
                        Checksum.TYPE_WHOLE_MERKLE_ROOT_4K_SHA256,
                        PackageManager.TRUST_NONE,
                        new PackageManager.OnChecksumsReadyListener() {
                            public void onChecksumsReady(@NonNull List<ApkChecksum> checksums) {
                                String signatureHash = null;
                                for (ApkChecksum checksum : checksums) {
                                    // Uses the first checksum of the requested type, encoded with
                                    // StringCodec; if none matches, the callback receives null.
                                    if (checksum.getType() == Checksum.TYPE_WHOLE_MERKLE_ROOT_4K_SHA256) {
                                        signatureHash = StringCodec.encodeBytes(checksum.getValue());
                                        break;
                                    }
                                }
                                stringCallback.onResult(signatureHash);
                            }
                        });
            } else {
                stringCallback.onResult(null);
            }
        } catch (Throwable ignored) {
            // A failed request is reported through the callback as null, never as an exception.
            stringCallback.onResult(null);
        }
    }

    @Override
    public void setRemoteConfig(RemoteConfig remoteConfig) {
        // Label gathering in buildAppInfo depends on this config being set.
        this.listener = remoteConfig;
    }

    @Override
    public void setComponentEnabled(boolean enabled, Class<?> javaClass) {
        int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        // Built from the app context, so only components of this app's own package are toggled.
        ComponentName componentName = new ComponentName(AppContextHolder.getAppContext(), javaClass);

        try {
            // DONT_KILL_APP keeps the process alive while the component state changes; any failure
            // is swallowed.
            packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean canHandleIntent(@NonNull Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, matching how
        // startActivity resolves an implicit intent.
        return !(FeatureFlags.isApi33OrAbove() ?
                packageManager.queryIntentActivities(intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY)) :
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)).isEmpty();
    }

    @Override
    public boolean hasServiceFor(@NonNull Class<? extends Service> javaClass) {
        // The intent is explicit for this app's own class, so the query is non-empty only when
        // that service is declared in the manifest.
        Intent intent = new Intent(AppContextHolder.getAppContext(), javaClass);

        return !(FeatureFlags.isApi33OrAbove() ?
                packageManager.queryIntentServices(intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY)) :
                packageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY)).isEmpty();
    }

    @Override
    public boolean isDangerousPermission(String permission) {
        boolean dangerous = false;
        try {
            // An unknown permission throws NameNotFoundException, which leaves the result false.
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);

            if (FeatureFlags.isApi28OrAbove()) {
                dangerous = permissionInfo.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
            } else {
                // The low four bits hold the base protection level, so a protectionLevel of 0x11
                // masks to 0x1 before being compared.
                dangerous = (permissionInfo.protectionLevel & 0xf) == PermissionInfo.PROTECTION_DANGEROUS;
            }
        } catch (Throwable ignored) {
        }
        return dangerous;
    }

    @Override
    public String[] getRequestedPermissions() {
        try {
            String[] permissions = requestedPermissionsCache.get();
            if (permissions == null) {
                PackageInfo packageInfo;
                if (FeatureFlags.isApi33OrAbove()) {
                    PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
                    packageInfo = packageManager.getPackageInfo(this.packageName, packageInfoFlags);
                } else {
                    packageInfo = packageManager.getPackageInfo(this.packageName, PackageManager.GET_PERMISSIONS);
                }

                // A manifest with no requested permissions stores null, so the next call queries
                // again.
                requestedPermissionsCache.compareAndSet(null, packageInfo.requestedPermissions);
                permissions = requestedPermissionsCache.get();
            }

            return permissions;
        } catch (Throwable ignored) {
        }

        return null;
    }
}
