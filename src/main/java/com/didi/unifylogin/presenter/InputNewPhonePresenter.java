/*
 * Submits a new phone number to replace the account's current cell and routes the server's answer.
 * submitNewPhone rejects input whose normalized form matches the stored cell. Otherwise it records
 * the new cell, builds a strict set-cell request with the stored ticket and an optional calling
 * code from countryRule, and sends it. Depending on errno, the flow moves to another login state
 * or a sync-modify dialog is shown. Confirming that dialog hands the new cell to a registered
 * sync-modify listener, whose result comes back through syncModifyCallback and ends the screen
 * with an activity result code.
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
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;

import callback.ResponseCallback;
import contract.InputNewPhonePresenterApi;
import store.LoginStore;
import text.LoginTextUtils;
import app.account.view.PhoneNumberView;
import netclient.LoginApi;

public class InputNewPhonePresenter extends LoginBasePresenter<PhoneNumberView> implements InputNewPhonePresenterApi {

    /**
     * Calling-code rule for the new number, set through setCountryRule; until then it is null and
     * the request carries no calling code.
     */
    public CountryListResponse.CountryRule countryRule;

    public InputNewPhonePresenter(@NonNull PhoneNumberView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitNewPhone() {
        // No request is made when the stored cell is empty or equals the input after
        // normalizePhone; the view only shows the same-number title.
        if (TextUtils.isEmpty(messenger.getCell())
                || messenger.getCell().equals(LoginTextUtils.normalizePhone(view.getPhone()))) {
            view.setTitleResId(R.string.login_unify_old_new_cell_consistent);
        } else {
            view.setNoticeText(null);
            // The input is normalized the same way as in the comparison above before it is stored
            // as the new cell.
            createMessenger().setNewCell(LoginTextUtils.normalizePhone(view.getPhone()));
            SetCellParam setCellParam =
                    new SetCellParam(context, getSceneCode())
                    .setStrictCheck(true)
                    .setCell(messenger.getCell())
                    .setNewCell(messenger.getNewCell())
                    .setTicket(LoginStore.getInstance().getTicket());
            // Without a country rule, neither the calling code nor the messenger's country rule is
            // set.
            if (countryRule != null) {
                setCellParam.setCallingCode(countryRule.calling_code);
                createMessenger().setCountryRule(countryRule);
            }
            LoginApi.get(context).setCell(setCellParam, new ResponseCallback<SetCellResponse>(view) {
                @Override
                public boolean handleResponse(SetCellResponse response, int errorCode, String errorMsg) {
                    view.hideLoading();
                    switch (response.errno) {
                        // Both of these errno values open the sync-modify dialog instead of
                        // changing state.
                        case 41092:
                        case 41093:
                            showSyncModifyDialog(response);
                            break;
                        // This case and the next store the server prompt in the messenger before
                        // resetting the scene and switching state; they differ only in the target
                        // state.
                        case 41018:
                            messenger.setPrompt(response.prompt);
                            dispatchScene(FragmentMessenger.getDefaultScene());
                            switchState(LoginState.STATE_CONFIRM_SNATCH);
                            break;
                        case 41023:
                            messenger.setPrompt(response.prompt);
                            dispatchScene(FragmentMessenger.getDefaultScene());
                            switchState(LoginState.STATE_SETCELL_ERROR);
                            break;
                        // No prompt is stored here; the scene is reset and the flow moves to the
                        // new-code state.
                        case 41019:
                            dispatchScene(FragmentMessenger.getDefaultScene());
                            switchState(LoginState.STATE_NEW_CODE);
                            break;
                        default:
                            return false;
                    }
                    return true;
                }

                @Override
                public void handleError(RpcRequest e) {
                }
            });
        }
    }

    /**
     * Result handler passed to the sync-modify listener; both branches log an event and then
     * finish the view, with RESULT_OK on success and RESULT_CANCELED on failure.
     */
    public final LoginListeners.SyncModifyCallback syncModifyCallback = new LoginListeners.SyncModifyCallback() {
        @Override
        public void success() {
            new LoginOmegaUtil("ibt_phoecheck_old_modify_success").send();
            LoginStore.getInstance().notifyCellModified();
            notifySyncModifyResult(Activity.RESULT_OK);
        }

        @Override
        public void fail(String msg) {
            // The failure message is attached to the event under the error key.
            new LoginOmegaUtil("ibt_phoecheck_old_modify_fail").add("error", msg).send();
            notifySyncModifyResult(Activity.RESULT_CANCELED);
        }
    };

    public final AbsLoginBaseActivity getActivity() {
        return view.getLoginActivity();
    }

    /**
     * Ends the screen through the view, passing on the Activity result code chosen by
     * syncModifyCallback.
     */
    public final void notifySyncModifyResult(int result) {
        view.finishWithResult(result);
    }

    public void setCountryRule(CountryListResponse.CountryRule countryRule) {
        this.countryRule = countryRule;
    }

    /**
     * Shows a two-button dialog with either server-provided or local texts; the click handlers are
     * the same in both branches.
     */
    public final void showSyncModifyDialog(final SetCellResponse response) {
        new LoginOmegaUtil("ibt_phoecheck_old_modify_sw").send();
        // With no data in the response, the four texts come from local string resources, in the
        // same title, content, confirm, close order as the server-provided branch below.
        if (response.data == null) {
            view.showTwoButtonDialog(context.getString(R.string.GRider_popup_FvGl_TJwn)
                    , context.getString(R.string.GRider_popup_jfED_TnHU)
                    , context.getString(R.string.GRider_popup_BuxZ_QAOF)
                    , context.getString(R.string.GRider_popup_mKWn_QjHl)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no sync-modify listener registered, the confirm click does
                            // nothing, not even logging; otherwise it logs modify=1 and passes the
                            // activity, the new cell and syncModifyCallback to the listener.
                            if (LoginListenerHolder.getSyncModifyListener() != null) {
                                new LoginOmegaUtil("ibt_phoecheck_old_modify_ck").add("modify", 1).send();
                                LoginListenerHolder.getSyncModifyListener()
                                        .onSyncModify(getActivity(), messenger.getNewCell(), syncModifyCallback);
                            }
                        }
                    }
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close click only logs modify=0.
                            new LoginOmegaUtil("ibt_phoecheck_old_modify_ck").add("modify", 0).send();
                        }
                    });
            return;
        }
        view.showTwoButtonDialog(response.data.title, response.data.content,
                response.data.click, response.data.close,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginListenerHolder.getSyncModifyListener() != null) {
                            new LoginOmegaUtil("ibt_phoecheck_old_modify_ck").add("modify", 1).send();
                            LoginListenerHolder.getSyncModifyListener()
                                    .onSyncModify(getActivity(), messenger.getNewCell(), syncModifyCallback);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new LoginOmegaUtil("ibt_phoecheck_old_modify_ck").add("modify", 0).send();
                    }
                });
    }
}
