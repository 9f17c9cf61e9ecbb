package com.garmetro.didi.global.merchant.common.keepalive;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.didi.longevity.Longevity;

// 保活工具类
public class KeepAliveUtils {

    public static final String TAG = "KeepAliveUtilsTAG";

    /**
     * Return true if the app is exempted from battery optimizations.
     * @param context Context.
     * @return 是否忽略电池优化开关。
     */
    @RequiresApi(23)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // The context argument is ignored, and Longevity answers for the app. Callers must be on
        // API 23 or higher, as annotated.
        return Longevity.Companion.isIgnoringBatteryOptimizations();
    }

    /**
     * Requests that the app be exempted from battery optimizations.
     * @param context Context.
     */
    @RequiresApi(23)
    public static void requestIgnoreBatteryOptimizations(Context context) {
        // The context is ignored here too; the request goes through Longevity.
        Longevity.Companion.requestIgnoringBatteryOptimizations();
    }
}
