// Stands in for the login SDK's configuration facade (k): d() is its one instance, i(boolean) keeps the switch the host sets.
package com.didi.unifylogin.api;

public final class k {
    private static final k INSTANCE = new k();

    private boolean enabled;

    private k() {
    }

    public static k d() {
        return INSTANCE;
    }

    public void i(boolean enabled) {
        this.enabled = enabled;
    }
}
