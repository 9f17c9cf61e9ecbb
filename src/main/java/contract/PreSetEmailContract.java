package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page that shows the account's e-mail and whether it is verified, and resends the verification mail.
 */
public interface PreSetEmailContract extends LoginPresenterContract {
    void getEmailInfo();

    void sendVerifyEmail();
}
