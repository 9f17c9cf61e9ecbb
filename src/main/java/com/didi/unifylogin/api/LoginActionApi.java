/*
 * Implements the LoginAction service, registered through ServiceProvider, that host code calls to
 * log out, pass on authorization codes and open the login module's pages. Most page entry points
 * build an Intent to a login activity and add FLAG_ACTIVITY_NEW_TASK when the Context is not an
 * Activity. Many of them also store the caller's listener in the static LoginListenerHolder so the
 * opened page can report back. Authorization codes go to the SessionAuthChecker injected by
 * setCallback and are dropped until one is set. startOneLogin consults the ContextAuthChecker that
 * setLoginFlow can replace. Passkey requests take the ticket and OS type from the extension map or
 * from LoginStore before calling the passkey service.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.auth.ContextAuthChecker;
import app.auth.SessionAuthChecker;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.entity.UserActionType;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.entrance.DeleteAccountActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LogoutManager;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.third.LoginTypeManager;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;
import netclient.LoginApi;
import spi.ServiceProvider;
import store.LoginStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录输出的扩散性业务服务接口实现
 */

@ServiceProvider(LoginAction.class)
public class LoginActionApi implements LoginAction {

    public static String mainProgressBlockKey = "mainProgressBlock";
    // 登录流程鉴权
    public ContextAuthChecker loginFlow = new ContextAuthChecker();
    // 普通鉴权 登录页面跳转
    public SessionAuthChecker callback = null;

    /**
     * 退出登录
     */
    @Override
    public void logout(Context context) {
        LogoutManager logoutManager = new LogoutManager(context, "");
        logoutManager.logout();
    }

    /**
     * 执行鉴权
     */
    @Override
    public void dispatchLogin(@NonNull Context context, @NonNull String authCode, String authType) {
        // Without a checker supplied through setCallback the auth code is discarded, and the
        // caller gets no error or signal.
        if (callback == null) {
            return;
        }
        // authType is passed through unchanged; dispatchFintechLogin uses this same path with the
        // type fixed to "didi_fintech".
        callback.isAuthorized(context, authCode, authType);
    }

    /**
     * 通过登录通道
     *
     * @param context   activity
     * @param scene     登录页面的bussiness
     * @param extension 额外参数
     */
    @Override
    public void showLoginChoice(@NonNull Context context, String scene, HashMap<String, String> extension) {
        LoginChoicePopUtil popUtil = new LoginChoicePopUtil();
        // Both overrides only defer to NetCallback's default handling, so the outcome of the
        // choice request is not passed back to the caller of showLoginChoice.
        popUtil.showChoicePop(context, scene, extension, new NetCallback<SecondPhoneResponse>() {

            @Override
            public void onFailure(RpcRequest rpcRequest, IOException exception) {
                super.onFailure(rpcRequest, exception);
            }

            @Override
            public void onSuccess(RpcCallResult<SecondPhoneResponse> rpcResult) {
                super.onSuccess(rpcResult);
            }
        }, false);
    }

    /**
     * 异地登录
     *
     * @param type    退出弹框的显示类型
     */
    @Override
    public void logoutWithTicket(Context context, String token, String showMsg, String type) {
        // Unlike logout, which builds the manager with an empty string, this passes the caller's
        // token, and then uses logoutKicked with the message and display type.
        LogoutManager logoutManager = new LogoutManager(context, token);
        logoutManager.logoutKicked(showMsg, type);
    }

    /**
     * 调用登录的能力
     */
    @Deprecated
    @Override
    public void startUserAction(@NonNull Context context, UserActionType userActionType) {
        // A null action type returns without showing anything; otherwise the enum constant's name
        // becomes the scene string, so a constant named X is shown as scene "X" with no extension
        // map.
        if (userActionType == null) {
            return;
        }
        showLoginChoice(context, userActionType.name(), null);
    }

    /**
     * 启动第三方设置页面
     */
    @Override
    public void startThirdPartySet(@NonNull Context context) {
        startActivityClass(context, ThirdPartySetActivity.class);
    }

    /**
     * 配置
     */
    @Override
    public void setCallback(@NonNull SessionAuthChecker callback) {
        this.callback = callback;
    }

    /**
     * 跳转一键登录页
     */
    @Override
    public void startOneLogin(@NonNull Context context) {
        // Initialization uses the application context and runs before the check, so it happens
        // even when the page is not opened.
        LoginTypeManager.INSTANCE.init(context.getApplicationContext());
        // When the injected checker reports true, the method returns here and OneLoginActivity is
        // not started; setLoginFlow decides which checker answers.
        if (loginFlow.isSupported(context)) {
            return;
        }
        startActivityClass(context, OneLoginActivity.class);
    }

    /**
     * 注销账号页面起
     */
    @Override
    public void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        startDeleteAccount(context, listener);
    }


    /**
     * 修改手机号页面
     */
    @Override
    public void startSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener) {
        startActivityClass(context, SetPhoneActivity.class);
        LoginListenerHolder.setSetCellListener(listener);
    }

    @Override
    public void ensureTicket() {
        // A reload happens only when the stored ticket is null or empty; a non-empty ticket is
        // left as it is.
        if (LoginStore.getInstance().getTicket() == null || TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            LoginStore.getInstance().loadTicket();
        }
    }

    /**
     * 金融登录处理鉴权状态
     */
    @Override
    public void dispatchFintechLogin(@NonNull Context context, @NonNull String authCode) {
        if (callback == null) {
            return;
        }
        callback.isAuthorized(context, authCode, "didi_fintech");
    }

    /**
     * @param sessionId sessionId
     * @param idNumber  身份证
     * @param listener  业务监听
     */
    @Override
    public void startChangePhoneById(@NonNull Context context, String sessionId, String idNumber, LoginListeners.SetCellListener listener) {
        // Opens the phone page in change-by-ID mode, carrying the ID number and session ID as
        // extras; unlike startSetPhone, the listener is not stored in LoginListenerHolder.
        Intent intent = new Intent(context, SetPhoneActivity.class);
        intent.putExtra("extra_id_num", idNumber);
        intent.putExtra("extra_session_id", sessionId);
        intent.putExtra("is_change_phone_by_ID", true);
        // On Android, starting an activity from a Context that is not an Activity requires
        // NEW_TASK, which is why the same check is repeated in each launcher here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startOneLoginForFragmentResult(@NonNull Fragment fragment, int requestCode) {
        // The result comes back to this fragment's onActivityResult under requestCode, not to its
        // host activity.
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startOneLoginForActivityResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OneLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startSetPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener) {
        startActivityClass(context, SetPwdActivity.class);
        LoginListenerHolder.setModifyPasswordListener(listener);
    }

    //请求passkey接口
    @Override
    public void requestPasskey(@NonNull Context context, HashMap<String, String> extension, NetCallback<PasskeyResponse> callback) {
        // The scene is always the login scene, whatever the extension map holds.
        PasskeyParam passkeyParam = new PasskeyParam(context, LoginScene.SCENE_LOGIN.getSceneNum());
        // Each key in the map overrides its default on its own; for example, {"ticket":"t"} gives
        // ticket "t" and OS type "android", while a null map uses the LoginStore ticket and
        // "android". A key that is present but mapped to null sets the field to null.
        if (extension == null) {
            passkeyParam.ticket = LoginStore.getInstance().getTicket();
            passkeyParam.passkeyOsType = "android";
        } else {
            if (extension.containsKey("ticket")) {
                passkeyParam.ticket = extension.get("ticket");
            } else {
                passkeyParam.ticket = LoginStore.getInstance().getTicket();
            }
            if (extension.containsKey("passkeyOsType")) {
                passkeyParam.passkeyOsType = extension.get("passkeyOsType");
            } else {
                passkeyParam.passkeyOsType = "android";
            }
        }
        LoginApi.getPasskeyService(context).requestPasskey(passkeyParam, new NetCallback<PasskeyResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException exception) {
                super.onFailure(rpcRequest, exception);
                // Here callback is the method parameter, which shadows the SessionAuthChecker
                // field. A null parameter still sends the request and only drops the result.
                if (callback != null) {
                    callback.onFailure(rpcRequest, exception);
                }
            }

            @Override
            public void onSuccess(RpcCallResult<PasskeyResponse> rpcResult) {
                super.onSuccess(rpcResult);
                if (callback != null) {
                    callback.onSuccess(rpcResult);
                }
            }
        });
    }

    @Override
    public void startOneLoginWithKey(@NonNull Context context, String regByKey) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        // The regByKey value is added as an extra even when it is null.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("regByKey",regByKey);
        context.startActivity(intent);
    }

    @Override
    public void logoutAccount(Context context, String token) {
        // Same flow as logout, but the given token is passed to LogoutManager instead of an empty
        // string.
        LogoutManager logoutManager = new LogoutManager(context, token);
        logoutManager.logout();
    }

    /**
     * 注入loginflow
     */
    @Override
    public void setLoginFlow(ContextAuthChecker loginFlow) {
        this.loginFlow = loginFlow;
    }

    /**
     * 启动验证码页面
     */
    @Override
    public void startVerifyCode(@NonNull Context context, String ticket, Map<String, Object> loginInfo, LoginListeners.VerifyCodeListener listener) {
        // The listener, ticket and login info are all stored before the launch call, so they are
        // already set when the verify-code page is started.
        LoginListenerHolder.setVerifyCodeListener(listener);
        VerifyCodeHelper.setTicket(ticket);
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.setLoginInfo(loginInfo);
        context.startActivity(intent);
    }

    @Override
    public void logoutUser(Context context, String msg) {
        // The msg argument goes into the same LogoutManager constructor slot that logoutAccount
        // fills with a token.
        LogoutManager logoutManager = new LogoutManager(context, msg);
        logoutManager.logout();
    }

    //查询credential状态
    @Override
    public void checkCredentials(@NonNull Context context, LoginListeners.OttListener<Boolean> listener) {
        // The answer comes asynchronously through the listener, not as a return value.
        CredentialManagerUtils managerUtils = new CredentialManagerUtils(context);
        managerUtils.isPasskeyAvailable(listener);
    }

    @Override
    public void startDeleteAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        // startCancelAccount also ends up here, so both entry points store the listener as a
        // cancel-account finish listener.
        startActivityClass(context, DeleteAccountActivity.class);
        LoginListenerHolder.setCancelAccFinishListener(listener);
    }

    /**
     * 跳转到设置邮箱页
     */
    @Override
    public void startSetEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // A null listener leaves any previously stored email listener in place; the other start
        // methods pass their listener on without this check.
        if (listener != null) {
            LoginListenerHolder.setModifyEmailListener(listener);
        }
    }


    /**
     * Shared launcher used by most page entry points. It is final, so subclasses cannot change how
     * the NEW_TASK flag is applied.
     */
    public final void startActivityClass(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
