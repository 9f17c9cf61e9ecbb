/*
 * Defines the Android side of the permission bridge: two permission-string queries that answer
 * asynchronously with a Long through a Result callback.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.permission;

import androidx.annotation.NonNull;

/**
 * Flutter -> Android
 */
public interface PermissionService {

    void checkAndRequestPermission(@NonNull String permission, PermissionService.Result<Long> result);
    void getPermissionState(@NonNull String permission, PermissionService.Result<Long> result);
    
    interface Result<T> {

        void success(T result);
    }
}
