package com.didi.unifylogin.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.listener.LoginListeners;

import store.LoginStore;

/**
 * What the host and the login screens ask about the login module's state.
 */
public class LoginConfig2 {
    private static final LoginConfig2 INSTANCE = new LoginConfig2();
    private boolean compatMode;
    private boolean omegaDisabled;

    public static LoginConfig2 getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(LoginStore.getInstance().getTicket());
    }

    public String getCountryCode() {
        return LoginStore.getInstance().getCountryCode();
    }

    public void cancelAccount(Context context, LoginListeners.CancelAccFinishListener listener) {
        new LoginActionApi().startCancelAccount(context, listener);
    }

    /** In compat mode the pages leave out their extras: the retrieve choice and the failure events. */
    public boolean isCompatMode() {
        return compatMode;
    }

    public void setCompatMode(boolean compatMode) {
        this.compatMode = compatMode;
    }

    public boolean isOmegaDisabled() {
        return omegaDisabled;
    }

    public void setOmegaDisabled(boolean omegaDisabled) {
        this.omegaDisabled = omegaDisabled;
    }
}
