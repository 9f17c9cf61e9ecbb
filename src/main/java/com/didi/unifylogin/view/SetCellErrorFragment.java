/*
 * An error prompt built on PromptBaseFragment whose next button logs a confirm event and then
 * calls goBack.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

/**
 * Set cell error UI.
 */
public class SetCellErrorFragment extends PromptBaseFragment {

    public SetCellErrorFragment() {

    }

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_SETCELL_ERROR;
    }

    /**
     * Only the next button is wired here; its click logs the event before goBack.
     */
    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                goBack();
            }
        });
    }
}
