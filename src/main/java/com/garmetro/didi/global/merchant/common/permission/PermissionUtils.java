package com.garmetro.didi.global.merchant.common.permission;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * Maps the permission names of web pages to the system's, and a check result to the pages' status
 * (1 granted, 2 not). ResultCallback's public constructor takes one and ignores it.
 */
public final class PermissionUtils {

    public static String toAndroidPermission(String type) {
        switch (type) {
            case "Camera":
                return Manifest.permission.CAMERA;
            case "Contact":
                return Manifest.permission.READ_CONTACTS;
            case "Location":
                return Manifest.permission.ACCESS_FINE_LOCATION;
            default:
                throw new IllegalArgumentException("unknown permission type " + type);
        }
    }

    public static int toPermissionStatus(int state) {
        return state == PackageManager.PERMISSION_GRANTED ? 1 : 2;
    }
}
