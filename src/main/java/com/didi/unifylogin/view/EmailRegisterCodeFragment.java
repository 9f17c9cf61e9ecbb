/*
 * Registration code page that keeps EmailVerifyCodeFragment's setup, then overwrites the title,
 * description, digit hint and resend labels, and leaves code checking to
 * VerifyEmailRegisterCodePresenter.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.VerifyEmailRegisterCodePresenter;

public class EmailRegisterCodeFragment extends EmailVerifyCodeFragment {

    @Override
    public void updateViews() {
        super.updateViews();

        titleView.setText(getString(R.string.FoodOpB_account_Enter_verification_rODE));
        // This replaces the description the parent built from digitCount, so the dynamic digit
        // count is not shown on this page.
        descriptionView.setText(getString(R.string.FoodOpB_account_The_verification_OXfa));
        digitHintView.setText(getString(R.string.FoodOpB_account_6_digit_vGOk));
        resendView.setText(getString(R.string.FoodOpB_account_Resend_CJNc));
    }

    @Override
    public BaseCodePresenter createPresenter() {
        return new VerifyEmailRegisterCodePresenter(this, context);
    }
}
