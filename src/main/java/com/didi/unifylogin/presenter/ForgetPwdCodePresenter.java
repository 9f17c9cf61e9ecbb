/*
 * Handles the verification-code step of password recovery: the entered code is stored in the
 * messenger and sent, with country code and phone, as the token of a forget-password request. A
 * transport failure or a response with no body shows the generic network error. Each known errno
 * leads to login completion, a new state, a dialog or a resend hint, and any other code shows the
 * server's message. It also extends the parent's choice menu with a retrieve entry, building that
 * list once and caching it.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.account.view.VerifyCodeView;
import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;
import netclient.LoginApi;

import java.io.IOException;
import java.util.List;

public class ForgetPwdCodePresenter extends BaseCodePresenter {
    private List<LoginChoicePopUtil.ChoiceItem> choices;

    public ForgetPwdCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onSubmit() {
        view.setNoticeText(null);
        // The code is saved in the messenger before the request so that later steps can send it
        // again; ForgetSetPwdPresenter reads messenger.getCode() as its token.
        messenger.setCode(view.getCode());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryCode())
                .setToken(messenger.getCode())
                .setPhone(messenger.getPhoneNumber());
        LoginApi.getInstance(context).forgetPassword(param, new NetCallback<BaseLoginSuccessResponse>() {

            @Override
            public void onFailure(RpcRequest request, IOException e) {
                super.onFailure(request, e);
                // Loading is hidden on both the failure and the success paths, so the indicator is
                // cleared however the call ends.
                view.hideLoading();
                view.setSecondaryText(context.getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(RpcCallResult<BaseLoginSuccessResponse> response) {
                super.onSuccess(response);
                BaseLoginSuccessResponse t = response.getContent();
                view.hideLoading();
                if (t == null) {
                    view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                    return;
                }
                switch (t.errno) {
                    case 0:
                        handleLoginSuccess(t);
                        break;
                    // 41004 and 41012 reset the scene to FragmentMessenger's default before
                    // switching state, so the next step runs under that scene code.
                    case 41004:
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_SET_PWD);
                        break;
                    case 41006:
                        showStatusExceptionDialog();
                        break;
                    case 41012:
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_VERIFY_EMAIL);
                        break;
                    case 41015:
                        view.showResendHint();
                        break;
                    // Any other errno shows the server's error text, or the generic network error
                    // when that text is empty, and then tells the view that verification failed.
                    default:
                        view.setSecondaryText(StringUtils.isEmpty(t.error)
                                ? context.getString(R.string.login_unify_net_error)
                                : t.error);
                        view.onVerifyFailed();
                        break;
                }
                // Sent for every response with a nonzero errno, outside compat mode.
                if (t.errno != 0 && !LoginConfig2.getInstance().isCompatMode()) {
                    new LoginOmegaUtil("tone_p_x_login_fail_sw").add("errno", t.errno).send();
                }
            }
        });
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // The list is built on the first call and cached, so the retrieve item is added at most
        // once however often the menu is requested; the config checks are read only on that first
        // call.
        if (choices == null) {
            choices = super.getChoiceItems();
            if (!LoginConfig2.getInstance().isCompatMode() && !ApiUtils.isHideRetrieve()) {
                // The retrieve item uses id 2 and is appended only outside compat mode and when
                // ApiUtils does not hide retrieval.
                choices.add(new LoginChoicePopUtil.ChoiceItem(2, context.getString(R.string.login_unify_choice_retrieve)));
            }
        }
        return choices;
    }

    /**
     * Shows the status-exception dialog with its title, message and a single acknowledge button;
     * clicking the button sets the notice resource id to 0.
     */
    public final void showStatusExceptionDialog() {
        view.showDialog(context.getString(R.string.login_unify_verify_dialog_status_exception_title)
                , context.getString(R.string.login_unify_verify_dialog_status_exception_message),
                context.getString(R.string.login_unify_verify_dialog_know_button)
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setNoticeResId(0);
                    }
                });

    }
}
