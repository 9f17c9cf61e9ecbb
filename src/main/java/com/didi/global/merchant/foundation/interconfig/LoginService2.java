/*
 * ServiceApi-marked contract for the logged-in account: identity getters (name, email, phone, uid,
 * token, city, role), login-state checks, and actions to start login, change a password with a
 * listener, log out and release.
 */
package com.didi.global.merchant.foundation.interconfig;

import android.app.Activity;
import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import spi.ServiceApi;

@ServiceApi
public interface LoginService2 {

    String getUserName();

    String getEmail();

    void logout();

    boolean isLoggedIn();

    void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener);

    void startLogin(Class<? extends Activity> activityClass);

    boolean isAuthorized();

    long getCityId();

    String getPhone();

    int getRole();

    String getToken();

    String getUid();

    String getDisplayName();

    void release();

}
