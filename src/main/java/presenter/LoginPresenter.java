package presenter;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;

/**
 * The phone-entry page's presenter: next asks for a code for the phone typed in.
 */
public interface LoginPresenter extends LoginPresenterContract {
    void next();

    void loadPhoneHint();

    void onCountryClick();
}
