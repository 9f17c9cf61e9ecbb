/*
 * Submits a new password for the current login session and moves the flow on when the server
 * accepts it. submitPassword builds a SetPasswordParam from the token in LoginStore and the
 * messenger's cell, and encrypts the password when ApiUtils reports encryption as enabled. It
 * sends the request through LoginApi. The callback either writes an error into the view's
 * secondary text or calls resume() from ResumablePresenterImpl to continue.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenterImpl;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import contract.SetPwdContract;

import java.io.IOException;

import netclient.LoginApi;
import store.LoginStore;
import app.account.view.ReadOnlyView;

public class LoginSetPwdPresenter extends ResumablePresenterImpl<ReadOnlyView> implements SetPwdContract {

    public LoginSetPwdPresenter(@NonNull ReadOnlyView view, @NonNull Context context){
        super(view,context);
    }

    @Override
    public void submitPassword(String pwd) {
        // Clears any earlier notice so an old message is not left showing while the new request
        // runs.
        view.setNoticeText(null);
        SetPasswordParam param = new SetPasswordParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setCell(createMessenger().getCell());
        // With encryption on, the encrypted password is sent and setEncryptFlag(1) marks it as
        // encrypted; otherwise the raw string goes out and no flag is set.
        if(ApiUtils.isEncryptEnabled()){
            param.setPassword(CellEncryptor.encrypt(context, pwd)).setEncryptFlag(1);
        }else{
            param.setPassword(pwd);
        }
        LoginApi.getInstance(context).setPassword(param, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(RpcCallResult<BaseResponse> rpcResult) {
                super.onSuccess(rpcResult);
                BaseResponse response = rpcResult.getContent();
                // A reply with no content is handled like a network error: loading is hidden and
                // the generic network error string is shown.
                if(response == null){
                    view.hideLoading();
                    view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                // Any nonzero errno counts as failure. The server's error text is shown when it is
                // non-empty, otherwise the generic network error. The failure event, carrying the
                // errno, is sent unless LoginConfig2 has Omega tracking disabled.
                if (response.errno != 0) {
                    view.hideLoading();
                    String error = TextUtils.isEmpty(response.error) ?
                            context.getResources().getString(R.string.login_unify_net_error) : response.error;
                    view.setSecondaryText(error);
                    if (!LoginConfig2.getInstance().isOmegaDisabled()) {
                        new LoginOmegaUtil("tone_p_x_login_fail_sw")
                                .add("errno", response.errno)
                                .send();
                    }
                    return;
                }
                // Only a non-null reply with errno 0 reaches resume().
                resume();
            }

            @Override
            public void onFailure(RpcRequest request, IOException exception) {
                // An IOException from the transport gets the same generic message as a reply with
                // no content.
                super.onFailure(request, exception);
                view.hideLoading();
                view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
            }
        });
    }
}
