/*
 * Info-action page for the name action state that hides the email field and the description once
 * the parent has set up its views.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class NameActionFragment extends InfoActionFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NAME_ACTION;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        showEmail(false);
        descriptionView.setVisibility(View.GONE);
    }
}
