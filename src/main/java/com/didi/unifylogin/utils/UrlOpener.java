package com.didi.unifylogin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    /**
     * Opens a url that the login flow hands to the native side.
     */
    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
