package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginState;

/**
 * Verifies the signed-in user with a code.
 */
public class VerifyCodeActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        return LoginFragmentManager.newPage(LoginState.STATE_NEW_CODE);
    }

    /** Left without the code checked: the caller that opened this page hears it. */
    @Override
    protected void onFlowCancel() {
        if (LoginListenerHolder.getVerifyCodeListener() != null) {
            LoginListenerHolder.getVerifyCodeListener().onCancel();
        }
    }
}
