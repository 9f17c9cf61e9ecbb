package com.didi.unifylogin.api;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;

/**
 * Settings of the login pages that the host app gives.
 */
public class ApiUtils {
    private static CharSequence lawText;
    private static int theme;
    private static LoginListeners.LoginBaseActivityDelegate activityDelegate;
    private static boolean deleteFailedTextStyle;
    private static List<String> cancelAccountWarnings;
    private static boolean passenger;
    private static boolean encryptEnabled;
    private static boolean passwordEncryptEnabled;
    private static boolean codeLogin = true;
    private static boolean hideRetrieve;
    private static boolean weakPasswordMode;
    private static final LoginTextAdapter textAdapter = new LoginTextAdapter();

    public static void setLawText(CharSequence text) {
        lawText = text;
    }

    public static CharSequence getLawText() {
        return lawText;
    }

    /** The theme of the login activities. */
    public static void setTheme(int themeResId) {
        theme = themeResId;
    }

    public static int getTheme() {
        return theme;
    }

    /** Runs in each login activity's onCreate, after the base onCreate. */
    public static void setActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        activityDelegate = delegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getActivityDelegate() {
        return activityDelegate;
    }

    public static void setDeleteFailedTextStyle(boolean textStyle) {
        deleteFailedTextStyle = textStyle;
    }

    public static boolean isDeleteFailedTextStyle() {
        return deleteFailedTextStyle;
    }

    /** Cells and codes go to the server through CellEncryptor. */
    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /** Passwords go to the server through CellEncryptor. */
    public static void setPasswordEncryptEnabled(boolean enabled) {
        passwordEncryptEnabled = enabled;
    }

    public static boolean isPasswordEncryptEnabled() {
        return passwordEncryptEnabled;
    }

    public static void setPassenger(boolean isPassenger) {
        passenger = isPassenger;
    }

    public static boolean isPassenger() {
        return passenger;
    }

    public static void setCancelAccountWarnings(List<String> warnings) {
        cancelAccountWarnings = warnings;
    }

    public static List<String> getCancelAccountWarnings() {
        return cancelAccountWarnings;
    }

    /** Whether the password page offers signing in with a code instead. */
    public static void setSupportCodeLogin(boolean support) {
        codeLogin = support;
    }

    public static boolean supportCodeLogin() {
        return codeLogin;
    }

    /** Whether the forgot-password code page leaves out the choice to retrieve the account. */
    public static void setHideRetrieve(boolean hide) {
        hideRetrieve = hide;
    }

    public static boolean isHideRetrieve() {
        return hideRetrieve;
    }

    /** Whether the pages take weak passwords: PasswordUtils then sets no upper length. */
    public static void setWeakPasswordMode(boolean weakMode) {
        weakPasswordMode = weakMode;
    }

    public static boolean isWeakPasswordMode() {
        return weakPasswordMode;
    }

    /** The texts of the pages of this flow. */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger messenger) {
        return textAdapter;
    }
}
