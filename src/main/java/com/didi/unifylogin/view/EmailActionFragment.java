/*
 * Info-action page for the email action state that hides the first-name and last-name fields once
 * the parent has set up its views.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

public class EmailActionFragment extends InfoActionFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_EMAIL_ACTION;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        showFirstName(false);
        showLastName(false);
    }
}
