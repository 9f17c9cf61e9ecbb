package com.didi.beatles.im.access.style.custom;

import android.view.View;

/**
 * A business's own title view of the chat page.
 */
public abstract class IMTitleCusView {
    public abstract View onCreateView(IMCustomContext context);
}
