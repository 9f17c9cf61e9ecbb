/*
 * Builds a password-reset request and sends it through LoginApi, then reports the outcome on the
 * view. The scene and cell come from the shared messenger and the token from LoginStore. The phone
 * number and country code are read from the view at call time, so the view must already hold them
 * when resetPassword runs. The callback hides the title bar on every outcome and shows a generic
 * network-error text when the call fails or no content comes back. It shows the server's message
 * on a nonzero errno and sends an analytics event on both the error and success paths.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import contract.ResetPwdContract;

import app.account.view.PhoneAreaView;
import store.LoginStore;
import netclient.LoginApi;

import java.io.IOException;

public class ResetPwdPresenter extends LoginBasePresenter<PhoneAreaView> implements ResetPwdContract {

    public ResetPwdPresenter(@NonNull PhoneAreaView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void resetPassword() {
        // Clears any notice left from an earlier attempt before the new request goes out.
        view.setNoticeText(null);
        ResetPasswordParam params = new ResetPasswordParam(context, messenger.getScene())
                .setCell(messenger.getCell())
                .setToken(LoginStore.getInstance().getToken());
        // Both the phone number and the country code are encrypted together, or neither is; the
        // encrypt flag set to 1 tells the server which form it receives.
        if (ApiUtils.isEncryptEnabled()) {
            // values are sent encrypted and the request is flagged accordingly
            params.setPhoneNumber(CellEncryptor.encrypt(context, view.getPhoneNumber()))
                    .setCountryCode(CellEncryptor.encrypt(context, view.getCountryCode()))
                    .setEncryptFlag(1);
        } else {
            params.setPhoneNumber(view.getPhoneNumber()).setCountryCode(view.getCountryCode());
        }
        LoginApi.getInstance(context).resetPassword(params, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(RpcCallResult<BaseResponse> response) {
                super.onSuccess(response);
                // Content can be null even though the call succeeded, so it is checked before
                // errno is read.
                BaseResponse result = response.getContent();
                view.hideTitleBar();
                if (result == null) {
                    // A missing body is reported with the same generic text as a transport
                    // failure.
                    view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
                } else if (result.errno != 0) {
                    // The server's own message wins; a null or empty error falls back, so errno 5
                    // with error "" shows the network-error string.
                    view.setSecondaryText(!TextUtils.isEmpty(result.error) ? result.error : context.getResources().getString(R.string.login_unify_net_error));
                    // The error event carries the errno, so different server refusals can be told
                    // apart.
                    new LoginOmegaUtil("tone_p_x_pswdchge_old_error_sw")
                            .add("errno", result.errno)
                            .send();
                } else {
                    // Reached only when errno is exactly 0.
                    new LoginOmegaUtil("tone_p_x_pswdchge_success_sw").send();
                    view.setNoticeResId(-1);
                }
            }

            @Override
            public void onFailure(RpcRequest request, IOException e) {
                // Unlike the errno path, a transport failure sends no analytics event.
                super.onFailure(request, e);
                view.hideTitleBar();
                view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
            }
        });
    }
}
