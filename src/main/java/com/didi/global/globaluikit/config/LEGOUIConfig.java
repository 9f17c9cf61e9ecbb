package com.didi.global.globaluikit.config;

import android.graphics.Rect;

/**
 * App-wide overrides for LEGODrawer. Text sizes are in sp, the margin Rect in dp per side; 0 or a
 * null Rect keeps the drawer's own value.
 */
public class LEGOUIConfig {

    public float titleTextSize;
    public float subTitleTextSize;
    public Rect borderMargin;
    public float borderRadius;
    public float intervalWidth;
    public float verticalButtonSpacing;
    public Rect horizontalButtonMargin;
    public Rect verticalButtonMargin;

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public float getSubTitleTextSize() {
        return subTitleTextSize;
    }

    public Rect getBorderMargin() {
        return borderMargin;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getIntervalWidth() {
        return intervalWidth;
    }

    public float getVerticalButtonSpacing() {
        return verticalButtonSpacing;
    }

    public Rect getHorizontalButtonMargin() {
        return horizontalButtonMargin;
    }

    public Rect getVerticalButtonMargin() {
        return verticalButtonMargin;
    }
}
