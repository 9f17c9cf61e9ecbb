/*
 * Verifies an email address during registration. sendCode asks the server for a code for the
 * messenger's email and code type. On success it records the returned code type, prompt and voice
 * flag in the messenger and tells the view the code was sent. onSubmit sends the typed code with
 * the messenger's identifier and passes the email as the token. On success it stores the code and
 * switches to the set-password-by-email state. Both calls show a network toast when there is no
 * content, and otherwise the server error, or the network-error string when that error is empty.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;

import netclient.LoginApi;
import app.account.view.VerifyCodeView;

public class VerifyEmailRegisterCodePresenter extends BaseCodePresenter {

    public VerifyEmailRegisterCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void sendCode() {
        // Clears an earlier notice so a stale message does not stay on screen during the new send.
        view.setNoticeText(null);
        CodeMtParam param = new CodeMtParam(context, getSceneCode())
                .setEmail(messenger.getEmail())
                .setCodeType(messenger.getCodeType());
        // The API instance here comes from the login activity, while onSubmit uses the presenter
        // context.
        LoginApi.getInstance(view.getLoginActivity())
                .sendCode(param, new NetCallback<CodeMtResponse>() {
                    @Override
                    public void onFailure(RpcRequest request, IOException e) {
                        super.onFailure(request, e);
                        view.hideLoading();
                        view.showErrorToast(R.string.login_unify_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RpcCallResult<CodeMtResponse> response) {
                        super.onSuccess(response);
                        CodeMtResponse codeMtResponse = response.getContent();
                        view.hideLoading();
                        if (codeMtResponse == null) {
                            view.showErrorToast(R.string.login_unify_net_error);
                        } else if (codeMtResponse.errno != 0) {
                            view.showErrorMessage(TextUtils.isEmpty(codeMtResponse.error) ?
                                    context.getString(R.string.login_unify_net_error) : codeMtResponse.error);
                        } else {
                            // Adopts the code type the server returned, through the inherited
                            // setCodeType, which may differ from the type requested above.
                            setCodeType(codeMtResponse.code_type);
                            messenger.setPrompt(codeMtResponse.prompt);
                            messenger.setVoiceSupported(codeMtResponse.voiceSupport);
                            view.onCodeSent();
                            // Code type 2 picks the email success message and sends a tracking
                            // event; any other value, such as 0 or 1, shows the SMS success
                            // message.
                            if (codeMtResponse.code_type != 2) {
                                view.showMessage(R.string.login_unify_send_sms_code_success);
                            } else {
                                view.showMessage(R.string.login_unify_send_email_code_success);
                                LoginOmegaUtil.trackEvent("gp_receivesuccess_view_sw");
                            }
                        }
                    }
                });
    }

    @Override
    public void onSubmit() {
        // Clears any earlier notice before verifying.
        view.setNoticeText(null);
        VerifyCodeParam param = new VerifyCodeParam(context, getSceneCode())
                .setCode(view.getCode())
                .setIdentifier(messenger.getIdentifier())
                .setToken(messenger.getEmail());
        LoginApi.getInstance(context)
                .verifyCode(param, new NetCallback<VerifyCodeResponse>() {
                    @Override
                    public void onFailure(RpcRequest request, IOException e) {
                        super.onFailure(request, e);
                        view.hideLoading();
                        view.showErrorToast(R.string.login_unify_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RpcCallResult<VerifyCodeResponse> response) {
                        super.onSuccess(response);
                        VerifyCodeResponse verifyCodeResponse = response.getContent();
                        view.hideLoading();
                        if (verifyCodeResponse == null) {
                            view.showErrorToast(R.string.login_unify_net_error);
                        } else if (verifyCodeResponse.errno != 0) {
                            view.showErrorMessage(TextUtils.isEmpty(verifyCodeResponse.error) ?
                                    context.getString(R.string.login_unify_net_error) : verifyCodeResponse.error);
                            // The code is not saved in this branch; only the view is told the
                            // attempt failed.
                            view.onVerifyFailed();
                        } else {
                            // The code is stored only after the server accepts it, and then
                            // control moves to the set-password-by-email state.
                            messenger.setCode(view.getCode());
                            switchState(LoginState.STATE_SET_PWD_BY_EMAIL);
                        }
                    }
                });
    }
}
