/*
 * Drives the password login screen. signInWithPassword stores the password in the shared messenger
 * and sends it, encrypted when enabled, with the cell and a first-install reason. It then routes
 * the response by errno to success, a choice dialog, a captcha detour or error tracking. The
 * captcha branch sets retryAfterCaptcha, and retryPendingLogin later resends the stored password
 * once the captcha is verified. onDestroy records in loginType which alternative login hint it
 * showed, and switchToAlternativeLogin reads that value to pick the next scene and state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.view.ButtonSpec;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.CaptchaFragment;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import contract.LoginPasswordPresenterContract;
import netclient.LoginApi;
import app.account.view.ErrorHintView;

public class LoginPasswordPresenter extends LoginBasePresenter<ErrorHintView> implements LoginPasswordPresenterContract {

    /**
     * Values for loginType; the default 0 means no alternative login was offered, and
     * switchToAlternativeLogin then does nothing.
     */
    public static final int LOGIN_TYPE_CODE = 1;
    public static final int LOGIN_TYPE_FACE = 2;

    public static LoginState initialState = LoginState.STATE_PASSWORD;

    /**
     * Set only when the server answers 41002; retryPendingLogin reads it and clears it whatever
     * the outcome.
     */
    public boolean retryAfterCaptcha = false;

    public int loginType = 0;

    public LoginPasswordPresenter(@NonNull ErrorHintView loginView, @NonNull Context context) {
        super(loginView, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Face login takes priority: if the face config has non-empty text, that text becomes the
        // hint. Otherwise the code-login string is used only when code login is supported. With
        // neither, hint stays null, loginType keeps its earlier value, and showHint receives null.
        String hint = null;
        if (messenger.getFaceLoginConfig() != null && !StringUtils.isEmpty(messenger.getFaceLoginConfig().text)) {
            hint = messenger.getFaceLoginConfig().text;
            loginType = LOGIN_TYPE_FACE;
        } else if (ApiUtils.supportCodeLogin()) {
            hint = context.getString(R.string.login_unify_login_by_code);
            loginType = LOGIN_TYPE_CODE;
        }
        view.showHint(hint);
    }

    @Override
    public void switchToAlternativeLogin() {
        // Both branches run notifyScene, dispatchScene and switchState in the same order; they
        // differ only in the tracked event and the target scene and state.
        switch (loginType) {
            case LOGIN_TYPE_CODE:
                new LoginOmegaUtil("tone_p_x_login_pw_sms_ck").send();
                notifyScene(LoginScene.SCENE_CODE_LOGIN);
                dispatchScene(LoginScene.SCENE_CODE_LOGIN);
                switchState(LoginState.STATE_CODE);
                break;
            case LOGIN_TYPE_FACE:
                LoginOmegaUtil.trackEvent("tone_p_x_login_face_ck");
                notifyScene(LoginScene.SCENE_FACE_LOGIN);
                dispatchScene(LoginScene.SCENE_FACE_LOGIN);
                switchState(LoginState.STATE_PRE_FACE);
                break;
        }
    }

    @Override
    public void retryPendingLogin() {
        // All three conditions must hold: a captcha was requested, CaptchaFragment reports it
        // verified, and a password is still stored. The flag is cleared afterwards in every case,
        // so one captcha request leads to at most one retry.
        if (retryAfterCaptcha && CaptchaFragment.verified && !StringUtils.isEmpty(messenger.getPassword())) {
            signInWithPassword(messenger.getPassword());
        }
        retryAfterCaptcha = false;
    }

    /**
     * 密码登录
     *
     * @param pwd 密码
     */
    @Override
    public void signInWithPassword(String pwd) {

        view.setNoticeText(null);

        notifyScene(LoginScene.SCENE_PWD_LOGIN);

        // Kept in the messenger so that retryPendingLogin can resend the same password after a
        // captcha.
        messenger.setPassword(pwd);
        String mainProgressBlockKey = null;
        // The listener's reason is preferred; with no listener, or a null or empty reason,
        // LoginActionApi.mainProgressBlockKey is sent instead.
        if (LoginListenerHolder.getFirstInstallListener() != null) {
            mainProgressBlockKey = LoginListenerHolder.getFirstInstallListener().reasonOfFirstInstall();
        }
        SignInByPasswordParam param = new SignInByPasswordParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setFirstInstallReason(TextUtils.isEmpty(mainProgressBlockKey) ? LoginActionApi.mainProgressBlockKey : mainProgressBlockKey);
        // With encryption on, the request carries flag 1 and the CellEncryptor output; otherwise
        // the plain password is set and no flag is set here.
        if (ApiUtils.isPasswordEncryptEnabled()) {
            param.setEncryptFlag(1)
                    .setPassword(CellEncryptor.encrypt(context, messenger.getPassword()));
        } else {
            param.setPassword(messenger.getPassword());
        }
        LoginApi.getInstance(context).signInByPassword(param, new ResponseCallback<SignInByPasswordResponse>(view, false) {
            @Override
            public boolean handleResponse(SignInByPasswordResponse response, int rpcId, String host) {
                switch (response.errno) {
                    case 0:
                        // The login way is recorded before handleLoginSuccess runs.
                        messenger.setLoginWay("password");
                        handleLoginSuccess(response);
                        return true;
                    // Clears the field error and shows a bottom dialog with the server's error
                    // text and three buttons: switch to code login, go to forgot password, or just
                    // dismiss. Returns true, as the success case does.
                    case 41020:
                        view.hideTitleBar();
                        view.showFieldError("");
                        view.showBottomDialog(view.getLoginActivity(),
                                null,
                                response.error,
                                new ButtonSpec(context.getString(R.string.login_unify_switch_code_login), new AlertDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment dialog, View view1) {
                                        dialog.dismiss();
                                        notifyScene(LoginScene.SCENE_CODE_LOGIN);
                                        dispatchScene(LoginScene.SCENE_CODE_LOGIN);
                                        switchState(LoginState.STATE_CODE);
                                    }
                                }),
                                new ButtonSpec(context.getString(R.string.login_unify_switch_forget_pwd), new AlertDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment dialog, View view1) {
                                        dialog.dismiss();
                                        goToForgetPassword();
                                    }
                                }),
                                new ButtonSpec(context.getString(R.string.login_unify_switch_cancel), new AlertDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment dialog, View view1) {
                                        dialog.dismiss();
                                    }
                                }));
                        return true;
                    case 41002:
                        // captcha required: show it, then retry the login
                        view.hideTitleBar();
                        // Drops any old captcha ticket, records the current cell for the captcha
                        // step, and re-dispatches the current scene unchanged before switching to
                        // the captcha state.
                        messenger.setCaptchaTicket(null);
                        messenger.setCaptchaCell(messenger.getCell());
                        dispatchScene(messenger.getCurrentScene());
                        switchState(LoginState.STATE_CAPTCHA);
                        // retryPendingLogin picks this up to resend the stored password.
                        retryAfterCaptcha = true;
                        return true;
                    default:
                        view.hideTitleBar();
                        view.showFieldError("");
                        String error = response.error;
                        int loginErrno = response.errno;
                        // An errno of -1 is swapped for rpcId only in the request tracking. For
                        // example, errno -1 with rpcId 7 is tracked as 7, while the fail event
                        // below still reports -1.
                        if (loginErrno == -1) {
                            loginErrno = rpcId;
                        }
                        LoginOmegaUtil.trackRequest(2, error, loginErrno, host, "signInByPassword", null);
                        new LoginOmegaUtil("tone_p_x_login_fail_sw").add("errno", response.errno).send();
                        return false;
                }
            }

            @Override
            public void handleError(RpcRequest rpcRequest) {
                // Request failures are tracked with status 0, errno -1 and an empty host; the view
                // is not changed here.
                LoginOmegaUtil.trackRequest(0, null, -1, "", "signInByPassword", null);
            }
        });
    }

    /**
     * 跳转到忘记密码页
     */
    @Override
    public void goToForgetPassword() {
        // Forgot password reuses the code state, entered under the forgot-password scene.
        notifyScene(LoginScene.SCENE_FORGETPWD);
        dispatchScene(LoginScene.SCENE_FORGETPWD);
        switchState(LoginState.STATE_CODE);
    }

    /**
     * True only when LoginActionManager, asked for the next state with a null argument, returns
     * the set-password state.
     */
    public final boolean isSetPasswordState() {
        if (LoginState.STATE_SET_PWD == LoginActionManager.getNextState(null)) {
            return true;
        }
        return false;
    }
}
