package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginState;

import store.LoginStore;

/**
 * Sets the signed-in user's password.
 */
public class SetPwdActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        getMessenger().setCell(LoginStore.getInstance().getCell());
        return LoginFragmentManager.newPage(LoginState.STATE_SET_PWD);
    }

    /** The new password is set: the caller that opened this page hears it before the page closes. */
    @Override
    public void onFlowFinish() {
        if (LoginListenerHolder.getModifyPasswordListener() != null) {
            LoginListenerHolder.getModifyPasswordListener().onSuccess(this);
        }
        super.onFlowFinish();
    }

    /** Left without a new password: the caller that opened this page hears it. */
    @Override
    protected void onFlowCancel() {
        if (LoginListenerHolder.getModifyPasswordListener() != null) {
            LoginListenerHolder.getModifyPasswordListener().onCancel();
        }
    }
}
