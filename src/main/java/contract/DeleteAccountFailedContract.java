package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page that tells why the account could not be deleted; confirm closes it.
 */
public interface DeleteAccountFailedContract extends LoginPresenterContract {
    void confirm();
}
