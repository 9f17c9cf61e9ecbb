/*
 * Login-page view contract whose only added member returns a session token string.
 */
package app.account.view;

import login.LoginPageView;

public interface TokenProvider extends LoginPageView {

    /**
     * 获取sessionToken
     */
    String getSessionToken();
}
