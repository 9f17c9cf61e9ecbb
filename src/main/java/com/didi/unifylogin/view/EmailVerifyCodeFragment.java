/*
 * Code-entry page that shows messenger.getHideEmail() and a description stating how many digits to
 * expect.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;

public class EmailVerifyCodeFragment extends VerifyCodeFragment {

    @Override
    public void updateViews() {
        super.updateViews();
        emailView.setText(messenger.getHideEmail());
        //展示数字
        int digitNum = digitCount == 0 ? 6 : digitCount;
        // The {{digit}} placeholder is swapped for the count. A digitCount of 0 gives "6", and 4
        // gives "4".
        String text = getString(R.string.login_unify_verify_code_send_to_email);
        descriptionView.setText(text.replace("{{digit}}", digitNum + ""));
    }

}
