/*
 * Static pass-through helpers over the Glide image-loading singleton. Each method forwards to
 * exactly one Glide static call and returns its result unchanged, except the with-style methods,
 * which downcast the returned request manager to MerchantRequestManager. The test-only methods
 * control the global instance (hardware bitmaps, init, legacy init, tear down), while getGlide and
 * the two cache-dir methods read from it. No state is held here; all state lives in Glide's own
 * singleton.
 */
package com.garmetro.didi.global.merchant.common.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Glide图片加载工具类
 * 
 * 提供Glide框架的静态工具方法。
 */
public final class GlideUtils {

    /**
     * 启用Hardware Bitmaps，仅供测试使用
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableBitmaps() {
        com.bumptech.glide.Glide.enableHardwareBitmaps();
    }

    /**
     * 获取Glide单例实例
     *
     * @param context 应用程序或Activity上下文
     * @return Glide单例实例
     */
    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        // Glide.get builds the singleton on first use, so the first caller pays the setup cost and
        // later calls get the same object back.
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * 获取Glide默认的磁盘缓存目录
     *
     * @param context 用于访问应用程序缓存目录的上下文
     * @return 缓存目录
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Nullable because Glide yields null when the app cache directory cannot be resolved, so
        // callers must check before writing to it.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /**
     * 获取Glide指定名称的磁盘缓存目录
     *
     * @param context 用于访问应用程序缓存目录的上下文
     * @param cacheName 缓存子目录名称
     * @return 缓存目录
     */
    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same lookup as getPhotoCacheDir, but resolved under the given subdirectory name inside
        // the app cache directory.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * 使用给定的GlideBuilder初始化全局Glide，仅供测试使用
     *
     * @param context 用于初始化Glide的上下文
     * @param builder 用于设置Glide选项的GlideBuilder
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Replaces the global singleton with one built from builder, so later getGlide and with
        // calls see these options.
        com.bumptech.glide.Glide.init(context, builder);
    }

    /**
     * 使用给定的Glide实例初始化单例，仅供测试使用
     *
     * @param glide 用于初始化单例的Glide实例
     * 
     * @deprecated 使用Glide#init(Context, GlideBuilder)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideLegacy(com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }

    /**
     * 销毁全局Glide，仅供测试使用
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Drops the global singleton so the next get or init creates a fresh one, which keeps
        // tests from sharing Glide state.
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * 返回绑定到给定Activity的请求管理器
     *
     * @param activity 请求管理器所绑定的Activity
     * @return 给定Activity的请求管理器
     */
    @NonNull
    public static MerchantRequestManager withActivity(@NonNull Activity activity) {
        // Glide.with ties the returned manager to this Activity's lifecycle, so its requests pause
        // and clear as the Activity stops and is destroyed; the cast hands callers the merchant
        // type directly.
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * 返回绑定到给定android.app.Fragment的请求管理器
     *
     * @param fragment 请求管理器所绑定的Fragment
     * @return 给定Fragment的请求管理器
     */
    @Deprecated
    @NonNull
    public static MerchantRequestManager withFragment(@NonNull android.app.Fragment fragment) {
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * 返回绑定到给定上下文的请求管理器
     *
     * @param context 用于获取请求管理器的上下文
     * @return 给定上下文的请求管理器
     */
    @NonNull
    public static MerchantRequestManager withContext(@NonNull Context context) {
        // For an Application context Glide returns an application-wide manager that lives as long
        // as the process, while an Activity context is routed as in withActivity.
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(context);
    }

    /**
     * 返回绑定到给定View的请求管理器
     *
     * @param view 用于查找所在页面的View
     * @return 给定View的请求管理器
     */
    @NonNull
    public static MerchantRequestManager withView(@NonNull View view) {
        // Glide walks up from the view to its enclosing Fragment or Activity and returns that
        // owner's manager, so requests follow that page's lifecycle.
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(view);
    }

    /**
     * 返回绑定到给定支持库Fragment的请求管理器
     *
     * @param fragment 请求管理器所绑定的支持库Fragment
     * @return 给定Fragment的请求管理器
     */
    @NonNull
    public static MerchantRequestManager withSupportFragment(@NonNull Fragment fragment) {
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * 返回绑定到给定FragmentActivity的请求管理器
     *
     * @param activity 请求管理器所绑定的FragmentActivity
     * @return 给定FragmentActivity的请求管理器
     */
    @NonNull
    public static MerchantRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        // Same as withActivity, but Glide uses the FragmentActivity's support fragment manager to
        // attach the lifecycle hook.
        return (MerchantRequestManager) com.bumptech.glide.Glide.with(activity);
    }
}
