package com.didi.beatles.im.access.style.custom;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.utils.IMBusinessConfig;

/**
 * The custom resources of the chat pages: those the host app's IMContext gives.
 */
public final class IMCustomResHelper {

    private IMCustomResHelper() {
    }

    public static IMCustomResBuilder get(IMBusinessConfig config) {
        return IMContextInfoHelper.getIMContext() != null ? IMContextInfoHelper.getIMContext().getCustomResBuilder() : null;
    }
}
