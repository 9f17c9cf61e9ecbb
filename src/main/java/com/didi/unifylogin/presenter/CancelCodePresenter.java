/*
 * Checks a code the user entered and, in the same request, asks the server to delete the account.
 * signIn builds a DeleteAccountParam from the cell number and country id held by messenger, the
 * typed code and the ticket in LoginStore. It reports the outcome through the VerifyCodeView:
 * RESULT_OK on errno 0, otherwise an error message followed by onVerifyFailed. The screen's choice
 * list is kept empty.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.account.view.VerifyCodeView;
import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import store.LoginStore;
import netclient.LoginApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Verifies the code and deletes the account.
 */
public class CancelCodePresenter extends BaseCodePresenter {
    public CancelCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Creates the shared choiceItems list on the first call and returns the same instance
     * afterwards. This method adds no entries, so callers get a non-null, initially empty list.
     */
    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
        }
        return choiceItems;
    }

    @Override
    public void signIn() {
        // Clears an earlier notice so it does not linger beside the result of this request.
        view.setNoticeText(null);
        DeleteAccountParam param = new DeleteAccountParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCode(view.getCode())
                .setCountryId(messenger.getCountryId())
                .setTicket(LoginStore.getInstance().getTicket());
        LoginApi.get(context).deleteAccount(param, new NetCallback<DeleteAccountResponse>() {
            @Override
            public void onFailure(RpcRequest request, IOException e) {
                // On a network failure loading is hidden and the generic error tip is shown; no
                // verify result is set.
                super.onFailure(request, e);
                ((VerifyCodeView) view).hideLoading();
                ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(final RpcCallResult<DeleteAccountResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                DeleteAccountResponse response = rpcResponse.getContent();
                ((VerifyCodeView) view).hideLoading();
                // A null body is reported with the same generic tip as a network failure.
                if (response == null) {
                    ((VerifyCodeView) view).showErrorTip(R.string.login_unify_net_error);
                } else {
                    // errno 0 reports RESULT_OK. Otherwise the server error text is shown, falling
                    // back to the generic network error when StringUtils finds it empty, and
                    // onVerifyFailed is called.
                    if (response.errno == 0) {
                        ((VerifyCodeView) view).setVerifyResult(Activity.RESULT_OK);
                    } else {
                        ((VerifyCodeView) view).showErrorMessage(StringUtils.isEmpty(response.error)
                                ? context.getString(R.string.login_unify_net_error) : response.error);
                        ((VerifyCodeView) view).onVerifyFailed();
                    }
                }
            }
        });
    }
}
