package com.didi.global.globalone.sheet;

import android.graphics.Rect;

/**
 * App-wide overrides for GOSheet. Sizes are in sp or dp; a value of 0 or a null Rect keeps the
 * sheet's own value. Each Rect is read as four per-side margins.
 */
public class GOSheetUIConfig {

    public float titleTextSize;
    public float subtitleTextSize;
    public Rect borderMargin;
    public int borderRadius;
    public int intervalWidth;
    public int buttonTopMargin;
    public Rect horizontalButtonMargin;
    public Rect verticalButtonMargin;

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public float getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public Rect getBorderMargin() {
        return borderMargin;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public int getIntervalWidth() {
        return intervalWidth;
    }

    public int getButtonTopMargin() {
        return buttonTopMargin;
    }

    public Rect getHorizontalButtonMargin() {
        return horizontalButtonMargin;
    }

    public Rect getVerticalButtonMargin() {
        return verticalButtonMargin;
    }
}
