// Stands in for the permission SDK's helper: asks the system for runtime permissions and reports the outcome.
package com.didichuxing.sofa.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final int REQUEST_CODE = 0x5F;

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports granted at once when nothing is missing; otherwise asks the system, whose answer
     * comes back through onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        if (callback != null && callback.onShowPermissionExplanation(new PermissionRequest<>())) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, PermissionCallback callback, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        if (callback == null || requestCode != REQUEST_CODE || permissions == null || grantResults == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
