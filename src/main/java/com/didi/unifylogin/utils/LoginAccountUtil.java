package com.didi.unifylogin.utils;

import android.content.Context;

/**
 * Keeps the ticket of an account whose cell change waits on a real-name check, so the change can
 * go on with it once the check is done.
 */
public class LoginAccountUtil {
    private static final String PREFS = "login_unify_account";
    private static final String KEY_TICKET = "pending_ticket";

    public static void saveAccount(Context context, String ticket) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TICKET, ticket).apply();
    }
}
