package com.didi.foundation.sdk.login;

import spi.ServiceApi;

/**
 * Supplies the app's sign-in settings: parameters, page look, third-party client ids.
 */
@ServiceApi
public interface LoginConfigService {

    LoginParams getLoginParams();

    LoginConfig getLoginConfig();

    ThirdLoginClientIds getThirdLoginClientIds();
}
