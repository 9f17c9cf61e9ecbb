/*
 * Completes a phone change that was authorised by an identity-card check. onSubmit sends the
 * messenger's identifier, real-name code, new phone and verify token, plus the typed code, under
 * the change-phone-with-code scene. errno 0 finishes with RESULT_OK and records 0 to the time
 * tracker; any other errno marks the attempt failed and records 1.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.utils.LoginTimeTracker;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import netclient.LoginApi;
import app.account.view.VerifyCodeView;

public class VerifyNewCodeInChangePhoneByIDPresenter extends BaseCodePresenter {

    public VerifyNewCodeInChangePhoneByIDPresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onSubmit() {
        view.setNoticeText(null);
        ChangeCellByIdCardParam param = new ChangeCellByIdCardParam(view.getLoginActivity(), LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getValue());
        param.setIdentifier(messenger.getIdentifier());
        param.setRealNameCode(messenger.getRealNameCode());
        param.setPhone(messenger.getPhone());
        param.setCode(view.getCode());
        param.setVerifyToken(messenger.getVerifyToken());

        LoginApi.getInstance(context).changeCellByIdCard(param, new ResponseCallback<ChangeCellResponse>(view) {
            // Left empty, so this class adds no handling of its own for transport errors.
            @Override
            public void handleError(RpcRequest request) {
            }

            @Override
            public boolean handleResponse(ChangeCellResponse response, int errno, String err) {
                view.hideProgress();
                // The handler returns false after a failure and true after success.
                if (response.errno != 0) {
                    view.onVerifyFailed();
                    LoginTimeTracker.record(1);
                    return false;
                }
                view.finishWithResult(Activity.RESULT_OK);
                LoginTimeTracker.record(0);
                return true;
            }
        });
    }
}
