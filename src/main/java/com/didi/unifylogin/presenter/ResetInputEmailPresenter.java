/*
 * Submits a replacement email for the account and handles the server's reply. resetEmail takes the
 * new address from the view's getButtonText, stores it in the messenger, and sends it with the
 * cell and the stored token. On errno 0 the stored email is updated and the view finishes with
 * result -1, Android's RESULT_OK value. On 41000 the flow moves to the code scene, and on 51002 a
 * dialog can offer up to two extra actions. Those actions either switch to the bind-email state
 * using the server's plain-text address or reset the view's countdown.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import callback.ResponseCallback;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.InputEmailPresenter;

import netclient.LoginApi;
import store.LoginStore;
import app.account.view.CountdownView;

public class ResetInputEmailPresenter extends LoginBasePresenter<CountdownView> implements InputEmailPresenter {

    public ResetInputEmailPresenter(@NonNull CountdownView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void resetEmail() {
        view.setNoticeText(null);
        // The messenger's new email is set before the request is built, so the param reads the
        // value the view holds at this moment.
        messenger.setNewEmail(view.getButtonText());
        ResetEmailParam param = new ResetEmailParam(context, getSceneCode())
                .setNewEmail(messenger.getNewEmail())
                .setCell(messenger.getCell())
                .setToken(LoginStore.getInstance().getToken());
        LoginApi.getInstance(context).resetEmail(param, new ResponseCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response, int rpcBizCode, String msg) {
                // The status tag depends on whether an email was already stored: an empty one
                // gives "new", anything else "change". It is read before the success branch
                // overwrites the stored email.
                String status = TextUtils.isEmpty(LoginStore.getInstance().getEmail()) ? "new" : "change";
                new LoginOmegaUtil("pub_p_x_email_success_sw").add("error", response.errno)
                        .add("status", status).send();
                //51002 邮箱已被注册
                if (response.errno == 51002) {
                    // This extra event for 51002 fires before the branch chain below, which shows
                    // the conflict dialog for the same code.
                    new LoginOmegaUtil("tone_p_x_email_reg").send();
                }
                if (response.errno == 0) {
                    LoginStore.getInstance().setEmail(response.email);
                    view.finishWithResult(-1);
                    return false;
                } else if (response.errno == 41000) {//跳到验证码页面
                    // Same routing as errno 41000 in the face sign-in flow: the code scene is
                    // dispatched first, then the state is switched to STATE_CODE.
                    dispatchScene(FragmentMessenger.getCodeScene());
                    switchState(LoginState.STATE_CODE);
                } else if (response.errno == 51002) {
                    showConflictDialog(response);
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }

    private void showConflictDialog(
            SetEmailResponse response) {
        // The confirm and cancel labels are always set; the top and bottom labels stay null unless
        // conflictPopUpWindow enables them.
        String confirmText = context.getString(R.string.GRider_change_DHNZ_GeGw);
        String cancelText = context.getString(R.string.GRider_change_AkoF_QwRP);
        String topActionText = null, bottomActionText = null;
        boolean isShowTopActionText = false, isShowBottomActionText = false;
        new LoginOmegaUtil("ibt_email_repeat_remind_dialog_sw").send();
        // Each option checks conflictPopUpWindow for null on its own. If the window is null,
        // neither extra label is set and only the general dialog event is sent.
        if (response.conflictPopUpWindow != null && response.conflictPopUpWindow.verifyEmail) {
            new LoginOmegaUtil("ibt_email_repeat_remind_dialog_verify_sw").send();
            isShowTopActionText = true;
            topActionText = context.getString(R.string.GRider_change_erco_kcwX);
        }
        if (response.conflictPopUpWindow != null && response.conflictPopUpWindow.useOtherEmail) {
            new LoginOmegaUtil("ibt_email_repeat_remind_dialog_use_other_sw").send();
            isShowBottomActionText = true;
            bottomActionText = context.getString(R.string.GRider_change_SoUU_RuJf);
        }
        // Both extra labels are passed even when they are still null. The verify and use-other
        // handlers are passed whether or not their labels were set.
        view.showThreeButtonDialog(view.getLoginActivity(), confirmText,
                cancelText,
                topActionText,
                null,
                bottomActionText,
                (v) -> {
                    onVerifyEmailClick(response, v);
                },
                null,
                (v) -> {
                    onUseOtherEmailClick(v);

                }
        );

    }


    /**
     * Overwrites the address that resetEmail stored from the view with the server's
     * emailPlainText, then switches to STATE_BIND_EMAIL.
     */
    public final void onVerifyEmailClick(SetEmailResponse response, View v) {
        new LoginOmegaUtil("ibt_email_repeat_remind_dialog_verify_ck").send();
        messenger.setNewEmail(response.emailPlainText);
        switchState(LoginState.STATE_BIND_EMAIL);
    }

    /**
     * Only records the click and resets the view's countdown; the messenger's new email stays as
     * resetEmail left it.
     */
    public final void onUseOtherEmailClick(final View v) {
        new LoginOmegaUtil("ibt_email_repeat_remind_dialog_use_other_ck").send();
        view.resetCountdown();

    }

}
