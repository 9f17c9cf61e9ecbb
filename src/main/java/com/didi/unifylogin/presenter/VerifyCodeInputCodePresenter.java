/*
 * Verifies a code typed for a phone number. submitVerifyCode writes the typed code into the shared
 * messenger and sends it with the messenger's phone and session id through LoginApi. If the server
 * accepts the code, it saves the returned access token in the messenger and closes the screen with
 * RESULT_OK. A network failure or a missing body shows a network-error toast. A non-zero errno
 * shows the server's error text and tells the view the check failed.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import netclient.LoginApi;
import app.account.view.VerifyCodeView;

public class VerifyCodeInputCodePresenter extends BaseCodePresenter {

    public VerifyCodeInputCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        String title = ApiUtils.getApi(messenger).getInputCodeTitle(context);
        if (!TextUtils.isEmpty(title)) {
            view.setTitle(title);
        }
    }

    public final void submitVerifyCode() {
        // The code goes into the messenger before the reads below, so the request is built from
        // the stored value.
        messenger.setCode(view.getCode());
        String phone = messenger.getPhone();
        String code = messenger.getCode();
        // Clears any notice left from an earlier attempt before the new request.
        view.setNoticeText(null);

        VerifyCodeParam param = new VerifyCodeParam(context, messenger.getSessionId())
                .setPhone(phone)
                .setCode(code);
        LoginApi.getInstance(context)
                .verifyCode(param, new NetCallback<VerifyCodeResponse>() {
                    @Override
                    public void onFailure(RpcRequest request, IOException e) {
                        super.onFailure(request, e);
                        // On a transport failure, progress is hidden and only a generic toast
                        // appears; onVerifyFailed is not called on this path.
                        view.hideProgress();
                        view.showErrorToast(R.string.login_unify_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RpcResponse<VerifyCodeResponse> response) {
                        super.onSuccess(response);
                        VerifyCodeResponse verifyCodeResponse = response.getContent();
                        view.hideProgress();
                        // There are three outcomes: no content gives a network toast; a non-zero
                        // errno shows the server error, or the network-error string when that is
                        // empty, and marks the attempt failed; errno 0 stores the token and
                        // finishes.
                        if (verifyCodeResponse == null) {
                            view.showErrorToast(R.string.login_unify_net_error);
                        } else if (verifyCodeResponse.errno != 0) {
                            view.showErrorText(TextUtils.isEmpty(verifyCodeResponse.error) ?
                                    context.getString(R.string.login_unify_net_error) : verifyCodeResponse.error);
                            view.onVerifyFailed();
                        } else {
                            messenger.setAccessToken(verifyCodeResponse.access_token);
                            view.finishWithResult(Activity.RESULT_OK);
                        }
                    }
                });
    }

    @Override
    public int getCodeLength() {
        return messenger.getCodeLength();
    }

    @Override
    public void onSubmit() {
        submitVerifyCode();
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // The list is built once, in the inherited choiceItems field. Later calls return the same
        // list, even if the messenger's voice flag has changed since then.
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            boolean isVoiceSupported = messenger.isVoiceSupported();
            // The list holds one voice item with id 1 when voice is supported; otherwise it is
            // empty, never null.
            if (isVoiceSupported) {
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choiceItems;
    }

    @Override
    public String getPhone() {
        return messenger.getPhone();
    }

    @Override
    public void setCodeType(int codeType) {
        // Writes through to the shared messenger rather than keeping the value on the presenter.
        messenger.setCodeType(codeType);
    }
}
