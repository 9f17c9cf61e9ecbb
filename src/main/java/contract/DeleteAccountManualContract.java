package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the guided delete page: onNextStep after the user agreed, showDeleteReason to ask
 * why, onSubmit once the deletion is confirmed.
 */
public interface DeleteAccountManualContract extends LoginPresenterContract {
    void onNextStep();

    void onSubmit();

    void showDeleteReason();
}
