package contracts;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * The page where the user confirms the phone of the account before changing it.
 */
public interface ConfirmPhoneContract extends LoginPresenterContract {
    void checkPhone();
}
