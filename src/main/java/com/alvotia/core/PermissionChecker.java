package com.alvotia.core;

import java.util.List;

public interface PermissionChecker {
    boolean hasReadExternalStoragePermission();

    boolean hasBackgroundLocationPermission();

    boolean hasWifiStatePermission();

    boolean hasFineLocationPermission();

    boolean hasCoarseLocationPermission();

    boolean hasLocationPermissionForMode();

    boolean hasActivityRecognitionPermission();

    boolean hasBluetoothPermissions();

    List<String> getFlaggedNames();

    boolean hasBootCompletedPermission();

    boolean hasFineLocationPermissionForMode();

    boolean hasAnyLocationPermission();

    boolean hasChangeWifiStatePermission();

    boolean hasBluetoothConnectPermission();

    boolean hasBluetoothScanPermission();

    boolean declaresBackgroundLocationPermission();

    boolean isNamedEnabled(String permission);

    boolean hasPermission(String permission);
}
