// Stand-in for the IM SDK's layer that drops "egg" pictures over the chat when a keyword is sent.
package com.didi.beatles.im.views.eggs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.beatles.im.api.entity.IMConfig;
import com.didi.beatles.im.utils.IMLog;

public class IMEggsLayout extends FrameLayout {
    public IMEggsLayout(Context context) {
        super(context);
    }

    public IMEggsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayEggs(IMConfig.EggsInfo info) {
        IMLog.d("[IMEggsLayout] eggs " + (info != null ? info.keyword : null));
    }
}
