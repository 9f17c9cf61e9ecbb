/*
 * Action-login view contract that supplies the email screen's title, submit text, hint and error
 * text, and shows a SetEmailResponse promo configuration.
 */
package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import login.ActionLoginView;

public interface SetEmailView extends ActionLoginView {
    String getTitle();
    String getSubmitText();
    String getHint();
    String getErrorText();
    void showPromo(SetEmailResponse.PromoConfig promoConfig);
}
