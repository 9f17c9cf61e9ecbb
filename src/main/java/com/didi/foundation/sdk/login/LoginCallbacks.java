package com.didi.foundation.sdk.login;

import com.didi.unifylogin.listener.LoginListeners;

import webview.WebViewInfo;

/**
 * Listeners of LoginService. The account-page listeners are those of the sign-in module, so they can
 * be handed to its pages as they are.
 */
public final class LoginCallbacks {

    private LoginCallbacks() {
    }

    public interface LoginListener extends LoginListeners.LoginListener {
    }

    public interface LoginOutListener extends LoginListeners.LoginOutListener {
    }

    public interface ModifyPasswordListener extends LoginListeners.ModifyPasswordListener {
    }

    public interface ModifyEmailListener extends LoginListeners.ModifyEmailListener {
    }

    public interface SetCellListener extends LoginListeners.SetCellListener {
    }

    public interface CancelAccFinishListener extends LoginListeners.CancelAccFinishListener {
    }

    public interface WebViewListener {
        void callWebView(WebViewInfo webViewInfo);
    }

    public interface LogListener {
        void addLogWithTab(String tab);
    }
}
