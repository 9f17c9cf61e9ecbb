package util;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.didi.rfusion.utils.StatusBarUtils;

/**
 * Sets up an activity's status bar: its color, then whether its icons are drawn dark for a light bar.
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void setupActivity(Activity activity, boolean lightStatusBar, @ColorInt int statusBarColor) {
        StatusBarUtils.setStatusBarColor(activity, statusBarColor);
        StatusBarUtils.setLightStatusBar(activity.getWindow(), lightStatusBar);
    }
}
