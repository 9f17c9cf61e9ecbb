package com.didi.beatles.im.views.buttonView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The input bar's switch between keyboard and voice input.
 */
public class IMSwitchView extends AppCompatImageView {

    public IMSwitchView(Context context) {
        super(context);
    }

    public IMSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
