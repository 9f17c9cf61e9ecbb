/*
 * Login-page view contract that supplies a single phone string to its caller.
 */
package app.account.view;

import login.LoginPageView;

public interface PhoneNumberView extends LoginPageView {
    String getPhone();
}
