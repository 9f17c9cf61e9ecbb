/*
 * Submits the new password chosen during password recovery. The request also carries the country
 * code, verification code, phone, email, language, source and uid from the shared messenger, plus
 * the session token from LoginStore. On errno 0 it completes login. Any other errno sends a
 * failure event outside compat mode, hides the title bar and returns false to ResponseCallback.
 * The email variant subclasses this presenter and overrides submitPassword to build a different
 * request.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.view.ReadOnlyView;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenterImpl;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import contract.SetPwdContract;
import store.LoginStore;
import callback.ResponseCallback;
import netclient.LoginApi;

/**
 * desc : 找回密码设置密码
 */
public class ForgetSetPwdPresenter extends ResumablePresenterImpl<ReadOnlyView> implements SetPwdContract {
    public ForgetSetPwdPresenter(@NonNull ReadOnlyView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitPassword(String password) {
        view.setNoticeText(null);
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setCountryCode(messenger.getCountryCode())
                .setToken(messenger.getCode())
                .setPhone(messenger.getPhoneNumber())
                .setEmail(messenger.getEmail())
                .setLang(messenger.getLang())
                .setSource(messenger.getSource())
                .setUid(messenger.getUid())
                .setSessionToken(LoginStore.getInstance().getToken());
        // When password encryption is enabled, the password goes through CellEncryptor and encrypt
        // type 1 is set to mark it; otherwise the plain password is sent and no encrypt type is
        // set.
        if (ApiUtils.isPasswordEncryptEnabled()) {
            param.setEncryptType(1).setPassword(CellEncryptor.encrypt(context, password));
        } else {
            param.setPassword(password);
        }
        LoginApi.getInstance(context).forgetPassword(param, new ResponseCallback<BaseLoginSuccessResponse>(view, false) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String error) {
                if (response.errno == 0) {
                    handleLoginSuccess(response);
                    return true;
                }
                if (!LoginConfig2.getInstance().isCompatMode()) {
                    new LoginOmegaUtil("tone_p_x_login_fail_sw").add("errno", response.errno).send();
                }
                view.hideTitleBar();
                return false;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }
}
