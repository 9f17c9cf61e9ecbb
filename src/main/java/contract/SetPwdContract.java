package contract;

import com.didi.unifylogin.base.presenter.ResumablePresenter;

/**
 * Presenter of a page where the user sets a new password.
 */
public interface SetPwdContract extends ResumablePresenter {
    void submitPassword(String password);
}
