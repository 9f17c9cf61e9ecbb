package com.alvotia.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledPackagesCollector implements EventSupplier {
    @VisibleForTesting
    public static final int NO_VALUE = -1;
    private static final boolean VERBOSE = false;
    @VisibleForTesting
    public static final int PACKAGE_FLAGS = PackageManager.GET_ACTIVITIES |
            PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES |
            PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS;
    private final SharedState featureToggles;
    private final PackageInfoSource packageQuery;
    private final AccessibilityServiceSource accessibilityProvider;
    private final boolean useLegacyQuery;
    private static final String PERMISSION_PREFIX = "android.permission.";
    private static final String ANDROID_PACKAGE = "android";
    private Signature cachedSignature;
    private Long cachedUpdateTime;

    public InstalledPackagesCollector(PackageInfoSource packageQuery,
                                      AccessibilityServiceSource accessibilityProvider,
                                      RemoteConfig remoteConfig, SharedState sharedState) {
        this.packageQuery = packageQuery;
        this.accessibilityProvider = accessibilityProvider;
        this.featureToggles = sharedState;
        this.useLegacyQuery = remoteConfig.getBoolean(DecodedStrings.useLegacyPackageQuery, false);
    }

    @Nullable
    private Signature loadSignature() {
        Signature signature = cachedSignature;
        if (signature != null) {
            return signature;
        }
        AppPackageInfo androidInfo = packageQuery.getPackageInfo(ANDROID_PACKAGE, PackageManager.GET_SIGNATURES);
        if (androidInfo != null) {
            List<Signature> signatures = androidInfo.getSignatures();
            Signature androidSignature = signatures == null || signatures.isEmpty() ? null : signatures.get(0);
            cachedSignature = androidSignature;
        }
        return cachedSignature;
    }

    @VisibleForTesting
    public boolean hasForegroundService(AppPackageInfo packageInfo) {
        boolean hasForegroundService;

        int requiredType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                : NO_VALUE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            packageInfo != null && packageInfo.getServices() != null) {

            hasForegroundService = false;

            for (ServiceInfo serviceInfo : packageInfo.getServices()) {
                hasForegroundService |= serviceInfo.getForegroundServiceType() ==
                        requiredType;
            }
        } else {
            hasForegroundService = false;
        }

        return hasForegroundService;
    }

    @VisibleForTesting
    public long resolveCommonUpdateTime(List<AppPackageInfo> infos) {
        Long updateTime = cachedUpdateTime;
        if (updateTime != null) {
            return updateTime;
        }

        if (infos == null)
            return NO_VALUE;

        ArrayList<AppPackageInfo> infoList = new ArrayList<>(infos);
        Collections.sort(infoList, new Comparator<AppPackageInfo>() {
            @Override
            public int compare(AppPackageInfo oa, AppPackageInfo ob) {
                return Long.valueOf(oa.getLastUpdateTime()).
                        compareTo(Long.valueOf(ob.getLastUpdateTime()));
            }
        });
        long commonTime = -1;
        int commonTimeHits = 0;

        for (AppPackageInfo info : infoList) {
            if (commonTime == -1) {
                commonTime = info.getLastUpdateTime();
            } else if (commonTime != info.getLastUpdateTime() || commonTimeHits >= 2) {
                break;
            }
            commonTimeHits++;
        }
        if (commonTimeHits <= 1) {
            commonTime = NO_VALUE;
        }
        cachedUpdateTime = commonTime;
        return commonTime;
    }

    @Nullable
    @VisibleForTesting
    public List<AppPackageInfo> getApplicationInfos() {
        return useLegacyQuery ? getInstalledPackagesLegacy()
            : packageQuery.queryPackagesFiltered(true, true, PACKAGE_FLAGS, true);
    }

    @Nullable
    private List<AppPackageInfo> getInstalledPackagesLegacy() {
        List<AppPackageInfo> packages = null;
        Set<String> packageNames = packageQuery.getPackageNames(true, true);

        if (packageNames != null) {
            packages = new ArrayList<>();

            for (String packageName : packageNames) {
                AppPackageInfo packageInfo = packageQuery.getPackageInfo(packageName, PACKAGE_FLAGS, true);

                if (packageInfo != null) {
                    packages.add(packageInfo);
                }
            }
        }

        return packages;
    }

    @VisibleForTesting
    public boolean hasNotificationListenerPermission(AppPackageInfo packageInfo) {
        boolean hasNotificationPermission = false;

        if (packageInfo != null && packageInfo.getServices() != null) {
            for (ServiceInfo serviceInfo : packageInfo.getServices()) {
                if (android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(serviceInfo.permission)) {
                    hasNotificationPermission = true;
                    break;
                }
            }
        }

        return hasNotificationPermission;
    }

    private DeviceProfile3 buildAppInfo(AppPackageInfo packageInfo,
                                                   List<AccessibilityServiceInfo> abledAccessServices,
                                                   List<AccessibilityServiceInfo> allAccessServices,
                                                   long commonUpdateTime, Signature signature) {

        return new DeviceProfile3.DeviceProfileBuilder()
                .setLabel(packageInfo.getPackageName())
                .setRoaming(packageQuery.isPackageInstalled(packageInfo.getPackageName()))
                .setTags(getRequestedPermissions(packageInfo))
                .setCount(packageInfo.getTargetSdk())
                .setRoaming(hasAccessibilityPermission(packageInfo))
                .setScreenOn(isAccessibilityServiceRunning(packageInfo, abledAccessServices))
                .setAirplaneMode(isAccessibilityServiceRunning(packageInfo, allAccessServices))
                .setLocked(hasForegroundService(packageInfo))
                .setDebuggable(hasNotificationListenerPermission(packageInfo))
                .setEnabled(isSameUpdateTime(packageInfo, commonUpdateTime))
                // check android.permission.BIND_DEVICE_ADMIN permission
                .setTrusted(hasDeviceAdminPermission(packageInfo))
                .setConnected(packageInfo.isDebuggable())
                // check if app and system are signed with the same signature
                .setCharging(isSignedWith(packageInfo, signature))
                .setLevel(packageInfo.getReceivers() != null?
                        packageInfo.getReceivers().size() : null)
                .setScore(packageInfo.getServices() != null?
                        packageInfo.getServices().size() : null)
                .setRank(packageInfo.getActivities() != null?
                        packageInfo.getActivities().size() : null)
                .setSource(packageInfo.getDataDir())
                .setVersion(packageQuery.getSignatureHashOfAppInfo(packageInfo))
                .setTimestampMillis(FileUtils2.getFileSize(packageInfo.getProcessName()))
                .build();
    }

    @VisibleForTesting
    public boolean hasDeviceAdminPermission(AppPackageInfo packageInfo) {
        boolean hasDeviceAdminPermission = false;

        if (packageInfo != null && packageInfo.getActivities() != null) {
            for (ActivityInfo activityInfo : packageInfo.getActivities()) {
                if (android.Manifest.permission.BIND_DEVICE_ADMIN.equals(activityInfo.permission)) {
                    hasDeviceAdminPermission = true;
                    break;
                }
            }
        }

        return hasDeviceAdminPermission;
    }

    @VisibleForTesting
    public boolean hasAccessibilityPermission(AppPackageInfo packageInfo) {
        boolean hasAccessPermission = false;

        if (packageInfo != null && packageInfo.getServices() != null) {
            for (ServiceInfo serviceInfo : packageInfo.getServices()) {
                if (android.Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(serviceInfo.permission)) {
                    hasAccessPermission = true;
                    break;
                }
            }
        }
        return hasAccessPermission;
    }

    @Override
    public List<DeviceProfile3> getEvents() {
        List<AppPackageInfo> packageInfoList = getApplicationInfos();
        List<AccessibilityServiceInfo> abledAccessServices = null;
        List<AccessibilityServiceInfo> allAccessServices = null;

        if (featureToggles.isFlagSet()) {
            abledAccessServices = accessibilityProvider.getEnabledServices();
            allAccessServices = accessibilityProvider.getInstalledServices();
        }

        long commonUpdateTime = resolveCommonUpdateTime(packageInfoList);
        ArrayList<DeviceProfile3> events = null;
        Signature signature = loadSignature();

        if (packageInfoList != null) {
            events = new ArrayList<>();

            for (AppPackageInfo packageInfo : packageInfoList) {
                events.add(this.buildAppInfo(packageInfo, abledAccessServices,
                        allAccessServices, commonUpdateTime, signature));
            }
        }

        return events;
    }

    @VisibleForTesting
    public Set<String> getRequestedPermissions(AppPackageInfo packageInfo) {
        Set<String> permissions;
        if (packageInfo != null && packageInfo.getPermissions() != null) {
            permissions = new HashSet<>();
            for (String permission : packageInfo.getPermissions()) {
                if (permission.startsWith(PERMISSION_PREFIX) && packageQuery.isDangerousPermission(permission)) {
                    permissions.add(permission);
                }
            }
        } else {
            permissions = null;
        }
        return permissions;
    }

    private boolean isSameUpdateTime(AppPackageInfo packageInfo, long commonUpdateTime) {
        return  packageInfo != null && packageInfo.getLastUpdateTime() == commonUpdateTime;
    }

    @VisibleForTesting
    public boolean isSignedWith(AppPackageInfo packageInfo, Signature signature) {
        boolean isSigned = false;

        if (packageInfo != null && packageInfo.getSignatures() != null && signature != null) {
            List<Signature> signatures = packageInfo.getSignatures();
            Signature packSignature = signatures == null || signatures.isEmpty() ? null : signatures.get(0);

            if (packSignature != null) {
                isSigned = packSignature.equals(signature);
            }
        }
        return isSigned;
    }

    @VisibleForTesting
    public boolean isAccessibilityServiceRunning(AppPackageInfo packageInfo, List<AccessibilityServiceInfo> serviceInfos) {

        boolean isAccessible = false;
        if (packageInfo != null && serviceInfos != null) {

            for (AccessibilityServiceInfo info : serviceInfos) {
                ResolveInfo resInfo = info.getResolveInfo();
                String servicePackageName = null;
                try {
                    servicePackageName = info.getResolveInfo().serviceInfo.packageName;
                } catch (Throwable throwable) {
                }
                String packageName = packageInfo.getPackageName();

                if (packageName != null && resInfo != null &&
                    packageName.equals(servicePackageName)) {
                    isAccessible = true;
                    break;
                }
            }

        }

        return isAccessible;
    }
}
