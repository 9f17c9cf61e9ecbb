/*
 * Submits the code the user typed, together with the new email address, and on success stores the
 * returned email and confirms with a dialog. The typed code is copied into the shared messenger
 * first, because the request reads it back from there. Two tokens travel in the request: one from
 * LoginStore and a separate one kept on the messenger.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didichuxing.foundation.rpc.RpcRequest;

import app.account.view.VerifyCodeView;
import store.LoginStore;
import callback.ResponseCallback;
import netclient.LoginApi;

public class SetEmailCodePresenter extends BaseCodePresenter {

    public SetEmailCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onSubmit() {
        view.setNoticeText(null);
        // Must run before the param is built, because setCode below reads messenger.getCode().
        messenger.setCode(view.getCode());
        ResetEmailParam param = new ResetEmailParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCode(messenger.getCode())
                .setNewEmail(messenger.getNewEmail())
                .setToken(LoginStore.getInstance().getToken())
                .setThirdToken(messenger.getToken());
        LoginApi.getInstance(context).resetEmail(param, new ResponseCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response, int errno, String error) {
                // Any nonzero errno marks the code as rejected on the view and returns false,
                // without touching LoginStore.
                if (response.errno != 0) {
                    view.onVerifyFailed();
                    return false;
                } else {
                    // The stored email is the one the server returns, not the one that was sent.
                    LoginStore.getInstance().setEmail(response.email);
                    view.showAlert(context.getString(R.string.login_unify_activated_dialog_title),
                            context.getString(R.string.login_unify_activated_dialog_msg),
                            context.getString(R.string.login_unify_str_know_btn),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing the dialog is what finishes the screen, so the
                                    // result is delivered only after the user taps the button.
                                    view.finishWithResult(-1);
                                }
                            },
                            AlertController.IconType.RIGHT);
                    return true;
                }
            }

            @Override
            public void handleError(RpcRequest request) {
            }
        });
    }
}
