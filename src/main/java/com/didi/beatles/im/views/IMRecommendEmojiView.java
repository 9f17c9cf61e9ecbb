package com.didi.beatles.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of emojis recommended for what is being typed.
 */
public class IMRecommendEmojiView extends LinearLayout {

    public IMRecommendEmojiView(Context context) {
        super(context);
    }

    public IMRecommendEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
