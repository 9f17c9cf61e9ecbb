package com.didi.rfusion.config;

import android.app.Activity;

import com.didi.rfusion.R;

/**
 * Lays the rfusion theme attributes over each activity's own theme.
 */
public final class RFTheme {

    private static final RFTheme INSTANCE = new RFTheme();

    private RFTheme() {
    }

    public static RFTheme getInstance() {
        return INSTANCE;
    }

    public void applyTheme(Activity activity) {
        activity.getTheme().applyStyle(R.style.rf_theme, false);
    }
}
