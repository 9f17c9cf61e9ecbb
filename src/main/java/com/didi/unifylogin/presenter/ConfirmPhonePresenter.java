/*
 * Checks a phone number entered by the user with the server before the flow continues. checkPhone
 * first stores the number in the shared messenger, so the request and later states read the same
 * value. It then calls getIdentity with the messenger's current scene. Errno 0 resets to the
 * default scene and switches to STATE_NEW_PHONE, and errno 41009 opens a dialog and sends a
 * tracking event. Any other code, a missing body or a transport failure shows an error line.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import app.account.view.PhoneProvider;
import contracts.ConfirmPhoneContract;
import netclient.LoginApi;

import java.io.IOException;

public class ConfirmPhonePresenter extends LoginBasePresenter<PhoneProvider> implements ConfirmPhoneContract {

    public ConfirmPhonePresenter(@NonNull PhoneProvider view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void checkPhone() {
        view.setNoticeText(null);
        // Stored before the param is built, because the param reads the cell back from the
        // messenger.
        messenger.setCell(view.getPhone());
        GetIdentityParam param = new GetIdentityParam(context, messenger.getScene())
                .setCell(messenger.getCell());
        LoginApi.with(context).getIdentity(param, new NetCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcRequest request, IOException e) {
                super.onFailure(request, e);
                // The title bar is hidden on both the failure and success paths.
                view.hideTitleBar();
                view.setSecondaryText(context.getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(RpcCallResult<BaseResponse> coreResp) {
                super.onSuccess(coreResp);
                BaseResponse response = coreResp.getContent();
                view.hideTitleBar();
                if (response == null) {
                    view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                    return;
                }
                switch (response.errno) {
                    case 0:
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_NEW_PHONE);
                        break;
                    case 41009:
                        // No account was found for this phone number.
                        view.showDialog(context.getString(R.string.login_unify_verify_dialog_not_find_account_title),
                                context.getString(R.string.login_unify_verify_dialog_not_find_account_message),
                                context.getString(R.string.login_unify_verify_dialog_know_button),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's button only sets the notice resource to 0
                                        // and does not change state.
                                        view.setNoticeResId(0);
                                    }
                                });
                        // The event is sent when the dialog is shown, not when it is dismissed.
                        new LoginOmegaUtil("tone_p_x_phoecheck_noid_sw").send();
                        break;
                    default:
                        // Falls back to the generic network message when the server error text is
                        // empty.
                        view.setSecondaryText(StringUtils.isEmpty(response.error) ?
                                context.getString(R.string.login_unify_net_error) : response.error);
                        break;
                }
            }
        });
    }
}
