/*
 * Answers permission questions for the host app by checking individual Android permissions against
 * the application context held in AppContextHolder, with API-level branches taken from
 * FeatureFlags. The mode-based location checks read a mode string ("BACKGROUND" or "FOREGROUND")
 * from the injected CrashHandler's getMessage, and a remote-config flag that can drop the
 * background requirement on API 29 and up. Declared permissions come from the package's
 * requested-permission list, which says nothing about what is granted. The constructor initializes
 * AppContextHolder, which every grant check reads.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class PermissionChecker2 implements PermissionChecker {
    private static final boolean DEFAULT_ENABLED = true;
    private static final String GMS_ACTIVITY_RECOGNITION_PERMISSION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
    private static final String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public String label;
    private final RemoteConfig prefs;
    private final CrashHandler locationMode;

    public PermissionChecker2(Context context, RemoteConfig remoteConfig, CrashHandler locationMode) {
        AppContextHolder.init(context);
        this.prefs = remoteConfig;
        this.locationMode = locationMode;
    }

    /**
     * True only when the remote flag under DecodedStrings.text225 reads false (true is passed as
     * the fallback) and the device is on API 29 or higher; then background mode accepts foreground
     * location grants alone.
     */
    private boolean isPromptSuppressed() {
        return !this.prefs.getBoolean(DecodedStrings.text225, true) && FeatureFlags.isApi29OrAbove();
    }

    @Override
    public boolean hasReadExternalStoragePermission() {
        return hasPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public boolean hasBackgroundLocationPermission() {
        // From API 29 background location is its own runtime permission, so its grant is checked
        // directly.
        if (FeatureFlags.isApi29OrAbove()) {
            return hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Below API 29 there is no separate grant: background access counts as held when the
        // manifest requests ACCESS_BACKGROUND_LOCATION and fine or coarse location is granted.
        if (!declaresBackgroundLocationPermission() || !hasAnyLocationPermission()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasWifiStatePermission() {
        return hasPermission("android.permission.ACCESS_WIFI_STATE");
    }

    @Override
    public boolean hasFineLocationPermission() {
        return hasPermission("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return hasPermission("android.permission.ACCESS_COARSE_LOCATION");
    }

    @Override
    public boolean hasLocationPermissionForMode() {
        // The mode string is compared case-sensitively; any other value, including null, makes the
        // method return false.
        boolean isBackgroundMode = "BACKGROUND".equals(this.locationMode.getMessage());
        boolean granted = false;
        if (isBackgroundMode) {
            // e.g. background mode on API 30 with the remote flag false and only coarse location
            // granted returns true here; with the flag true the same device also needs the
            // background grant and returns false.
            if (isPromptSuppressed()) {
                if (hasAnyLocationPermission()) {
                    granted = true;
                }
                return granted;
            } else if (hasAnyLocationPermission() && hasBackgroundLocationPermission()) {
                granted = true;
            }
            return granted;
        } else if ("FOREGROUND".equals(this.locationMode.getMessage())) {
            return hasAnyLocationPermission();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasActivityRecognitionPermission() {
        if (FeatureFlags.isApi29OrAbove()) {
            // On API 29 and up both the Play services activity-recognition permission and the
            // platform one must be granted; below that only the Play services one is checked.
            return hasPermission(GMS_ACTIVITY_RECOGNITION_PERMISSION) && hasPermission("android.permission.ACTIVITY_RECOGNITION");
        }
        return hasPermission(GMS_ACTIVITY_RECOGNITION_PERMISSION);
    }

    @Override
    public boolean hasBluetoothPermissions() {
        boolean granted = false;
        // API 31 and up use the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions; older
        // levels use BLUETOOTH and BLUETOOTH_ADMIN, and each pair must be fully granted.
        if (FeatureFlags.isApi31OrAbove()) {
            if (hasPermission("android.permission.BLUETOOTH_SCAN") && hasPermission("android.permission.BLUETOOTH_CONNECT")) {
                granted = true;
            }
            return granted;
        }
        if (hasPermission("android.permission.BLUETOOTH") && hasPermission("android.permission.BLUETOOTH_ADMIN")) {
            granted = true;
        }
        return granted;
    }

    @Override
    @Nullable
    public List<String> getFlaggedNames() {
        // This is the manifest's requested list, not the granted one; a null array gives a null
        // result, and otherwise a fixed-size list backed by that array.
        String[] permissions = ServiceLocator4.getPackageInfoSource().getRequestedPermissions();
        if (permissions != null) {
            return Arrays.asList(permissions);
        }
        return null;
    }

    @Override
    public boolean hasBootCompletedPermission() {
        return hasPermission("android.permission.RECEIVE_BOOT_COMPLETED");
    }

    /**
     * Same decision as hasLocationPermissionForMode, but fine location is required where that
     * method accepts fine or coarse.
     */
    @Override
    public boolean hasFineLocationPermissionForMode() {
        boolean isBackgroundMode = "BACKGROUND".equals(this.locationMode.getMessage());
        boolean granted = false;
        if (isBackgroundMode) {
            if (isPromptSuppressed()) {
                if (hasFineLocationPermission()) {
                    granted = true;
                }
                return granted;
            } else if (hasFineLocationPermission() && hasBackgroundLocationPermission()) {
                granted = true;
            }
            return granted;
        } else if ("FOREGROUND".equals(this.locationMode.getMessage())) {
            return hasFineLocationPermission();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasAnyLocationPermission() {
        return hasFineLocationPermission() || hasCoarseLocationPermission();
    }

    @Override
    public boolean hasChangeWifiStatePermission() {
        return hasPermission("android.permission.CHANGE_WIFI_STATE");
    }

    @Override
    public boolean hasBluetoothConnectPermission() {
        // Below API 31 this returns false whatever is granted, since that permission is not
        // checked on older levels.
        return FeatureFlags.isApi31OrAbove() && hasPermission("android.permission.BLUETOOTH_CONNECT");
    }

    @Override
    public boolean hasBluetoothScanPermission() {
        return FeatureFlags.isApi31OrAbove() && hasPermission("android.permission.BLUETOOTH_SCAN");
    }

    @Override
    public boolean declaresBackgroundLocationPermission() {
        List<String> flaggedNames = getFlaggedNames();
        return flaggedNames != null && flaggedNames.contains(BACKGROUND_LOCATION_PERMISSION);
    }

    @Override
    public boolean isNamedEnabled(String permission) {
        // While FeatureFlags.isDisabled is false the permission counts as enabled without any
        // check; the actual grant is consulted only when it is true.
        return !FeatureFlags.isDisabled() || hasPermission(permission);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every grant check in this class ends here, against the application context.
        return FeatureFlags.hasPermission(AppContextHolder.getAppContext(), permission);
    }
}
