/*
 * Sends a new password along with the stored token and the messenger's cell, and encrypts the
 * password when encryption is enabled. On errno 0 it sets the view's notice resource to -1 and
 * returns true. Any other errno returns false to ResponseCallback. Subclasses can override
 * submitPassword to send a different request type, as the email variant does.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenterImpl;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.SetPwdContract;

import app.account.view.ReadOnlyView;
import store.LoginStore;
import callback.ResponseCallback;
import netclient.LoginApi;

public class SetPwdPresenter extends ResumablePresenterImpl<ReadOnlyView> implements SetPwdContract {

    public SetPwdPresenter(@NonNull ReadOnlyView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitPassword(String pwd) {
        view.setNoticeText(null);
        // The cell is read through createMessenger() rather than the messenger field used by the
        // other presenters.
        SetPasswordParam params = new SetPasswordParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setCell(createMessenger().getCell());
        // When encryption is on, the password goes through CellEncryptor and encrypt flag 1 is
        // set; otherwise it is sent as typed.
        if (ApiUtils.isEncryptEnabled()) {
            // the password is sent encrypted and the request is flagged accordingly
            params.setPassword(CellEncryptor.encrypt(context, pwd)).setEncryptFlag(1);
        } else {
            params.setPassword(pwd);
        }
        LoginApi.getInstance(context).setPassword(params, new ResponseCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response, int errno, String error) {
                // Only errno 0 counts as success; the view is otherwise left as it was.
                if (response.errno == 0) {
                    view.setNoticeResId(-1);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void handleError(RpcRequest request) {
            }
        });
    }
}
