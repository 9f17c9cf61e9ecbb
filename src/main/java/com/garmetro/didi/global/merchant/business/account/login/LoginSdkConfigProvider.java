/*
 * Registered as the LoginConfigService provider, it gives the login SDK its params and config by
 * delegating to LoginManager with the application context. No third-party login client ids are
 * supplied.
 */
package com.garmetro.didi.global.merchant.business.account.login;

import com.didi.foundation.sdk.login.LoginConfig;
import com.didi.foundation.sdk.login.LoginParams;
import com.didi.foundation.sdk.login.ThirdLoginClientIds;
import com.didi.foundation.sdk.login.LoginConfigService;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import spi.ServiceProvider;

@ServiceProvider(LoginConfigService.class)
public class LoginSdkConfigProvider implements LoginConfigService {

    @Override
    public LoginParams getLoginParams() {
        return LoginManager.getInstance().createLoginParams(AppContextHolder.getAppContext());
    }

    @Override
    public LoginConfig getLoginConfig() {
        return LoginManager.getInstance().createLoginConfig(AppContextHolder.getAppContext());
    }

    @Override
    public ThirdLoginClientIds getThirdLoginClientIds() {
        // Returning null means this provider supplies no third-party client ids.
        return null;
    }
}
