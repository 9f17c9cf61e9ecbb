/*
 * Static helpers that answer questions about the running app and device, and that launch or
 * restart app screens. Most of them read the process-wide context from AppContextHolder instead of
 * a passed one. getBrand returns a fixed constant, so isBrand99, isDidiBrand and getAppName follow
 * from it together with isTestEnvironment. Device-lock detection scans the installed packages once
 * and keeps the answer in the static hasRestrictedApp cache, which isRestrictedDevice fills on its
 * first call. The launch helpers either start every declared activity on a timed schedule or
 * relaunch the launcher intent and then end the process.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import logging.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * AppUtil
 *
 */
public class AppUtils {

    /**
     * Lowercase country names, kept apart from the two-letter codes in MerchantCountryCode below.
     */
    public static final String COUNTRY_BRAZIL = "brazil";
    public static final String COUNTRY_MEXICO = "mexico";

    // 设备锁应用检测结果的缓存
    public static Boolean hasRestrictedApp;

    /**
     * Two-letter uppercase codes. isBrazil compares the locale country with COUNTRY_CODE_BR
     * ignoring case, and the Code annotation limits String parameters to these values at lint
     * time.
     */
    public static class MerchantCountryCode {
        /**
         * 哥伦比亚
         */
        public static final String COUNTRY_CODE_CO = "CO";
        /**
         * 巴西
         */
        public static final String COUNTRY_CODE_BR = "BR";
        /**
         * 哥斯达黎加
         */
        public static final String COUNTRY_CODE_CR = "CR";
        /**
         * 多米尼加
         */
        public static final String COUNTRY_CODE_DO = "DO";
        /**
         * 墨西哥
         */
        public static final String COUNTRY_CODE_MX = "MX";
        /**
         * 日本
         */
        public static final String COUNTRY_CODE_JP = "JP";

        /**
         * 国家码定义
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({COUNTRY_CODE_CO, COUNTRY_CODE_BR, COUNTRY_CODE_CR, COUNTRY_CODE_DO
                , COUNTRY_CODE_MX,COUNTRY_CODE_JP
        })
        public @interface Code { }
    }

    /**
     * 是否有电话功能
     *
     * @return true for has phone
     */
    public static boolean hasPhoneService() {
        // In a test environment the device is reported as having no phone, before any system
        // service is touched.
        if (isTestEnvironment()) {
            return false;
        }
        // Voice capability, not the presence of a SIM, decides the answer.
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.isVoiceCapable();
    }

    /**
     * check permission
     *
     * @param context context for system
     * @param permission permission string, one of Manifest.permission.*
     * @return true for granted
     */
    public static boolean checkPermission(Context context, String permission) {
        // A null context falls back to the application context, so callers without an activity can
        // still check.
        return ContextCompat.checkSelfPermission(context == null ?
                AppContextHolder.getAppContext() : context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * check permission
     *
     * @param context context for system
     * @param permissions permissions, one of Manifest.permission.*
     * @return true for granted all
     */
    public static boolean checkPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // Starts true, so an empty array counts as all granted. The loop stops at the first
        // refused permission and leaves false.
        boolean isGranted = true;
        for (String permission : permissions) {
            isGranted = checkPermission(context, permission);
            if (!isGranted) {
                break;
            }
        }
        return isGranted;
    }

    /**
     * Lists the fully qualified class names of every activity declared for this package. If the
     * lookup throws, the names gathered so far are returned, possibly none.
     */
    public static List<String> getActivityNames(@NonNull Context context) {
        List<String> activityNames = new ArrayList<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo info : packageInfo.activities) {
                activityNames.add(info.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityNames;
    }

    /**
     * Numeric app codes held as strings; getAppName picks one of them from the brand and the
     * environment.
     */
    public static class MerchantAppName {

        /**
         * DiDi Android Phone App
         */
        public static final String APP_DIDI_ANDROID_PONE = "200";

        /**
         * DiDi Android Pad App
         */
        public static final String APP_DIDI_ANDROID_PAD = "202";

        /**
         * 99 Android Phone App
         */
        public static final String APP_99_ANDROID_PHONE = "100";

        /**
         * App是哪款应用
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({APP_DIDI_ANDROID_PONE, APP_DIDI_ANDROID_PAD, APP_99_ANDROID_PHONE})
        public @interface AppName { }

    }

    public static class MerchantBrand {

        public static final String BRAND_99 = "99";

        public static final String BRAND_DIDI = "DiDi";

        /**
         * App是哪个品牌
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({BRAND_99, BRAND_DIDI})
        public @interface Brand { }
    }

    /**
     * 当前App品牌
     *
     * @return
     */
    public static String getBrand() {
        // Fixed brand; every brand check below compares against this value.
        return MerchantBrand.BRAND_DIDI;
    }

    /**
     * Returns the package name held by the base configuration service, not a value computed here.
     */
    public static String getConfigValue() {
        return BaseConfigService.getInstance().getPackageName();
    }

    /**
     * 获取AppName
     *
     * @return
     */
    public static String getAppName() {
        // With getBrand fixed to BRAND_DIDI, the first branch fails and the second holds.
        // isTestEnvironment returns false, which gives APP_DIDI_ANDROID_PONE, that is "200". An
        // empty string comes back only for a brand that matches neither constant.
        if (isBrand99()) {
            return MerchantAppName.APP_99_ANDROID_PHONE;
        } else if (isDidiBrand()) {
            return isTestEnvironment() ?
                    MerchantAppName.APP_DIDI_ANDROID_PAD : MerchantAppName.APP_DIDI_ANDROID_PONE;
        }
        return "";
    }

    /**
     * 直接获取当前启动的Intent
     * @param context
     * @return
     */
    public static Intent getLaunchIntent(Context context) {
        // May return null when the package has no launcher entry; restartApp checks for this.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * 判断是否有读写SD卡权限
     * @param context
     * @return
     */
    public static boolean hasStoragePermission(Context context) {
        // True only when both read and write external storage are granted.
        return AppUtils.checkPermissions(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    /**
     * 是否支持
     *
     * @return true : 支持 false : 不支持
     */
    public static boolean isSupported() {
        return true;
    }


    /**
     * 是否是99品牌应用
     *
     * @return
     */
    /**
     * True on a tablet: the smallest screen side is at least 600dp.
     */
    public static boolean isPad() {
        Context context = AppContextHolder.getAppContext();
        // A null app context counts as not a tablet. The smallest width is compared with 600, so
        // the result does not change with rotation.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * On a tablet the web pages show their common title bar only on the help home page.
     */
    public static boolean isHomeOnlyTitleBar() {
        return isPad();
    }

    public static boolean shouldShowTitleBar() {
        // The inverse of isHomeOnlyTitleBar: true on phones, false on tablets.
        return !isHomeOnlyTitleBar();
    }

    /**
     * A tablet handed out locked down: one of the device-lock apps is installed.
     */
    public static boolean isCustomizedPad(Context context) {
        // isPad is checked first, so the package scan runs only on tablets.
        return isPad() && hasBlacklistedApp(context);
    }

    public static boolean isBrazil() {
        Context context = AppContextHolder.getAppContext();
        // Only the first locale of the configuration is consulted, and a null app context gives
        // false.
        return context != null && MerchantCountryCode.COUNTRY_CODE_BR.equalsIgnoreCase(
                context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static boolean isBrand99() {
        return AppUtils.getBrand().equals(MerchantBrand.BRAND_99);
    }

    /**
     * 是否是滴滴品牌应用
     *
     * @return
     */
    public static boolean isDidiBrand() {
        return AppUtils.getBrand().equals(MerchantBrand.BRAND_DIDI);
    }

    /**
     * 是否存在设备锁
     *
     * @param context
     * @return
     */
    public static boolean hasBlacklistedApp(Context context) {
        // Any failure while listing installed packages is ignored and treated like an empty list,
        // which gives false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = null;
        try {
            packages = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
            // do nothing
        }
        if (packages == null || packages.isEmpty()) {
            return false;
        }
        for (PackageInfo info : packages) {
            // Package names are lowercased before they are compared with three fixed names, so
            // differences in case do not matter.
            if (info.packageName.toLowerCase().equals("com.nix")
                    || info.packageName.toLowerCase().equals("com.gears42.surelock")
                    || info.packageName.toLowerCase().equals("com.gears42.enterpriseagent.lenovo")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前设备是否使用了设备锁
     *
     * @param context
     * @return
     */
    public static boolean isRestrictedDevice(Context context) {
        // The package scan runs once per process; later calls reuse the cached Boolean even if the
        // installed packages change.
        if (hasRestrictedApp == null) {
            hasRestrictedApp = hasBlacklistedApp(context);
        }
        // The cached scan result counts only together with the test-environment flag.
        return isTestEnvironment() && hasRestrictedApp;
    }

    /**
     * 判断是否是测试环境
     *
     * @return
     */
    public static boolean isTestEnvironment() {
        return false;
    }

        /**
     * Whether the app goes on when the launch permissions are refused; the remote toggle decides,
     * and it allows by default.
     */
    public static boolean isPermissionDenialAllowed() {
        return Apollo.getToggle("B_Android_permission_denial_allowed", true).allow();
    }

    /**
     * The launch is normal when the Application was created before this activity, so the app
     * context is already set.
     */
    public static boolean checkLaunchState(Context context) {
        return context != null && AppContextHolder.getAppContext() != null;
    }

/**
     * 判断一个服务是否正在运行
     *
     * @param context
     *            上下文
     * @param className
     *            类名 （包名+类名） 如：java.lang.Class<?>
     * @return true(运行) false(没有程序)
     */
    public static boolean isServiceRunning(Context context, String className) {
        // The flag stays false unless a service of this app with the given class name is found.
        boolean flag = false;

        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);// Activity控制类

            List<ActivityManager.RunningServiceInfo> serviceList = manager
                    .getRunningServices(Integer.MAX_VALUE);
            // Despite the variable name, this holds the app's uid. Services are matched by uid, so
            // same-named services of other apps are ignored.
            int currentPid = Process.myUid();// 获取当前应用的uid

            for (ActivityManager.RunningServiceInfo PID : serviceList) { // 遍历正在运行的服务
                if (PID.uid == currentPid) {
                    // className must be the fully qualified name, since it is compared with
                    // equals.
                    if (PID.service.getClassName().equals(className)) {
                        flag = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing system service, yields false.
            e.printStackTrace();
            return false;
        }

        return flag;
    }


    /**
     * 判断一个服务是否正在运行
     *
     * @param className
     *            类名 （包名+类名） 如：java.lang.Class<?>
     * @return true(运行) false(没有程序)
     */
    public static boolean isServiceRunningInApp(String className) {
        // Uses the application context, so it can be called without an activity.
        return isServiceRunning(AppContextHolder.getAppContext(), className);
    }

    /**
     * 杀掉当前进程
     */
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    /**
     * 根据类名启动Activity
     *
     * @param className activity名
     * @param context   Activity Context
     */
    public static void startActivityByName(String className, Context context) {
        // Only ClassNotFoundException is caught; a failure from startActivity itself reaches the
        // caller.
        Logger2.log("startAllActivity ", "before exec activity : " + className);
        try {
            Class mClass = Class.forName(className);
            Intent intent = new Intent(context,
                    mClass);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新启动当前App
     * @param context
     */
    public static void restartApp(Context context) {
        if (context == null) {
            return;
        }
        // A null context or a missing launcher intent ends the call without restarting or killing
        // anything.
        final Intent intent = getLaunchIntent(context);
        if (intent == null) {
            return;
        }
        // Clearing the task and starting a new one makes the launcher activity the root of a fresh
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is started before the process is killed, because killing first would leave
        // nothing to start it.
        context.startActivity(intent);
        killCurrentProcess();
    }

    @UiThread
    public static void startAllActivities(final Context context) {
        List<String> activityName = AppUtils.getActivityNames(context);
        // The Handler binds to the calling thread's looper, which is why the method must run on
        // the UI thread.
        Handler handler = new Handler();
        int count = activityName.size();
        for (int i = 0; i < count; i++) {
            final String className = activityName.get(i);
            if (className.startsWith("")) {
                // Launches are spaced by their index in seconds: the first at once, the second
                // after 1000 ms, the third after 2000 ms.
                handler.postDelayed(() -> AppUtils.startActivityByName(className, context), i * 1000);
            }
        }
        // Logged right after scheduling, before the delayed launches have run.
        Logger2.log("startAllActivity", "startAllActivities done");
    }

}
