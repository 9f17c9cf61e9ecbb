/*
 * Login-page view contract that shows either a general hint message or a field error message.
 */
package app.account.view;

import login.LoginPageView;

public interface ErrorHintView extends LoginPageView {
    void showHint(String message);
    void showFieldError(String message);
}
