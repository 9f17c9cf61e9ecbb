package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page where the user signs in with the account's password.
 */
public interface LoginPasswordPresenterContract extends LoginPresenterContract {
    void signInWithPassword(String password);

    /** Leaves the password page for the other way of signing in the page offers. */
    void switchToAlternativeLogin();

    /** Sends the sign-in again once a captcha asked for by the server is passed. */
    void retryPendingLogin();

    void goToForgetPassword();
}
