package contract;

import com.didi.unifylogin.base.presenter.ResumablePresenter;

/**
 * Presenter of the page where a sign-in step asks for the user's name or email.
 */
public interface InputInfoContract extends ResumablePresenter {
    void submit();
}
