package com.didi.soda.router;

import android.net.Uri;

public final class RouterUtils {

    private RouterUtils() {
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url);
    }
}
