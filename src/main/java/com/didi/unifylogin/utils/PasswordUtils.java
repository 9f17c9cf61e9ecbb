package com.didi.unifylogin.utils;

import android.text.TextUtils;

/**
 * The rules a password typed on the login pages must keep: 8 to 20 characters (weak password mode
 * takes longer ones too), letters and digits only.
 */
public class PasswordUtils {
    private static final int MIN_LENGTH = 8;
    private static final int MAX_LENGTH = 20;

    public static int getMinLength() {
        return MIN_LENGTH;
    }

    public static boolean isLengthValid(String password, boolean weak) {
        if (TextUtils.isEmpty(password)) return false;
        if (weak) return password.length() >= MIN_LENGTH;
        return password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
    }

    public static boolean isCharsValid(String password) {
        return !TextUtils.isEmpty(password) && password.matches("[A-Za-z0-9]+");
    }
}
