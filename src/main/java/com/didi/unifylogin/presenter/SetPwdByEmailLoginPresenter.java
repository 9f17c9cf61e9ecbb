/*
 * Replaces the parent's password submission with an email-based one that also logs the user in.
 * The request carries the password, the messenger's code and the messenger's email, with no token
 * and no encryption branch. On errno 0 it hands the response to the inherited login-success
 * handling.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didichuxing.foundation.rpc.RpcRequest;

import app.account.view.ReadOnlyView;
import callback.ResponseCallback;
import netclient.LoginApi;

public class SetPwdByEmailLoginPresenter extends SetPwdPresenter {


    public SetPwdByEmailLoginPresenter(@NonNull ReadOnlyView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitPassword(String pwd) {
        view.setNoticeText(null);

        // The scene comes from getSceneCode, not from the messenger as in the password reset.
        SetPasswordParamByEmail params = new SetPasswordParamByEmail(context, getSceneCode());
        params.setPassword(pwd);
        params.setCode(messenger.getCode());
        params.setEmail(messenger.getEmail());
        LoginApi.getInstance(context).setPasswordByEmail(params, new ResponseCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response, int errno, String error) {
                if (response.errno == 0) {
                    // The qualified this targets the presenter's method, not one on the anonymous
                    // callback; login success is handled before the notice is set.
                    SetPwdByEmailLoginPresenter.this.handleLoginSuccess(response);
                    view.setNoticeResId(-1);
                    return true;
                } else {
                    // A nonzero errno returns false and sets nothing on the view here.
                    return false;
                }
            }

            @Override
            public void handleError(RpcRequest request) {
            }
        });
    }
}
