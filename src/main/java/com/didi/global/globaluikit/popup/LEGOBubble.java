package com.didi.global.globaluikit.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;

import app.util3.DensityUtils;
import config.BubbleConfig;

/**
 * A stand-alone LEGO bubble, filled from a BubbleConfig or from a title and content.
 */
public class LEGOBubble extends LEGOBubbleLayout {

    public LEGOBubble(Context context) {
        super(context);
    }

    /** Shows nothing new unless the config's record carries a label, as LEGOPopup.applyConfig. */
    public void bind(BubbleConfig config) {
        if (config == null || config.record == null || TextUtils.isEmpty(config.record.label)) {
            return;
        }
        if (config.bubbleStyle != null) {
            setTitle(config.bubbleStyle.text, config.bubbleStyle.style);
        }
        if (!TextUtils.isEmpty(config.backgroundColor)) {
            setBubbleBackgroundColor(DensityUtils.parseColor(config.backgroundColor));
        }
        setText(config.record.label);
        setTextAttributes(config.record.count, config.record.width, config.record.height);
        setCloseBtnVisible(config.closeBtnType == 1);
        setLeftDrawable(config.leftDrawable);
    }

    /**
     * A tap hides the bubble; unless onlyDisappear, the listener then hears it too.
     */
    public void bindContent(String title, @ColorInt int titleColor, String content, @ColorInt int contentColor,
                            final boolean onlyDisappear, final BubbleListener listener) {
        setTitle(title, 0);
        titleText.setTextColor(titleColor);
        setText(content);
        centerText.setTextColor(contentColor);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (!onlyDisappear && listener != null) {
                    listener.onBubbleEvent(LEGOBubble.this);
                }
            }
        });
    }
}
