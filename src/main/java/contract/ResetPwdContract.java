package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page where the signed-in user changes the password by typing the old one and a new one.
 */
public interface ResetPwdContract extends LoginPresenterContract {
    void resetPassword();
}
