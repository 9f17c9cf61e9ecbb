/*
 * Signs a user in with a face verification code. signIn copies the code typed in the view into the
 * shared messenger. It sends that code with the messenger's cell, session id and ticket through
 * LoginApi. A zero errno goes to handleLoginSuccess; any other errno makes the view report a
 * failed verification.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import netclient.LoginApi;
import app.account.view.VerifyCodeView;

public class LoginFaceCodePresenter extends BaseCodePresenter {

    public LoginFaceCodePresenter(@NonNull VerifyCodeView loginView, @NonNull Context context) {
        super(loginView, context);
    }

    @Override
    public void signIn() {
        view.setNoticeText(null);
        // The messenger is updated before the param is built, so the request carries the code just
        // entered rather than an earlier one.
        messenger.setCode(view.getCode());
        SignInByFaceParam param = new SignInByFaceParam(context, getSceneCode())
                .setCode(messenger.getCode()).setCell(messenger.getCell())
                .setSessionId(messenger.getSessionId()).setTicket(messenger.getTicket());

        view.setNoticeText(null);
        LoginApi.getInstance(context).signInByFace(param, new ResponseCallback<SignInByFaceResponse>(view) {
            @Override
            public boolean handleResponse(SignInByFaceResponse response, int rpcId, String host) {
                // Any nonzero errno returns false after the view is told verification failed; only
                // the success path returns true.
                if (response.errno != 0) {
                    view.onVerifyFailed();
                    return false;
                }
                handleLoginSuccess(response);
                return true;

            }

            @Override
            public void handleError(RpcRequest rpcRequest) {

            }
        });
    }

}
