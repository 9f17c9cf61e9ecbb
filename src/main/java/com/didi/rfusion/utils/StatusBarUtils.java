/*
 * Reads and changes a window's status bar: its height, color, transparency, light-icon mode and
 * immersive mode. The height is read once by reflection on the framework's internal dimension
 * resource, cached in the static statusBarHeight, and replaced by a dp default when that fails.
 * The color and transparency setters replace the decor view's whole system UI visibility with
 * TRANSPARENT_STATUS_FLAGS. setLightStatusBar instead rebuilds the visibility from layout flags
 * already present, using buildSystemUiFlags and addFlagIfSet. The query helpers test window and
 * visibility bits and require every bit of a mask to be set.
 */
package com.didi.rfusion.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import density.DensityUtil;

import java.lang.reflect.Field;

public class StatusBarUtils {

    public static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 25;
    /**
     * -1 means the height has not been loaded yet. The field is public and static, so all callers
     * share it and outside code can overwrite it.
     */
    public static int statusBarHeight = -1;
    public static final int TRANSPARENT_STATUS_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_FULLSCREEN;


    /**
     * Starts from the given flags and ORs in each of six layout and fullscreen bits that the decor
     * view has at the moment. No other current bit is carried over, including a light status bar.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int buildSystemUiFlags(Window window, int flags) {
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return flags;
    }

    /**
     * Loads lazily: the first call fetches and caches the height, and later calls return the
     * cached value even when a different context is passed.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            loadStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setImmersiveMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * Reads the system status bar height through reflection, falling back to 25dp.
     */
    public static void loadStatusBarHeight(Context context) {
        Class<?> dimenClass = null;
        Object dimenInstance = null;
        Field field = null;
        int resourceId = 0;
        try {
            // Any failure here leaves field or dimenInstance null, so the second block is skipped and the dp
            // default applies.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (field != null && dimenInstance != null) {
                // The field holds a resource id. Reading it with toString and parseInt turns the
                // boxed value into an int that can be passed to this context's Resources.
                resourceId = Integer.parseInt(field.get(dimenInstance).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // This branch runs when reflection failed and left the -1 sentinel, and also when the
        // resource resolved to 0 px.
        if (statusBarHeight <= 0) {
            statusBarHeight = DensityUtil.dp2px(context, DEFAULT_STATUS_BAR_HEIGHT_DP);
        }
    }

    /**
     * Every bit of flag must be set: with TRANSPARENT_STATUS_FLAGS, a view that has only
     * LAYOUT_STABLE returns false.
     */
    public static boolean hasSystemUiFlag(Activity activity, int flag) {
        int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
        return ((vis & flag) == flag);
    }

    /**
     * Returns true when the window has FLAG_TRANSLUCENT_STATUS or the decor view has
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; the translucent check runs first.
     */
    public static boolean isFullScreen(Activity activity) {
        if (isTranslucentStatus(activity)) {
            return true;
        }

        boolean isFullScreen = hasSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return isFullScreen;
    }

    public static boolean isTranslucentStatus(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }


    /**
     * ORs flag into flags only when the decor view's current visibility contains all of flag's
     * bits; otherwise flags comes back unchanged.
     */
    public static int addFlagIfSet(Window window, int flags, int flag) {
        int vis = window.getDecorView().getSystemUiVisibility();
        if ((vis & flag) == flag) {
            flags |= flag;
        }
        return flags;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        // Resolves the resource id through the activity's Resources and sets the color on the
        // window directly, without the flag changes that setStatusBarColor(Window, int) makes.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static boolean enableLightStatusBar(Activity activity) {
        // A null activity returns false instead of throwing.
        if (activity != null) {
            return setLightStatusBar(activity.getWindow(), true);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setLightStatusBar(Window window, boolean enableDark) {
        View decorView = window.getDecorView();
        int flags = buildSystemUiFlags(window, enableDark
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decorView.setSystemUiVisibility(flags);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity.getWindow());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        setStatusBarColor(activity.getWindow(), color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTransparentStatusBar(Window window) {
        // Content is laid out behind a 25% black status bar.
        setStatusBarColor(window, 0x40000000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        // The order matters. Window.setStatusBarColor only takes effect when the translucent flag
        // is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The visibility call lets
        // content lay out under the bar and replaces any earlier flags, such as a light status
        // bar.
        window.getDecorView().setSystemUiVisibility(TRANSPARENT_STATUS_FLAGS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
