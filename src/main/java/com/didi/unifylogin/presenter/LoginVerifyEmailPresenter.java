/*
 * Finishes a code-based sign-in once the user has supplied an email address. verifyEmail reads the
 * address from the view's getSessionToken and stores it in the shared messenger. It then sends it
 * together with the cell, code and code type the messenger already holds. A reply with errno 0 is
 * passed to handleLoginSuccess.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import callback.ResponseCallback;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.VerifyEmailContract;

import netclient.LoginApi;
import app.account.view.TokenProvider;

public class LoginVerifyEmailPresenter extends LoginBasePresenter<TokenProvider> implements VerifyEmailContract {

    public LoginVerifyEmailPresenter(@NonNull TokenProvider view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void verifyEmail(){
        // The only format check is that the value is non-empty and contains '@'. For example "a@b"
        // passes, while "ab" shows the enter-a-correct-email message and sends no request.
        if(StringUtils.isEmpty(view.getSessionToken()) || ! view.getSessionToken().contains("@")) {
            view.setSecondaryText(context.getString(R.string.login_unify_input_right_email));
            return;
        }
        view.setNoticeText(null);
        messenger.setEmail(view.getSessionToken());
        SignInByCodeParam param = new SignInByCodeParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setEmail(messenger.getEmail());
        LoginApi.getInstance(context).signInByCode(param, new ResponseCallback<SignInByCodeResponse>(view, true) {
            @Override
            public boolean handleResponse(SignInByCodeResponse response, int rpcBizCode, String msg) {
                if (response.errno != 0) {
                    view.hideLoading();
                    // When errno is -1 the RPC business code is tracked instead, so errno -1 with
                    // rpcBizCode 500 logs 500. Returning false marks the response as not handled
                    // here.
                    LoginOmegaUtil.trackRequest(2,response.error,response.errno == -1 ? rpcBizCode : response.errno,msg, "signInByCode",null);
                    return false;
                }
                handleLoginSuccess(response);
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {
                // A request error is tracked with status 0, errno -1 and an empty message.
                LoginOmegaUtil.trackRequest(0, null,-1,"", "signInByCode",null);
            }
        });
    }
}
