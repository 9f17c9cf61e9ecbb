package com.didi.beatles.im.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the links that IM cards and bars carry.
 */
public class IMCommonUtil {

    /**
     * Opens the uri with whatever activity handles it; an empty uri or one nothing handles is
     * logged and dropped.
     */
    public static void startUriActivity(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            IMLog.d("[startUriActivity] empty uri");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            IMLog.d("[startUriActivity] no activity for " + uri);
        }
    }

    /**
     * Opens the uri; the links of this app's chats carry everything in the uri, so the extra is
     * not needed.
     */
    public static void startUriActivity(Context context, String uri, Object extra) {
        startUriActivity(context, uri);
    }

    /**
     * Opens a card's link; the card's extend info goes along in the link itself.
     */
    public static void startNewUriActivity(Context context, String uri, Object extend) {
        startUriActivity(context, uri);
    }
}
