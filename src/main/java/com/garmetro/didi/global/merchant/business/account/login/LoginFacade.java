/*
 * Contract for the login singleton: it builds the login SDK's config and params, exposes the
 * stored login data, ends the session, changes the password and starts login toward a target
 * activity. The interface is marked deprecated.
 */
package com.garmetro.didi.global.merchant.business.account.login;

import android.app.Activity;
import android.content.Context;

import com.didi.foundation.sdk.login.LoginConfig;
import com.didi.foundation.sdk.login.LoginParams;
import com.didi.unifylogin.listener.LoginListeners;
import store.LoginStore;

@Deprecated
public interface LoginFacade {
    public static final String AGREEMENT_URL = "https://static.example/static/dpubimg/dpub2_project_23421/index_23421.html";

    LoginConfig createLoginConfig(Context context);

    LoginStore createUnifyConfig();

    void clearSession();

    LoginParams createLoginParams(Context context);

    void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * target is the activity that is opened once login succeeds.
     */
    void startLogin(Class<? extends Activity> target);

}
