package com.didi.beatles.im.access.style.custom;

import com.didi.beatles.im.access.utils.IMBusinessConfig;

/**
 * The custom views of a business's chat pages. The businesses of this app register none, so the
 * pages keep their own title and bottom bar.
 */
public final class IMCustomViewHelper {

    private IMCustomViewHelper() {
    }

    public static IMTitleCusView createIMTitleCusView(IMBusinessConfig config, IMCustomContext context) {
        return null;
    }

    public static BottomCusView createIMMessagePageBottomCusView(IMBusinessConfig config, IMCustomContext context) {
        return null;
    }

    /** A business's own bottom bar, named by its class. */
    public static class BottomCusView {
        public final String className;

        public BottomCusView(String className) {
            this.className = className;
        }
    }
}
