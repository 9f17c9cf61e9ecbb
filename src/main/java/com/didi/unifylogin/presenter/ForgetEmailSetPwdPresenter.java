/*
 * Submits a new password in the email-based password recovery flow, reusing the parent presenter's
 * view, context and messenger. The request carries the token, phone, email, language, source and
 * uid gathered in earlier steps, plus the session token from LoginStore. Unlike the parent, it has
 * no encryption branch and sends the password as typed. The response handler completes login on
 * errno 0 and on 41011 returns to the email register-or-login state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.view.ReadOnlyView;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import store.LoginStore;
import callback.ResponseCallback;
import netclient.LoginApi;

/**
 * desc : 找回密码设置密码
 */
public class ForgetEmailSetPwdPresenter extends ForgetSetPwdPresenter {
    public ForgetEmailSetPwdPresenter(@NonNull ReadOnlyView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Overrides the parent submission: here the token comes from messenger.getToken() rather than
     * the stored verification code, and no country code is set.
     */
    @Override
    public void submitPassword(String password) {
        view.setNoticeText(null);
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setToken(messenger.getToken())
                .setPhone(messenger.getPhoneNumber())
                .setEmail(messenger.getEmail())
                .setLang(messenger.getLang())
                .setSource(messenger.getSource())
                .setUid(messenger.getUid())
                .setPassword(password)
                .setSessionToken(LoginStore.getInstance().getToken());
        LoginApi.getInstance(context).forgetPassword(param, new ResponseCallback<BaseLoginSuccessResponse>(view, false) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String error) {
                switch (response.errno) {
                    case 0:
                        handleLoginSuccess(response);
                        return true;
                    // After switching state this case only breaks, so errno 41011 still reaches
                    // the failure event below, hides the title bar again and returns false, the
                    // same as any other nonzero errno.
                    case 41011: // back to the email login flow
                        view.hideTitleBar();
                        dispatchScene(LoginScene.SCENE_LOGIN);
                        switchState(LoginState.STATE_EMAIL_REGISTER_OR_LOGIN);
                        break;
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
