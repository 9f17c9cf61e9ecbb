/*
 * Submits a new phone number for the change-phone-by-ID-card flow. It sends the messenger's
 * language and current phone, together with the formatted new number, under the
 * change-phone-with-code scene. Three errnos move the flow forward: 41018 to the confirm-snatch
 * state, 41019 to the new-code state and 41023 to the set-cell error state. Any other errno
 * returns false so that ResponseCallback handles it.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.view.PhoneNumberView;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import contract.InputNewPhonePresenterApi;
import text.LoginTextUtils;
import callback.ResponseCallback;
import netclient.LoginApi;

public class InputNewPhoneByIDPresenter extends LoginBasePresenter<PhoneNumberView> implements InputNewPhonePresenterApi {

    public InputNewPhoneByIDPresenter(@NonNull PhoneNumberView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.setNoticeText(null);
        // The scene is fixed here instead of being taken from getSceneCode(), as the other
        // presenters' requests do.
        ChangeCellByIdCardParam param = new ChangeCellByIdCardParam(context, LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getValue());
        param.setLang(createMessenger().getLang());
        param.setPhone(createMessenger().getPhone());
        // The number is formatted once and captured by the callback, so the same formatted string
        // is sent in the request and later stored in the messenger.
        String formatPhone = LoginTextUtils.formatPhone(view.getPhone());
        param.setNewPhone(formatPhone);
        // The formatted number replaces the messenger's phone only when a response is routed to
        // a next state below.
        LoginApi.getInstance(context).changeCellByIdCard(param, new ResponseCallback<ChangeCellResponse>(view) {
            @Override
            public boolean handleResponse(ChangeCellResponse changeCellResponse, int httpCode, String error) {
                // The title bar is hidden for every response before the errno is checked.
                view.hideTitleBar();
                switch (changeCellResponse.errno) {
                    case 41018:
                        createMessenger().setPhone(formatPhone);
                        // 41018 and 41023 also keep the server's prompt for the next screen and
                        // reset to the default scene; 41019 switches state without changing the
                        // scene.
                        messenger.setPrompt(changeCellResponse.prompt);
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_CONFIRM_SNATCH);
                        return true;
                    case 41019:
                        createMessenger().setPhone(formatPhone);
                        switchState(LoginState.STATE_NEW_CODE);
                        return true;
                    case 41023:
                        createMessenger().setPhone(formatPhone);
                        messenger.setPrompt(changeCellResponse.prompt);
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_SETCELL_ERROR);
                        return true;
                }
                return false;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }

}
