package com.didi.foundation.sdk.login;

import android.content.Context;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.listener.LoginListeners;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's sign-in service: the registered provider, or the built-in one, which opens the sign-in
 * pages and reads the session the sign-in store keeps.
 */
public abstract class LoginService {

    private static LoginService sInstance;

    public static synchronized LoginService getInstance() {
        if (sInstance == null) {
            LoginService service = ServiceLoader.load(LoginService.class).get();
            sInstance = service != null ? service : new LoginServiceImpl();
            // the app's sign-in settings, handed to the login pages: the law hint beside the terms box, their theme and delegate
            LoginConfigService configService = ServiceLoader.load(LoginConfigService.class).get();
            if (configService != null) {
                LoginConfig config = configService.getLoginConfig();
                ApiUtils.setLawText(FoundationApplicationListener.getApplication().getText(config.getLawHintResId()));
                ApiUtils.setTheme(config.getTheme());
                ApiUtils.setActivityDelegate(config.getLoginBaseActivityDelegate());
            }
        }
        return sInstance;
    }

    public abstract void login(Context context);

    public abstract void logout(Context context);

    public abstract boolean isLoggedIn();

    public abstract String getToken();

    public abstract String getCityId();

    public abstract void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener);

    public abstract void modifyEmail(Context context, LoginCallbacks.ModifyEmailListener listener);

    public abstract void setCell(Context context, LoginCallbacks.SetCellListener listener);

    public abstract void cancelAccount(Context context, LoginCallbacks.CancelAccFinishListener listener);

    public abstract void addLoginListener(LoginCallbacks.LoginListener listener);

    public abstract void removeLoginListener(LoginCallbacks.LoginListener listener);

    public abstract void addLoginOutListener(LoginCallbacks.LoginOutListener listener);

    public abstract void removeLoginOutListener(LoginCallbacks.LoginOutListener listener);
}
