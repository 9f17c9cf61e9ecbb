// Stand-in for the IM SDK's round-cornered picture view: pictures are clipped to a round outline.
package com.didi.beatles.im.views.imageView;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class IMRoundedImageView extends AppCompatImageView {

    public IMRoundedImageView(Context context) {
        this(context, null);
    }

    public IMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
