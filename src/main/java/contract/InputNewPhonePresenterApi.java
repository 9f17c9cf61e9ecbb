package contract;

import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

/**
 * Presenter of the page where the signed-in user types a new cell for the account.
 */
public interface InputNewPhonePresenterApi extends LoginPresenterContract {
    void submitNewPhone();

    void setCountryRule(CountryListResponse.CountryRule countryRule);
}
