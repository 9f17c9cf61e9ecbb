package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginState;

import store.LoginStore;

/**
 * Sets the signed-in user's email.
 */
public class SetEmailActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        getMessenger().setCell(LoginStore.getInstance().getCell());
        return LoginFragmentManager.newPage(LoginState.STATE_NEW_EMAIL);
    }

    /** The new email is set: the caller that opened this page hears it before the page closes. */
    @Override
    public void finishWithResult(int resultCode) {
        if (resultCode == RESULT_OK && LoginListenerHolder.getModifyEmailListener() != null) {
            LoginListenerHolder.getModifyEmailListener().onSuccess(this);
        }
        super.finishWithResult(resultCode);
    }

    /** Left without a new email: the caller that opened this page hears it. */
    @Override
    protected void onFlowCancel() {
        if (LoginListenerHolder.getModifyEmailListener() != null) {
            LoginListenerHolder.getModifyEmailListener().onCancel();
        }
    }
}
