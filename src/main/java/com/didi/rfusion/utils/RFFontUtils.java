package com.didi.rfusion.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.didi.rfusion.R;

/**
 * Font flavors: 0 keeps the system default, 1 bold, 2 medium, 3 regular.
 */
public final class RFFontUtils {

    public static final int FLAVOR_DEFAULT = 0;
    public static final int FLAVOR_BOLD = 1;
    public static final int FLAVOR_MEDIUM = 2;
    public static final int FLAVOR_REGULAR = 3;

    private RFFontUtils() {
    }

    public static Typeface getTypeface(Context context, int fontFlavor) {
        int fontRes;
        switch (fontFlavor) {
            case FLAVOR_BOLD:
                fontRes = R.font.didi_sans_pro_bold;
                break;
            case FLAVOR_MEDIUM:
                fontRes = R.font.didi_sans_pro_medium;
                break;
            case FLAVOR_REGULAR:
                fontRes = R.font.didi_sans_pro_regular;
                break;
            default:
                return Typeface.DEFAULT;
        }
        Typeface typeface = ResourceUtils.getFont(context, fontRes);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    public static Typeface getFont(Context context, int fontFlavor) {
        return getTypeface(context, fontFlavor);
    }

    public static Typeface getIconTypeface(Context context) {
        return ResourceUtils.getFont(context, R.font.rf_iconfont);
    }

    public static void applyFontFlavor(TextView textView, int fontFlavor) {
        textView.setTypeface(getTypeface(textView.getContext(), fontFlavor));
    }
}
