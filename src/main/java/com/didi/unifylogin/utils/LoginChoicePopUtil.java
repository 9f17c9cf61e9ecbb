package com.didi.unifylogin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.request.TouchUserRegisterParam;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;

import java.util.HashMap;

import netclient.LoginApi;
import store.LoginStore;

/**
 * The other ways a code can be sent, offered on the code page.
 */
public class LoginChoicePopUtil {
    public static class ChoiceItem {
        public final int type;
        public final String text;

        public ChoiceItem(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /** Asks the passport server which second-phone choices the user has for this scene. */
    public void showChoicePop(Context context, String scene, HashMap<String, String> extension,
                              NetCallback<SecondPhoneResponse> callback, boolean showLoading) {
        SecondPhoneParam param = new SecondPhoneParam(context, LoginScene.SCENE_LOGIN.getSceneNum());
        param.method_type = scene;
        param.parameter = extension;
        param.ticket = LoginStore.getInstance().getTicket();
        LoginApi.getPasskeyService(context).querySecondPhone(param, callback);
    }

    /** Tells the passport server what the user did in the sign-in or sign-up flow. */
    public void requestAction(Context context, String actionName, HashMap<String, String> extraParams,
                              NetCallback<SecondPhoneResponse> callback, boolean showLoading) {
        TouchUserRegisterParam param = new TouchUserRegisterParam(context, LoginScene.SCENE_LOGIN.getSceneNum());
        param.user_action_type = actionName;
        param.ticket = LoginStore.getInstance().getTicket();
        String uid = LoginStore.getInstance().getUid();
        param.uid = TextUtils.isEmpty(uid) ? 0 : Long.parseLong(uid);
        param.extraParams = extraParams;
        LoginApi.getPasskeyService(context).touchUserRegister(param, callback);
    }
}
