package com.didi.global.globalone.bubble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * A text bubble of one or two lines that tells its listener when it is tapped.
 */
public class GOBubble extends GOBubble2 {

    public GOBubble(Context context) {
        super(context);
    }

    public void setModel(BubbleModel model) {
        setText(model.text, model.textColor, model.text2, model.textColor2, model.twoLineNeedAutoHide, model.listener);
    }

    public void setText(String text, @ColorInt int textColor, String text2, int textColor2, boolean twoLineNeedAutoHide,
                        final BubbleListener listener) {
        setText(text);
        centerText.setTextColor(textColor);
        subText.setText(text2);
        subText.setTextColor(textColor2);
        subText.setVisibility(twoLineNeedAutoHide && TextUtils.isEmpty(text2) ? GONE : VISIBLE);
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBubbleEvent(GOBubble.this);
            }
        });
    }
}
