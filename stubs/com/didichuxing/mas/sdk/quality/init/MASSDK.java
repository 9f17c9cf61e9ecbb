// Stand-in for the app-quality (crash and performance) SDK: a host; launch only marks it started, reports go to logcat.
package com.didichuxing.mas.sdk.quality.init;

import android.app.Application;
import android.util.Log;

import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel;

import java.util.Map;

public class MASSDK {

    private static final String TAG = "MASSDK";

    private static String omegaSdkVersion;

    private static volatile boolean launched;

    public static void setOmegaSDKVersion(String version) {
        omegaSdkVersion = version;
    }

    public static void launch(Application application) {
        launched = true;
    }

    public static void trackHttpTransactionEvent(Map<String, Object> transaction) {
        Log.d(TAG, "http " + transaction);
    }

    public static void reportCustomException(String name, String desc, CustomExceptionLevel level, Throwable error,
                                             Map<String, Object> extra) {
        Log.e(TAG, level + " " + name + " " + desc + " " + extra, error);
    }
}
