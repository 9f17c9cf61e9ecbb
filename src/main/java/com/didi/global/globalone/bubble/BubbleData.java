package com.didi.global.globalone.bubble;

import android.view.View;

/**
 * 气泡数据: content and placement, second line style, background colour string, close button
 * (1 shown) and its listener, left icon url.
 */
public class BubbleData {

    public static class Content {
        public String text;
        public int offsetX;
        public int offsetY;
        public int cornerRadius;
    }

    public Content content;
    public BubbleTextStyle textStyle;
    public String backgroundColor;
    public int closeVisibility;
    public View.OnClickListener closeListener;
    public String iconUrl;
}
