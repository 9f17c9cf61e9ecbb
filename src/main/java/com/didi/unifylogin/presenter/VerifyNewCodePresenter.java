/*
 * Verifies the code sent to a new phone number and then binds that number to the account.
 * submitCellChange sends the old ticket, new cell, country code, typed code and session token, and
 * branches on errno. 0 saves the number and any pending country, then finishes with RESULT_OK.
 * 41000 replaces the messenger and returns to the code state. 41017 opens a confirm dialog, 41003
 * may save the account, and any other errno marks the attempt failed. Confirming the dialog calls
 * submitCellChange again with the force flag false.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginAccountUtil;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import netclient.LoginApi;
import store.LoginStore;
import app.account.view.VerifyCodeView;

public class VerifyNewCodePresenter extends BaseCodePresenter {

    public VerifyNewCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * isRealNameBack only controls the two tracking events and the 41003 account save; checkCell
     * is passed straight to setForce.
     */
    public void submitCellChange(final boolean isRealNameBack, boolean checkCell) {
        view.setNoticeText(null);
        messenger.setCode(view.getCode());

        SetCellParam param = new SetCellParam(context, getSceneCode())
                .setForce(checkCell)
                .setTicket(messenger.getOldTicket())
                .setPhone(messenger.getNewCell())
                .setCountryCode(messenger.getCountryCode())
                .setCode(messenger.getCode())
                .setSessionToken(LoginStore.getInstance().getToken());
        // The calling code is added only when a country rule is pending; otherwise only the
        // country code is sent.
        if (messenger.getCountryRule() != null) {
            param.setCallingCode(messenger.getCountryRule().calling_code);
        }
        LoginApi.getInstance(context)
                .setCell(param, new ResponseCallback<SetCellResponse>(view) {
                    @Override
                    public void handleError(RpcRequest request) {
                    }

                    @Override
                    public boolean handleResponse(SetCellResponse response, int errno, String err) {
                        view.hideLoading();

                        // When set, the errno is logged for every response before the switch.
                        if (isRealNameBack) {
                            new LoginOmegaUtil("tone_p_x_real_name_auth_result_sw").add("errno", response.errno).send();
                        }

                        switch (response.errno) {
                            case 0:
                                LoginStore.getInstance().setLastPhone(messenger.getNewCell());
                                // On success, a pending country rule becomes the current country
                                // and is then cleared from the messenger, so it is applied only
                                // once.
                                if (messenger.getCountryRule() != null) {
                                    CountryManager.getInstance().setCurrentCountry(messenger.getCountryRule());
                                    messenger.setCountryRule(null);
                                }
                                view.finishWithResult(Activity.RESULT_OK);
                                break;
                            case 41000:
                                // The code state starts with a newly created messenger, not the
                                // one filled during this flow.
                                replaceMessenger(FragmentMessenger.create());
                                switchState(LoginState.STATE_CODE);
                                break;
                            case 41017:
                                // The dialog shows response.text, or response.error when text is
                                // null or empty.
                                showChangeDialog(TextUtils.isEmpty(response.text) ? response.error : response.text);
                                break;
                            case 41003:
                                // If isRealNameBack is false, the old ticket is saved as an
                                // account and a tracking event is sent; if true, nothing more
                                // happens, yet the handler still returns true.
                                if (!isRealNameBack) {
                                    LoginAccountUtil.saveAccount(view.getLoginActivity(), messenger.getOldTicket());
                                    new LoginOmegaUtil("tone_p_x_real_name_auth_sw").send();
                                }
                                break;
                            // Any errno not listed returns false; each handled case above returns
                            // true.
                            default:
                                view.onVerifyFailed();
                                return false;
                        }
                        return true;
                    }
                });
    }

    public final void showChangeDialog(String message) {
        view.showTwoButtonDialog(
                null,
                message,
                context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resubmits with force false; the code is read from the view again, so any
                        // edit made meanwhile is sent.
                        submitCellChange(false, false);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel tells the view the attempt failed, just as a rejected code does.
                        view.onVerifyFailed();
                    }
                }
        );
    }

    @Override
    public int getCodeLength() {
        return messenger.getCodeLength();
    }

    @Override
    public void onSubmit() {
        submitCellChange(false, true);
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // The list is built once, in the inherited field; it holds a voice item with id 1 only if
        // voice was supported at that first call.
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            boolean isVoiceSupported = messenger.isVoiceSupported();
            if (isVoiceSupported) {
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choiceItems;
    }

    @Override
    public String getPhone() {
        // Returns the new cell, not messenger.getPhone(), which is what the phone-code presenter
        // returns.
        return messenger.getNewCell();
    }

    @Override
    public void setCodeType(int codeType) {
        messenger.setCodeType(codeType);
    }
}
