package com.didi.global.globalone.bubble;

import androidx.annotation.ColorInt;

/**
 * A text bubble: first and second line with their colours, whether an empty second line is
 * hidden, and who hears the bubble's taps.
 */
public class BubbleModel {
    public String text;
    @ColorInt
    public int textColor;
    public String text2;
    @ColorInt
    public int textColor2;
    public boolean twoLineNeedAutoHide;
    public BubbleListener listener;
}
