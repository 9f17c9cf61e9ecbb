/*
 * Login-page view contract that supplies the account's avatar URL, display name and user ID as
 * strings.
 */
package app.account.view;

import login.LoginPageView;

public interface AccountInfoView extends LoginPageView {

    String getAvatarUrl();

    String getName();

    String getUserId();
}
