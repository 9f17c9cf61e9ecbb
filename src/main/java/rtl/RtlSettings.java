package rtl;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Whether the current locale writes right to left.
 */
public final class RtlSettings {

    private RtlSettings() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
