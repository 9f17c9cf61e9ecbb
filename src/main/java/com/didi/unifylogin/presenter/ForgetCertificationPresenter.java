/*
 * Verifies the user's identity during password recovery. submitForgetPassword copies the name, ID
 * number and ID type from the view into the shared messenger. It then sends them, with the account
 * and the code gathered earlier, to the forgot-password endpoint. errno 41004 means the check
 * passed, and the flow moves to the set-password state. errno 41010 shows an inline error, and any
 * other code returns false.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import contract.CertificationPresenterApi;
import netclient.LoginApi;
import app.account.view.AccountInfoView;

public class ForgetCertificationPresenter extends LoginBasePresenter<AccountInfoView> implements CertificationPresenterApi {

    public ForgetCertificationPresenter(@NonNull AccountInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitForgetPassword() {
        view.setNoticeText(null);
        // The messenger is filled first so the request below reads these values from it, and they
        // stay available to later states.
        messenger.setName(view.getName()).setIdNumber(view.getIdNumber()).setIdType(view.getIdType());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneCode())
                .setAccount(messenger.getAccount())
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setName(messenger.getName())
                .setIdNumber(messenger.getIdNumber())
                .setIdType(messenger.getIdType());
        LoginApi.getInstance(context).forgetPassword(param, new ResponseCallback<BaseLoginSuccessResponse>(view) {
            // No extra handling for transport errors beyond what ResponseCallback itself does.
            @Override
            public void handleError(RpcRequest rpcRequest) {
            }

            @Override
            public boolean handleResponse(BaseLoginSuccessResponse successResponse, int status, String msg) {
                switch (successResponse.errno) {
                    // Identity check passed: tracked, then routed to set-password under the
                    // current scene.
                    case 41004:
                        new LoginOmegaUtil("tone_p_x_idcheck_success_sw").send();
                        dispatchScene(FragmentMessenger.getCurrentScene());
                        switchState(LoginState.STATE_SET_PWD);
                        return true;
                    case 41010:
                        // Shows the server message, or the generic network error when the server
                        // sends none, and tracks the failure. Returning true means the callback
                        // does no further handling.
                        view.showErrorMessage(!TextUtils.isEmpty(successResponse.error) ? successResponse.error : context.getResources().getString(R.string.login_unify_net_error));
                        new LoginOmegaUtil("tone_p_x_idcheck_fail_sw").send();
                        return true;
                }
                // Unhandled errno values return false, leaving them to ResponseCallback.
                return false;
            }
        });
    }
}
