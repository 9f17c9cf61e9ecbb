/*
 * Sends a code sign-in that also carries the name, user id and avatar URL read from the account
 * info view. submitCode copies those three values into the shared messenger, builds the request
 * from them and from the cell, code and code type already in the messenger, and sends it. errno 0
 * completes login through handleLoginSuccess, 41010 shows an error on the view, and other values
 * hide loading and are tracked as a failed request.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;

import loginnet.ResponseCallback;
import loginpresenter.CertificationPresenterApi;
import app.account.view.AccountInfoView;
import netclient.LoginApi;

public class LoginCertificationPresenter extends LoginBasePresenter<AccountInfoView> implements CertificationPresenterApi {

    public LoginCertificationPresenter(@NonNull AccountInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitCode() {
        view.setNoticeText(null);
        // The setters chain, so all three values are in the messenger before the parameter below
        // reads them back.
        messenger
                .setName(view.getName())
                .setUserId(view.getUserId())
                .setAvatarUrl(view.getAvatarUrl());
        SignInByCodeParam signInByCodeParam =
                new SignInByCodeParam(context, getSceneCode())
                        .setCell(messenger.getCell())
                        .setCode(messenger.getCode())
                        .setCodeType(messenger.getCodeType())
                        .setName(messenger.getName())
                        .setUserId(messenger.getUserId())
                        .setAvatarUrl(messenger.getAvatarUrl());
        LoginApi.get(context).signInByCode(signInByCodeParam, new ResponseCallback<SignInByCodeResponse>(view, false) {
            @Override
            public boolean handleResponse(SignInByCodeResponse data, int errorCode, String errorMsg) {
                int errno = data.errno;
                switch (errno) {
                    case 41010:
                        new LoginOmegaUtil("tone_p_x_idcheck_fail_sw").send();
                        view.hideLoading();
                        // Falls back to the generic network error string when the server sends no
                        // error text.
                        view.showErrorText(!TextUtils.isEmpty(data.error) ? data.error :
                                context.getResources().getString(R.string.login_unify_net_error));
                        return true;
                    case 0:
                        new LoginOmegaUtil("tone_p_x_idcheck_success_sw").send();
                        handleLoginSuccess(data);
                        return true;
                    default:
                        view.hideLoading();
                        // An errno of -1 is replaced by the callback's errorCode in tracking:
                        // errno -1 with errorCode 500 records 500, while errno 7 records 7.
                        LoginOmegaUtil.trackRequest(2, data.error, data.errno == -1 ? errorCode : data.errno, errorMsg, "signInByCode", null);
                        break;
                }
                // Only 41010 and 0 return true; the default case returns false.
                return false;
            }

            @Override
            public void handleError(RpcRequest e) {
                LoginOmegaUtil.trackRequest(0, null, -1, "", "signInByCode", null);
            }
        });
    }
}
