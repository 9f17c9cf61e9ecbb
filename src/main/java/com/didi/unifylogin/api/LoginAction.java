package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.entity.UserActionType;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.HashMap;
import java.util.Map;

import app.auth.ContextAuthChecker;
import app.auth.SessionAuthChecker;
import spi.ServiceApi;

/**
 * What the login module offers the app: starting its flows, logging out, passkeys.
 */
@ServiceApi
public interface LoginAction {
    void logout(Context context);

    void dispatchLogin(@NonNull Context context, @NonNull String authCode, String authType);

    void showLoginChoice(@NonNull Context context, String scene, HashMap<String, String> extension);

    void logoutWithTicket(Context context, String token, String showMsg, String type);

    void startUserAction(@NonNull Context context, UserActionType userActionType);

    void startThirdPartySet(@NonNull Context context);

    void setCallback(@NonNull SessionAuthChecker callback);

    void startOneLogin(@NonNull Context context);

    void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);

    void startSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener);

    void ensureTicket();

    void dispatchFintechLogin(@NonNull Context context, @NonNull String authCode);

    void startChangePhoneById(@NonNull Context context, String sessionId, String idNumber, LoginListeners.SetCellListener listener);

    void startOneLoginForFragmentResult(@NonNull Fragment fragment, int requestCode);

    void startOneLoginForActivityResult(@NonNull Activity activity, int requestCode);

    void startSetPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    void requestPasskey(@NonNull Context context, HashMap<String, String> extension, NetCallback<PasskeyResponse> callback);

    void startOneLoginWithKey(@NonNull Context context, String regByKey);

    void logoutAccount(Context context, String token);

    void setLoginFlow(ContextAuthChecker loginFlow);

    void startVerifyCode(@NonNull Context context, String ticket, Map<String, Object> loginInfo, LoginListeners.VerifyCodeListener listener);

    void logoutUser(Context context, String msg);

    void checkCredentials(@NonNull Context context, LoginListeners.OttListener<Boolean> listener);

    void startDeleteAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);

    void startSetEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);
}
