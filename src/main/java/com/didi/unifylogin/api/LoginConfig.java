package com.didi.unifylogin.api;

import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;

import store.LoginStore;

/**
 * The login module's entry for the host: the signed-in account and the login flow's controller.
 */
public class LoginConfig {

    private static final Controller CONTROLLER = new Controller();

    public static LoginStore getAccount() {
        return LoginStore.getInstance();
    }

    public static Controller getController() {
        return CONTROLLER;
    }

    public static class Controller {
        /**
         * The interceptor runs before a login completes; a later call replaces an earlier one.
         */
        public void setInterceptor(LoginListeners.LoginInterceptor interceptor) {
            LoginListenerHolder.setLoginInterceptor(interceptor);
        }
    }
}
