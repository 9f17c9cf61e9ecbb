package com.didi.unifylogin.view;

/**
 * The captcha the passport server may ask for before a sign-in: whether the last one shown was
 * passed, so the sign-in that asked for it can be sent again.
 */
public class CaptchaFragment {
    public static boolean verified;
}
