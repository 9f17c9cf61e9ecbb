/*
 * Wraps runtime permission requests in RxJava Observables that emit one Boolean and complete: true
 * when all requested permissions are granted, false otherwise. Each public request method funnels
 * into createPermissionObservable, whose Observable runs requestPermissions on every subscription.
 * If the permissions are already held it answers at once. Otherwise it stores a one-shot callback
 * in the static resultCallback and asks the permission helper, and the Activity must forward its
 * onRequestPermissionsResult here so the helper can reach that callback. Because the field is
 * shared, only the most recent pending request receives results.
 */
package com.garmetro.didi.global.merchant.common.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didichuxing.sofa.permission.PermissionCallback;
import com.didichuxing.sofa.permission.PermissionHelper;
import com.didichuxing.sofa.permission.PermissionRequest;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Arrays;

@SuppressLint({"HideUtilityClassConstructor"})
public class MerchantPermission {
    public static final String logTag = "PermissionUtilsTAG";
    public static ResultCallback resultCallback;
    // Below Android 13 (TIRAMISU) the storage permissions are included; from then on only phone
    // state and coarse location are requested.
    public static String[] requiredPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"}
            : new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"};

    public static void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public static boolean checkPermissions(Activity activity, String... permissions) {
        return PermissionHelper.hasPermissions(activity, permissions);
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // An empty array skips the loop and returns true; the first permission not granted returns
        // false at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String[] permissions, final boolean guideIfDenied, final String guideTip, final ObservableEmitter<Boolean> emitter) throws Exception {
        // Already-granted permissions short-circuit without touching resultCallback, so no system
        // prompt or guide dialog appears.
        if (checkPermissions(activity, permissions)) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        resultCallback = new ResultCallback() {
            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // The field is cleared before emitting, so a new request started by a downstream
                // observer keeps the callback it installs.
                MerchantPermission.setResultCallback(null);
                if (guideIfDenied) {
                    PermissionManager permissionManager = PermissionManager.INSTANCE;
                    // Both guide actions emit false; the first one also opens this app's settings
                    // page after completing the stream.
                    permissionManager.openGuideDialog(activity, guideTip, () -> {
                        emitter.onNext(false);
                        emitter.onComplete();
                        IntentUtils.openAppDetailSettings(activity);
                        return null;
                    }, () -> {
                        emitter.onNext(false);
                        emitter.onComplete();
                        return null;
                    });
                } else {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
                // The denial is tracked right after the dialog is shown, without waiting for the
                // user's choice.
                MerchantTrackHelper.trackBizError("permission", "no_permission", "", Arrays.toString(deniedPermissions));
            }

            @Override
            public void onPermissionGranted() {
                MerchantPermission.setResultCallback(null);
                emitter.onNext(true);
                emitter.onComplete();
            }
        };
        PermissionHelper.requestPermissions(activity, resultCallback, permissions);
    }

    // Passes whatever callback is stored now, which is null if no request is pending.
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(activity, resultCallback, requestCode, permissions, grantResults);
    }

    public static Observable<Boolean> requestCameraPermission(Activity activity) {
        // The camera tip is formatted with the app name, and a denial shows the guide dialog.
        return requestPermissionsWithGuide(activity, BrandNameUtil.getStringWithAppName(activity, R.string.merchant_permission_camera_tip), false, "android.permission.CAMERA");
    }

    public static Observable<Boolean> requestPermissionsWithSettings(Activity activity) {
        // Requests requiredPermissions, using the settings text as the guide tip.
        return requestPermissionsWithGuide(activity, activity.getString(R.string.merchant_permission_go_setting_desc), false, requiredPermissions);
    }

    public static Observable<Boolean> createPermissionObservable(final Activity activity, final String guideTip, final boolean guideIfDenied, boolean flag, final String... permissions) {
        // Nothing is requested until subscription, and each subscriber triggers its own request;
        // an exception thrown by requestPermissions reaches the subscriber as onError.
        return Observable.create(emitter -> requestPermissions(activity, permissions, guideIfDenied, guideTip, emitter));
    }

    public static Observable<Boolean> requestPermissionsWithGuide(Activity activity, String guideTip, boolean flag, String... permissions) {
        return createPermissionObservable(activity, guideTip, true, flag, permissions);
    }

    public static Observable<Boolean> requestPermissionsNoGuide(Activity activity, String... permissions) {
        // A denial emits false straight away, with no guide dialog.
        return createPermissionObservable(activity, null, false, true, permissions);
    }

    // Base callback that declines to show an explanation and ignores both results;
    // requestPermissions subclasses it anonymously through the private constructor.
    public static class ResultCallback implements PermissionCallback {
        private ResultCallback() {
        }

        public ResultCallback(PermissionUtils marker) {
            this();
        }

        @Override
        public boolean onShowPermissionExplanation(PermissionRequest request) {
            return false;
        }

        @Override
        public void onPermissionGranted() {
        }

        @Override
        public void onPermissionDenied(String[] permissions) {
        }
    }
}
