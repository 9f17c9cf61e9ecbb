/*
 * Registered as the LoginService2 provider, it answers account queries for other modules. It reads
 * them from the LoginStore returned by LoginManager.createUnifyConfig, falling back to "" or -1
 * when that store is null. Session calls are forwarded to LoginManager, and the city id comes from
 * the current shop in MerchantRepo. It also caches, once per process, a remote toggle that decides
 * whether login runs through Flutter.
 */
package com.garmetro.didi.global.merchant.business.account.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.interconfig.LoginService2;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.unifylogin.listener.LoginListeners;
import com.didichuxing.apollo.sdk.IToggle;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import spi.ServiceProvider;

/**
 * 登录相关接口实现
 */
@ServiceProvider(LoginService2.class)
public class LoginInterconfig implements LoginService2 {

    /**
     * Together with flutterLoginEnabled, this is a process-wide cache. The toggle is read on the
     * first call only, and later changes to it are not seen until the process restarts.
     */
    private static boolean initialized = false;
    /**
     * The initial true is always overwritten by the first isLoginByFlutter call before it is
     * returned.
     */
    private static boolean flutterLoginEnabled = true;

    public static boolean isLoginByFlutter() {
        if (initialized) {
            return flutterLoginEnabled;
        }
        initialized = true;
        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_merchant_login_by_flutter", true);
        // A missing toggle disables Flutter login, so startLogin takes the native SDK path.
        flutterLoginEnabled = toggle != null && toggle.allow();
        return flutterLoginEnabled;
    }

    @Override
    public String getPhone() {
        // A missing store yields "" rather than null, so callers can test the result with
        // TextUtils.isEmpty.
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getPhone() : "";
    }

    @Override
    public int getRole() {
        // -1 is the role reported when no store is available.
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getRole() : -1;
    }

    @Override
    public String getToken() {
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getToken() : "";
    }

    @Override
    public String getUid() {
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getUid() : "";
    }

    @Override
    public String getEmail() {
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getEmail() : "";
    }

    @Override
    public String getUserName() {
        // The user name is the store's hidden email, not the plain address returned by getEmail.
        return LoginManager.getInstance().createUnifyConfig() != null ?
                LoginManager.getInstance().createUnifyConfig().getHideEmail() : "";
    }

    @Override
    public String getDisplayName() {
        String phone = getPhone();
        String email = getEmail();
        return TextUtils.isEmpty(phone) ? email : phone;
    }

    @Override
    public boolean isAuthorized() {
        // Only the phone is checked, so an account that has just an email reports false.
        return !TextUtils.isEmpty(getPhone());
    }

    @Override
    public void logout() {
        // Ends the login SDK session only. The merchant teardown in LoginManager.logout is not run
        // here; release does that.
        LoginManager.getInstance().clearSession();
    }

    @Override
    public boolean isLoggedIn() {
        // True only when the SDK session exists and MerchantRepo holds merchant info.
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener) {
        LoginManager.getInstance().modifyPassword(context, listener);
    }

    @Override
    public void startLogin(Class<? extends Activity> target) {
        LoginManager.getInstance().startLogin(target);
    }

    @Override
    public void release() {
        // Local state is torn down first, then the app is relaunched into a cleared task.
        LoginManager.getInstance().logout();
        LoginManager.getInstance().restartApp();
    }

    @Override
    public long getCityId() {
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null) {
            // 0 stands for "no current shop".
            return 0;
        }
        return shop.getCityIdAsLong();
    }
}
