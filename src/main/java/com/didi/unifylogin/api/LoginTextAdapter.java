package com.didi.unifylogin.api;

import android.content.Context;

/**
 * Texts of the login pages that the host app may word its own way. The plain adapter has none: a
 * page without a text from it goes on without showing one.
 */
public class LoginTextAdapter {

    /** The warning shown before the password is changed, or null to change it at once. */
    public DialogText getResPwdWarnDialog(Context context) {
        return null;
    }

    public static class DialogText {
        public String title;
        public String msg;
        public String positiveBtnTxt;
        public String negativeBtnTxt;
    }
}
