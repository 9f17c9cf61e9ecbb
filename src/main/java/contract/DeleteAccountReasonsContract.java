package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page where the user says why the account is deleted.
 */
public interface DeleteAccountReasonsContract extends LoginPresenterContract {
    void onNextStep();

    void onSubmit();

    void showDeleteAccountFailed();
}
