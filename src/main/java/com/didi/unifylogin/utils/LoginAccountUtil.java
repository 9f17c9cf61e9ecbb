package com.didi.unifylogin.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * Keeps the ticket of an account whose cell change waits on a real-name check, so the change can
 * go on with it once the check is done.
 */
public class LoginAccountUtil {
    private static final String PREFS = "login_unify_account";
    private static final String KEY_TICKET = "pending_ticket";

    private static boolean refresh;

    /** Opens the identity check's web page for this account; the page that opened it refreshes on its return. */
    public static void openCertification(Activity activity, String url, String token, String language, String cell) {
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("lang", language)
                .appendQueryParameter("cell", cell)
                .build();
        refresh = true;
        UrlOpener.open(activity, uri.toString());
    }

    /** Whether the identity check was opened since the last call. */
    public static boolean shouldRefresh() {
        boolean was = refresh;
        refresh = false;
        return was;
    }

    public static void saveAccount(Context context, String ticket) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TICKET, ticket).apply();
    }
}
