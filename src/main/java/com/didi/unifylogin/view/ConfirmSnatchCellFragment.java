/*
 * A prompt screen built on PromptBaseFragment. Its next button sends two tracking events, passes
 * the messenger's current scene to the presenter and then switches to the new-code state.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

public class ConfirmSnatchCellFragment extends PromptBaseFragment {

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_CONFIRM_SNATCH;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_phoechge_change_ck").send();
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                // The scene is handed to the presenter before the state switch on the next line.
                presenter.dispatchScene(messenger.getCurrentScene());
                presenter.switchState(LoginState.STATE_NEW_CODE);
            }
        });
    }
}
