/*
 * Verifies the codes for a change of phone number and sends the old and new cell details in one
 * request. The typed code is saved to the messenger before the request is built. The request reads
 * the messenger's old and new cell, code and code type, plus the new country's calling code when
 * one is set. The callback follows the same pattern as the password reset: it hides the title bar,
 * shows a generic error on failure or an empty body, and shows the server's text on a nonzero
 * errno.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;

import app.account.view.VerifyCodeView;
import store.LoginStore;
import netclient.LoginApi;

public class SetPhoneCodePresenter extends BaseCodePresenter {

    public SetPhoneCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setupOldCellTitle() {
        // The base setup runs first, so this title replaces whatever title it set.
        super.setupOldCellTitle();
        view.setTitle(context.getString(R.string.login_unify_input_old_cell_code));
    }

    @Override
    public void submitCode() {
        view.setNoticeText(null);
        // Saved first because setCode below reads the code back from the messenger.
        messenger.setCode(view.getCode());
        SetCellParam params = new SetCellParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setNewCell(messenger.getNewCell())
                .setNewCode(messenger.getNewCode())
                .setNewCodeType(messenger.getNewCodeType())
                .setToken(LoginStore.getInstance().getToken());
        // Without a chosen country, the calling code is simply left off the request rather than
        // sent as null.
        if (messenger.getNewCountry() != null) {
            params.setNewCallingCode(messenger.getNewCountry().calling_code);
        }
        LoginApi.getInstance(context).setCell(params, new NetCallback<SetCellResponse>() {
            @Override
            public void onSuccess(RpcCallResult<SetCellResponse> response) {
                super.onSuccess(response);
                SetCellResponse result = response.getContent();
                view.hideTitleBar();
                if (result == null) {
                    view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
                } else if (result.errno != 0) {
                    // An empty server error falls back to the network-error string, and the view
                    // is then told the verification failed.
                    view.setSecondaryText(!TextUtils.isEmpty(result.error) ? result.error : context.getResources().getString(R.string.login_unify_net_error));
                    view.onVerifyFailed();
                } else {
                    // Only errno 0 reaches here.
                    view.setNoticeResId(-1);
                }
            }

            @Override
            public void onFailure(RpcRequest request, IOException e) {
                // A transport failure shows the generic text but does not call onVerifyFailed,
                // unlike a server rejection.
                super.onFailure(request, e);
                view.hideTitleBar();
                view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
            }
        });
    }
}
