package com.didi.unifylogin.third;

import android.content.Context;

/**
 * The sign-in ways of the login pages, set up with the app's context before a flow starts.
 */
public class LoginTypeManager {
    public static final LoginTypeManager INSTANCE = new LoginTypeManager();

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
