package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of a page where the user types the account's e-mail to have it checked.
 */
public interface VerifyEmailContract extends LoginPresenterContract {
    void verifyEmail();
}
