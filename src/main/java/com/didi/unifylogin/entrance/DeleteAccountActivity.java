package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginState;

import store.LoginStore;

/**
 * Deletes the signed-in user's account.
 */
public class DeleteAccountActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        getMessenger().setCell(LoginStore.getInstance().getCell());
        return LoginFragmentManager.newPage(LoginState.STATE_CANCEL);
    }

    /** The account is deleted: the caller that opened this page hears it, and the page closes. */
    @Override
    public void onFlowFinish() {
        if (LoginListenerHolder.getCancelAccFinishListener() != null) {
            LoginListenerHolder.getCancelAccFinishListener().onSuccess(this);
        }
        finishWithResult(RESULT_OK);
    }

    /** Left without the account deleted: the caller that opened this page hears it. */
    @Override
    protected void onFlowCancel() {
        if (LoginListenerHolder.getCancelAccFinishListener() != null) {
            LoginListenerHolder.getCancelAccFinishListener().onCancel();
        }
    }
}
