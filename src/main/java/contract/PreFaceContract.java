package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * Presenter of the page before face sign-in: signs the cell in by face, running the verification the server asks for.
 */
public interface PreFaceContract extends LoginPresenterContract {
    void signInByFace();
}
