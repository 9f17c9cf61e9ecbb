package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.presenter.LoginBasePresenter;

import app.account.view.DeleteUserView;
import contract.DeleteAccountFailedContract;

/**
 * Shows the title, tips and reasons the delete request was refused with, as the code page left
 * them in the messenger; confirming ends the delete flow.
 */
public class DeleteAccountFailedPresenter extends LoginBasePresenter<DeleteUserView> implements DeleteAccountFailedContract {

    public DeleteAccountFailedPresenter(@NonNull DeleteUserView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view.showTitle(messenger.getDeleteFailedTitle());
        view.showSubTitle(messenger.getDeleteFailedTips());
        view.showUserDeleteContents(messenger.getDeleteFailedContents());
    }

    @Override
    public void confirm() {
        if (view.getLoginActivity() != null) {
            view.getLoginActivity().finish();
        }
    }
}
