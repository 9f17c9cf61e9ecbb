package com.didi.beatles.im.views.bottombar.contain;

import android.content.Context;
import android.view.View;

/**
 * A panel that opens under the chat page's input bar (emojis, more actions).
 */
abstract class IMBaseBtmContain {
    protected final View rootView;
    protected final Context context;

    IMBaseBtmContain(View view) {
        this.rootView = view;
        this.context = view.getContext();
    }

    /** The panel is closed for good: it drops what it holds. */
    public abstract void release();
}
