package com.didi.unifylogin.flutter;

/**
 * Holds the outcome of the login flows run on the native screens for the Flutter login page:
 * the delete result is an empty string on success, else the server's error.
 */
public class LoginLogicManager {
    private static final LoginLogicManager INSTANCE = new LoginLogicManager();

    private volatile String deleteResult;

    public static LoginLogicManager getInstance() {
        return INSTANCE;
    }

    public void notifyDeleteResult(String result) {
        deleteResult = result;
    }

    public String getDeleteResult() {
        return deleteResult;
    }
}
