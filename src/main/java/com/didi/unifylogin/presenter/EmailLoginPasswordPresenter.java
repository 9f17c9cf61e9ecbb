/*
 * Signs in with an email and password. The password is stored on the shared messenger, and a
 * request is sent with the email, that password, login type 1 and a first-install reason. The
 * response is then routed by errno: 0 completes login, 41002 sends the user to the captcha state,
 * and 41020 opens a three-button dialog. Any other code shows a field error and reports the
 * failure. After the base class handles a successful login, the response is also persisted
 * together with the messenger.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.view.ButtonSpec;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import netclient.LoginApi;
import store.LoginStore;
import app.account.view.ErrorHintView;

public class EmailLoginPasswordPresenter extends LoginPasswordPresenter {

    public EmailLoginPasswordPresenter(@NonNull ErrorHintView loginPasswordView, @NonNull Context context) {
        super(loginPasswordView, context);
    }

    /**
     * Base handling runs first. The response is then saved with the messenger so the stored login
     * includes its current fields.
     */
    @Override
    public void onLoginResponse(BaseLoginSuccessResponse loginSuccessResponse) {
        super.onLoginResponse(loginSuccessResponse);
        LoginStore.getInstance().saveLoginResponse(loginSuccessResponse, messenger);
    }

    @Override
    public void signInWithPassword(String password) {
        view.setNoticeText(null);
        notifyScene(LoginScene.SCENE_PWD_LOGIN);
        messenger.setPassword(password);
        // Asks the first-install listener for a reason only if one is registered. A null or empty
        // reason falls back to LoginActionApi.mainProgressBlockKey.
        String reason = null;
        if (LoginListenerHolder.getFirstInstallListener() != null) {
            reason = LoginListenerHolder.getFirstInstallListener().reasonOfFirstInstall();
        }
        // The password is read back from the messenger, so the value stored just above is the one
        // sent.
        SignInByPasswordParam param = new SignInByPasswordParam(context, getSceneCode())
                .setEmail(messenger.getEmail())
                .setPassword(messenger.getPassword())
                .setLoginType(1)
                .setFirstInstallReason(TextUtils.isEmpty(reason) ? LoginActionApi.mainProgressBlockKey : reason);
        LoginApi.getInstance(context).signInByPassword(param, new ResponseCallback<SignInByPasswordResponse>(view, false) {
            @Override
            public void handleError(RpcRequest rpcRequest) {
                // Transport errors are only tracked, with errno -1 and status 0. No view changes
                // happen here.
                LoginOmegaUtil.trackRequest(0, null, -1, "", "signInByPassword", null);
            }

            @Override
            public boolean handleResponse(SignInByPasswordResponse signInByPasswordResponse, int status, String msg) {
                // Case order does not matter in a Java switch, so the default placed before 41020
                // still only catches codes that match no label.
                switch (signInByPasswordResponse.errno) {
                    // Before moving to the captcha state, clears any old captcha ticket and uses
                    // the account, not the email, as the captcha target.
                    case 41002:
                        view.hideLoading();
                        messenger.setCaptchaTicket(null);
                        messenger.setCaptchaCell(messenger.getAccount());
                        dispatchScene(messenger.getCurrentScene());
                        switchState(LoginState.STATE_CAPTCHA);
                        return true;
                    case 0:
                        handleLoginSuccess(signInByPasswordResponse);
                        return true;
                    default:
                        view.hideLoading();
                        view.showFieldError("");
                        // When the server errno is -1, the HTTP status is reported instead. For
                        // example, errno -1 with status 500 is tracked as 500.
                        LoginOmegaUtil.trackRequest(2, signInByPasswordResponse.error,
                                (signInByPasswordResponse.errno == -1 ? status : signInByPasswordResponse.errno),
                                msg, "signInByPassword", null);
                        new LoginOmegaUtil("tone_p_x_login_fail_sw").add("errno", signInByPasswordResponse.errno).send();
                        // Returning false leaves any further handling of this response to
                        // ResponseCallback.
                        return false;
                    // Shows the server's error text in a bottom dialog with options to switch to
                    // code login, go to forgotten password, or cancel.
                    case 41020:
                        view.hideLoading();
                        view.showFieldError("");
                        view.showBottomDialog(view.getLoginActivity(), null,
                                signInByPasswordResponse.error,
                                new ButtonSpec(context.getString(R.string.login_unify_switch_code_login),
                                        new AlertDialogFragment.OnClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View v) {
                                                alertDialogFragment.dismiss();
                                                // Switching to code login both notifies and
                                                // dispatches the code-login scene before entering
                                                // the code state.
                                                notifyScene(LoginScene.SCENE_CODE_LOGIN);
                                                dispatchScene(LoginScene.SCENE_CODE_LOGIN);
                                                switchState(LoginState.STATE_CODE);
                                            }
                                        }),
                                new ButtonSpec(context.getString(R.string.login_unify_switch_forget_pwd),
                                        new AlertDialogFragment.OnClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View v) {
                                                alertDialogFragment.dismiss();
                                                goToForgetPassword();
                                            }
                                        }),
                                new ButtonSpec(context.getString(R.string.login_unify_switch_cancel),
                                        new AlertDialogFragment.OnClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View v) {
                                                alertDialogFragment.dismiss();
                                            }
                                        }));
                        return true;
                }
            }
        });
    }

    /**
     * The forgotten-password flow for email accounts starts at the email register code state,
     * under the forgotten-password scene.
     */
    @Override
    public void goToForgetPassword() {
        notifyScene(LoginScene.SCENE_FORGETPWD);
        dispatchScene(LoginScene.SCENE_FORGETPWD);
        switchState(LoginState.STATE_EMAIL_REGISTER_CODE);
    }
}
