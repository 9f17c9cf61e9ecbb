package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of a page where the user types a new email and submits it.
 */
public interface InputEmailPresenter extends LoginPresenterContract {
    void resetEmail();
}
