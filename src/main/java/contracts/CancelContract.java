package contracts;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * The delete-account notice page: onConfirm asks the user to confirm, onNext goes on to the code
 * that deletes the account.
 */
public interface CancelContract extends LoginPresenterContract {
    void onNext();

    void onConfirm();
}
