/*
 * Password login page that keeps LoginPasswordFragment's behaviour, plugs in
 * EmailLoginPasswordPresenter, and relabels the password hint, the forgotten-password link and the
 * confirm button with its own strings.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.EmailLoginPasswordPresenter;

import contract.LoginPasswordPresenterContract;

/**
 * @description pwd login fragment.
 */
public class EmailLoginPasswordFragment extends LoginPasswordFragment {
    @Override
    public void updateViews() {
        // The parent runs first, so these three texts replace the labels it set.
        super.updateViews();
        passwordHintView.setText(getString(R.string.FoodOpB_account_Enter_password_alsZ));
        forgetPasswordView.setText(getString(R.string.FoodOpB_account_Forget_the_oSyJ));
        confirmView.setText(getString(R.string.FoodOpB_account_Confirmation_LskV));
    }

    @Override
    public LoginPasswordPresenterContract createPresenter() {
        return new EmailLoginPasswordPresenter(this, context);
    }
}
