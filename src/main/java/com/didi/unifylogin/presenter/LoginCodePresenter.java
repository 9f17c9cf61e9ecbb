/*
 * Handles the verification-code step of login and the list of other ways to receive a code. signIn
 * stores the typed code in the messenger and sends a code sign-in with the cell, code type and a
 * first-install reason. It logs the errno, then finishes login, moves to email verification, shows
 * a limit tip, or clears the code and tracks the failure. getChoiceItems builds the alternative
 * channel list from the WhatsApp listener, voice support and the stored email.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import app.account.view.VerifyCodeView;
import netclient.LoginApi;

public class LoginCodePresenter extends BaseCodePresenter {

    public LoginCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void signIn() {
        view.setNoticeText(null);
        // The typed code must be in the messenger before the parameter below reads it.
        messenger.setCode(view.getCode());
        String reasonOfFirstInstall = null;
        if (LoginListenerHolder.getFirstInstallListener() != null) {
            reasonOfFirstInstall = LoginListenerHolder.getFirstInstallListener().reasonOfFirstInstall();
        }
        // When no first-install listener is registered or it returns an empty reason,
        // LoginActionApi.mainProgressBlockKey is sent as the first-install reason instead.
        SignInByCodeParam signInByCodeParam =
                new SignInByCodeParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCodeType(messenger.getCodeType())
                .setCode(messenger.getCode())
                .setFirstInstallReason(TextUtils.isEmpty(reasonOfFirstInstall) ? LoginActionApi.mainProgressBlockKey : reasonOfFirstInstall);
        LoginApi.get(context).signInByCode(signInByCodeParam, new ResponseCallback<SignInByCodeResponse>(view, false) {
            @Override
            public boolean handleResponse(SignInByCodeResponse data, int errorCode, String errorMsg) {
                LoginOmegaUtil util = new LoginOmegaUtil("tone_p_x_login_code_check").add("errno", data.errno);
                // uid is attached to the event only when it is positive.
                if (data.uid > 0) {
                    util.add("uid", data.uid);
                }
                util.send();
                switch (data.errno) {
                    case 41012:
                        view.hideLoading();
                        // verifyEmailTexts is stored as its string form, or null when absent,
                        // before the flow moves to the verify-email state.
                        messenger.setVerifyEmailTexts(data.verifyEmailTexts == null ? null : data.verifyEmailTexts.toString());
                        dispatchScene(FragmentMessenger.getDefaultScene());
                        switchState(LoginState.STATE_VERIFY_EMAIL);
                        return true;
                    case 41015:
                        view.hideLoading();
                        view.showVerifyLimitTip();
                        return true;
                    case 0:
                        // The login type is recorded as sms before success handling runs.
                        messenger.setLoginType("sms");
                        handleLoginSuccess(data);
                        return true;
                    default:
                        view.hideLoading();
                        // Any other errno clears the entered code and is tracked twice: once as a
                        // failed request, with errorCode replacing an errno of -1, and once as a
                        // login-fail event.
                        view.clearCode();
                        LoginOmegaUtil.trackRequest(2, data.error, data.errno == -1 ? errorCode : data.errno, errorMsg, "signInByCode", null);
                        new LoginOmegaUtil("tone_p_x_login_fail_sw").add("errno", data.errno).send();
                        break;
                }
                // Only 41012, 41015 and 0 return true.
                return false;
            }

            @Override
            public void handleError(RpcRequest e) {
                LoginOmegaUtil.trackRequest(0, null, -1, "", "signInByCode", null);
            }
        });
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // The list is built only while choiceItems is null; once built, the cached list is
        // returned as is.
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            // The WhatsApp item needs a listener that both supports the code and reports WhatsApp
            // installed. It is inserted at index 0, which on the fresh list is also the first
            // slot.
            if (LoginListenerHolder.getWhatsAppListener() != null
                    && LoginListenerHolder.getWhatsAppListener().supportWhatsAppVerificationCode()
                    && LoginListenerHolder.getWhatsAppListener().whatsAppInstalled()) {
                choiceItems.add(0, new LoginChoicePopUtil.ChoiceItem(
                        4,
                        context.getString(R.string.login_unify_choice_whatsapp)));
            }
            if (messenger.isVoiceSupported()) {
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(
                        1,
                        context.getString(R.string.login_unify_choice_voice)));
            }
            // With no WhatsApp, voice supported and a non-empty email, the list has two items, ids
            // 1 then 3; with none of the three available, it is empty.
            if (!TextUtils.isEmpty(messenger.getEmail())) {
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(
                        3,
                        context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return choiceItems;
    }
}
