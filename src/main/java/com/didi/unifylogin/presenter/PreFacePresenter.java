/*
 * Signs in with face verification and sends each server reply to the right next step. signInByFace
 * sends the messenger's session id and cell. errno 0 completes login, 41000 switches to the code
 * scene and state, and 41030 starts face verification through the listener held by
 * LoginListenerHolder. When that verification reports a result from 0 to 9, signInByFace runs
 * again with the session id saved from the 41030 reply. The two methods can therefore repeat until
 * the server returns some other errno.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import callback.ResponseCallback;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.PreFaceContract;

import model.FaceVerifyInfo;

import netclient.LoginApi;
import app.account.view.MarkerView;

public class PreFacePresenter extends LoginBasePresenter<MarkerView> implements PreFaceContract {

    public PreFacePresenter(@NonNull MarkerView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void signInByFace() {
        SignInByFaceParam param = new SignInByFaceParam(context, getSceneCode())
                .setSessionId(messenger.getSessionId())
                .setCell(messenger.getCell());
        view.setNoticeText(null);
        LoginApi.getInstance(context).signInByFace(param, new ResponseCallback<SignInByFaceResponse>(view) {
            @Override
            public boolean handleResponse(SignInByFaceResponse response, int rpcBizCode, String msg) {
                LoginOmegaUtil.trackEvent("tone_p_x_login_face_failtoast");
                if (response.errno == 0) {
                    handleLoginSuccess(response);
                } else if (response.errno == 41000) {// 跳到短信验证码页面
                    dispatchScene(FragmentMessenger.getCodeScene());
                    switchState(LoginState.STATE_CODE);
                } else if (response.errno == 41030) {//开启人脸识别
                    startFaceVerification(response);
                } else {
                    // Any other errno returns false, marking the response as not handled here.
                    return false;
                }
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }

    private void startFaceVerification(SignInByFaceResponse signInByFaceResponse) {
        // The new session id has to be stored first, because the retry in onResult calls
        // signInByFace, which reads it back from the messenger.
        messenger.setSessionId(signInByFaceResponse.sessionId);
        FaceVerifyInfo faceVerifyInfo = new FaceVerifyInfo();
        faceVerifyInfo.setAccessToken(signInByFaceResponse.accessToken);
        faceVerifyInfo.setSessionId(signInByFaceResponse.sessionId);
        faceVerifyInfo.setBizCode(signInByFaceResponse.bizCode);
        LoginListenerHolder.callFaceListener(faceVerifyInfo, new LoginListeners.FaceCallback() {
            @Override
            public void onResult(int result, String errMsg) {
                // Results 0 through 9 count as success and retry sign-in; any other value, such as
                // -1 or 10, only sends the failure event.
                if (result >= 0 && result < 10) {
                    signInByFace();
                } else {
                    LoginOmegaUtil.trackEvent("tone_p_x_login_face_failtoast");
                }
            }
        });
    }
}
