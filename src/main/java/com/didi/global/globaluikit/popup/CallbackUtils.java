/*
 * Copies the bubble settings out of a BubbleConfig and pairs them with a close-button listener,
 * ready for LEGOPopup.applyConfig to read.
 */
package com.didi.global.globaluikit.popup;

import android.view.View;

import config.BubbleConfig;

import config.BubbleStyle;

import record.RecordData;

public class CallbackUtils {
    public RecordData record;
    public String leftDrawable;
    public String title;
    /**
     * LEGOPopup.applyConfig shows the close button only when this is 1, and hides it for any other
     * value.
     */
    public int closeBtnType;
    public String backgroundColor;
    public BubbleStyle bubbleStyle;
    public View.OnClickListener closeClickListener;

    /**
     * Copies field by field with no null check, so a null config throws NullPointerException.
     */
    public CallbackUtils(BubbleConfig config, View.OnClickListener closeClickListener) {
        this.record = config.record;
        this.title = config.title;
        this.closeBtnType = config.closeBtnType;
        this.backgroundColor = config.backgroundColor;
        this.leftDrawable = config.leftDrawable;
        this.bubbleStyle = config.bubbleStyle;
        this.closeClickListener = closeClickListener;
    }
}
