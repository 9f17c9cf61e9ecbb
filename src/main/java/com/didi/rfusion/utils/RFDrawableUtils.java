package com.didi.rfusion.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class RFDrawableUtils {

    private RFDrawableUtils() {
    }

    /**
     * Disabled wins over pressed; a null drawable leaves its state without a background.
     */
    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed, Drawable disable) {
        StateListDrawable drawable = new StateListDrawable();
        if (disable != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disable);
        }
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (normal != null) {
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }
}
