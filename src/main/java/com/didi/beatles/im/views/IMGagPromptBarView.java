package com.didi.beatles.im.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.beatles.im.api.entity.IMSessionExtendInfo;

/**
 * The bar over the input that says why the user may not write in this chat now.
 */
public class IMGagPromptBarView extends AppCompatTextView {

    public IMGagPromptBarView(Context context) {
        super(context);
    }

    public IMGagPromptBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(IMSessionExtendInfo.ControlStatus controlStatus, int productId, long sessionId) {
        setText(controlStatus != null ? controlStatus.tips : null);
    }
}
