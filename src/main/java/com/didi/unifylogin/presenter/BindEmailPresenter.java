/*
 * Drives the verification-code screen for binding a new email address to the account. sendCode
 * asks the server to send a code to the new email held by messenger. signIn then submits the typed
 * code, that email and the ticket from LoginStore. Both requests go through LoginApi with a
 * NetCallback whose handlers hide the view's loading state before they report anything. A
 * successful send stores the returned code type, prompt and voice support in messenger and calls
 * onVerifyStart. A successful bind hands RESULT_OK to the view.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.account.view.VerifyCodeView;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import store.LoginStore;
import netclient.LoginApi;

import java.io.IOException;

/**
 * 绑定新 email
 */
public class BindEmailPresenter extends BaseCodePresenter {

    /**
     * Each new instance sends the page-shown tracking event once, at construction.
     */
    public BindEmailPresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
        new LoginOmegaUtil("ibt_email_verify_page_sw").send();
    }

    @Override
    public void sendCode() {
        // Clears any earlier notice so it does not stay beside the outcome of this request.
        view.setNoticeText(null);
        CodeMtParam param = new CodeMtParam(context, getSceneCode())
                .setEmail(messenger.getNewEmail())
                .setCodeType(messenger.getCodeType());
        // The API is obtained from the view's login activity here, whereas signIn passes the
        // presenter's context.
        LoginApi.get(view.getLoginActivity()).requestCode(param, new NetCallback<CodeMtResponse>() {
            @Override
            public void onFailure(RpcRequest request, IOException e) {
                // On a network failure the base callback runs first, then loading is hidden and
                // the generic network error tip is shown. Messenger and the code type are left
                // unchanged.
                super.onFailure(request, e);
                ((VerifyCodeView) view).hideLoading();
                ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<CodeMtResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                CodeMtResponse response = rpcResponse.getContent();
                ((VerifyCodeView) view).hideLoading();
                // A null body gets the same generic tip as a network failure instead of a server
                // message.
                if (response == null) {
                    ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                } else {
                    // errno 0 means the code was sent: the code_type from the response, not the
                    // one requested, is stored and also picks the success message below. Any other
                    // errno shows the server's error text, or the generic network error when it is
                    // empty, and onVerifyStart is not called.
                    if (response.errno == 0) {
                        setCodeType(response.code_type);
                        messenger.setPrompt(response.prompt);
                        messenger.setVoiceSupported(response.voiceSupport);

                        ((VerifyCodeView) view).onVerifyStart();

                        // code type 2 means the code was sent by email
                        if (response.code_type == 2) {
                            ((VerifyCodeView) view).showMessage(R.string.login_unify_send_email_code_success);
                            LoginOmegaUtil.trackEvent("gp_receivesuccess_view_sw");
                        } else {
                            ((VerifyCodeView) view).showMessage(R.string.login_unify_send_sms_code_success);
                        }
                    } else {
                        ((VerifyCodeView) view).showErrorMessage(TextUtils.isEmpty(response.error)
                                ? context.getString(R.string.login_unify_net_error) : response.error);

                    }
                }
            }
        });
    }

    @Override
    public void signIn() {
        view.setNoticeText(null);
        // codeType is fixed at 2 whatever type sendCode stored. The ticket is read from the
        // LoginStore singleton at the moment of the call.
        BindEmailByEmailCodeParam param = new BindEmailByEmailCodeParam(context, getSceneCode());
        param.code = view.getCode();
        param.codeType = 2;
        param.newEmail = messenger.getNewEmail();
        param.ticket = LoginStore.getInstance().getTicket();

        LoginApi.get(context).bindEmailByEmailCode(param, new NetCallback<BindEmailByEmailCodeResponse>() {
            @Override
            public void onFailure(RpcRequest request, IOException e) {
                // Network failure: loading is hidden and the generic tip is shown; no verify
                // result is set.
                super.onFailure(request, e);
                ((VerifyCodeView) view).hideLoading();
                ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<BindEmailByEmailCodeResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                BindEmailByEmailCodeResponse response = rpcResponse.getContent();
                ((VerifyCodeView) view).hideLoading();
                // Only a non-null body with errno 0 sets RESULT_OK on the view. Any other errno
                // shows the server text, or the generic error when it is empty, and then calls
                // onVerifyFailed.
                if (response == null) {
                    ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                } else {
                    if (response.errno == 0) {
                        ((VerifyCodeView) view).setVerifyResult(Activity.RESULT_OK);
                    } else {
                        ((VerifyCodeView) view).showErrorMessage(TextUtils.isEmpty(response.error)
                                ? context.getString(R.string.login_unify_net_error) : response.error);
                        ((VerifyCodeView) view).onVerifyFailed();
                    }
                }
            }
        });
    }
}
