/*
 * Validates an email address entered during password recovery and sends it, with the messenger's
 * country code, token and phone, in a forget-password request. Only errno 41004 is handled here:
 * it resets to the default scene and moves to the set-password state. Every other errno is passed
 * back to ResponseCallback by returning false.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.view.TokenProvider;
import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import contract.VerifyEmailContract;
import callback.ResponseCallback;
import netclient.LoginApi;

/**
 * desc : 找回密码 输入邮箱的逻辑
 */
public class ForgetVerifyEmailPresenter extends LoginBasePresenter<TokenProvider> implements VerifyEmailContract {

    public ForgetVerifyEmailPresenter(@NonNull TokenProvider view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void verifyEmail() {
        // The email is read from view.getSessionToken(), and the only checks are that it is
        // non-empty and contains an @, so "a@" passes. Input that fails shows a prompt and sends
        // no request.
        if (StringUtils.isEmpty(view.getSessionToken()) || !view.getSessionToken().contains("@")) {
            view.setSecondaryText(context.getString(R.string.login_unify_input_right_email));
            return;
        }
        view.setNoticeText(null);
        // The email is stored in the messenger before the request so that later steps can read it,
        // as the set-password presenters do through messenger.getEmail().
        messenger.setEmail(view.getSessionToken());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryCode())
                .setToken(messenger.getToken())
                .setPhone(messenger.getPhoneNumber())
                .setEmail(messenger.getEmail());

        LoginApi.getInstance(context).forgetPassword(param, new ResponseCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse baseLoginSuccessResponse, int httpCode, String error) {
                switch (baseLoginSuccessResponse.errno) {
                    case 41004:
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_SET_PWD);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }
}
