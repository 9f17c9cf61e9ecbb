// Stands in for the login SDK's configuration facade: getInstance() is its one instance, i(boolean) keeps the switch the host sets.
package com.didi.unifylogin.api;

public final class LoginSdkSettings {
    private static final LoginSdkSettings INSTANCE = new LoginSdkSettings();

    private boolean enabled;

    private LoginSdkSettings() {
    }

    public static LoginSdkSettings getInstance() {
        return INSTANCE;
    }

    public void i(boolean enabled) {
        this.enabled = enabled;
    }
}
