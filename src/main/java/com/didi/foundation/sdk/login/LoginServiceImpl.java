package com.didi.foundation.sdk.login;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;

import spi.ServiceProvider;
import store.LoginStore;

/**
 * LoginService on the sign-in module: its pages are started through LoginActionApi, and the session
 * is the one LoginStore keeps. Sign-in and logout listeners are those LoginListenerHolder tells.
 */
@ServiceProvider(LoginService.class)
public class LoginServiceImpl extends LoginService {

    private final LoginActionApi loginAction = new LoginActionApi();

    @Override
    public void login(Context context) {
        loginAction.startOneLogin(context);
    }

    @Override
    public void logout(Context context) {
        loginAction.logout(context);
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(LoginStore.getInstance().getToken());
    }

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    /**
     * The sign-in store keeps no city, so there is none to give.
     */
    @Override
    public String getCityId() {
        return null;
    }

    @Override
    public void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener) {
        loginAction.startSetPassword(context, listener);
    }

    @Override
    public void modifyEmail(Context context, LoginCallbacks.ModifyEmailListener listener) {
        loginAction.startSetEmail(context, listener);
    }

    @Override
    public void setCell(Context context, LoginCallbacks.SetCellListener listener) {
        loginAction.startSetPhone(context, listener);
    }

    @Override
    public void cancelAccount(Context context, LoginCallbacks.CancelAccFinishListener listener) {
        loginAction.startCancelAccount(context, listener);
    }

    @Override
    public void addLoginListener(LoginCallbacks.LoginListener listener) {
        LoginListenerHolder.addLoginListener(listener);
    }

    @Override
    public void removeLoginListener(LoginCallbacks.LoginListener listener) {
        LoginListenerHolder.removeLoginListener(listener);
    }

    @Override
    public void addLoginOutListener(LoginCallbacks.LoginOutListener listener) {
        LoginListenerHolder.addLoginOutListener(listener);
    }

    @Override
    public void removeLoginOutListener(LoginCallbacks.LoginOutListener listener) {
        LoginListenerHolder.removeLoginOutListener(listener);
    }
}
