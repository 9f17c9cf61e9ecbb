package com.didi.beatles.im.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while a chat's session loads.
 */
public class IMLoadingView extends ProgressBar {

    public IMLoadingView(Context context) {
        super(context);
    }

    public IMLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        setIndeterminate(true);
    }
}
