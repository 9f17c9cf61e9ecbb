/*
 * Drives the page that explains what deleting an account involves. It fetches the deletion notice
 * with the stored login token and fills the view's title, subtitle, tip and content list from the
 * response, falling back to local strings where fields are empty. onNextStep either opens the
 * reasons page or shows the submitted state, depending on a remote toggle. onSubmit skips the
 * reasons with an empty list and moves on to code verification. Every navigation calls
 * dispatchScene with the messenger's current scene before switchState, so the next state runs
 * under the same scene.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.DeleteAccountManualContract;
import netclient.LoginApi;
import store.LoginStore;
import text.LoginTextUtils;
import app.account.view.DeleteAccountManualView;

/**
 * Presenter for account deletion reminders page.
 */
public class DeleteAccountManualPresenter extends LoginBasePresenter<DeleteAccountManualView> implements
        DeleteAccountManualContract {
    /**
     * Cleared by each fetch that returns errno 0.
     */
    public boolean contentLoaded = false;
    /**
     * Content list from the last successful response. It is null until then, and it is handed to
     * the view unchecked.
     */
    public List<GetDeleteAccountManualResponse.DeleteContent> deleteContents;

    public DeleteAccountManualPresenter(@NonNull DeleteAccountManualView deleteAccountManualView, @NonNull
            Context context) {
        super(deleteAccountManualView, context);
    }

    /**
     * With the delete_reason toggle on, the user goes to the reasons page. Otherwise the view
     * jumps straight to its submitted state.
     */
    @Override
    public void onNextStep() {
        if (isDeleteReasonEnabled()) {
            showDeleteReason();
        } else {
            view.showSubmitted();
        }
    }

    /**
     * Sets an empty, non-null reason list, which replaces any earlier selection, before moving to
     * the verification code state.
     */
    @Override
    public void onSubmit() {
        messenger.setDeleteReasons(new ArrayList<String>());
        dispatchScene(messenger.getCurrentScene());
        switchState(LoginState.STATE_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fetchDeleteContents();
    }

    @Override
    public void showDeleteReason() {
        dispatchScene(messenger.getCurrentScene());
        switchState(LoginState.STATE_DELETE_ACCOUNT_REASON);
    }

    /**
     * Queried on every call rather than cached, so a toggle change affects the next tap.
     */
    public final boolean isDeleteReasonEnabled() {
        return Apollo.getToggle("delete_reason", false).allow();
    }

    public final void fetchDeleteContents() {
        // Clears any earlier notice so stale text is not shown while the request is pending.
        view.setNoticeText(null);
        // The request carries this presenter's scene code and the token held by LoginStore.
        GetDeleteAccountManualParam param = new GetDeleteAccountManualParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());

        LoginApi.getInstance(context).getDeleteAccountManual(param, new NetCallback<GetDeleteAccountManualResponse>() {
            // Transport failure: the spinner stops, a generic network error toast appears and the
            // view swaps to its error page.
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                view.hideLoading();
                view.showErrorToast(R.string.login_unify_net_error);
                view.showErrorPage(0);

                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<GetDeleteAccountManualResponse> response) {
                super.onSuccess(response);
                GetDeleteAccountManualResponse deleteAccountManualResponse = response.getContent();
                view.hideLoading();

                // A null body only gets a toast. No error page is shown, so the page keeps
                // whatever it showed before.
                if (deleteAccountManualResponse == null) {
                    view.showErrorToast(R.string.login_unify_net_error);
                    return;
                }

                // The title comes from the server subtitle first. If that is empty and an account
                // is known, the formatted account is inserted into the local sub-title string. If
                // both are empty, the title is left untouched.
                if (!StringUtils.isEmpty(deleteAccountManualResponse.getSubTitle())) {
                    view.setTitle(deleteAccountManualResponse.getSubTitle());
                } else if (!StringUtils.isEmpty(messenger.getAccount())) {
                    view.setTitle(context.getString(R.string.login_unify_str_cancel_account_sub_title,
                            LoginTextUtils.formatAccount(messenger.getAccount())));
                }

                // The title above is set even on a server error. A nonzero errno shows the
                // server's error text, or the generic network message when that is empty, plus the
                // error page.
                if (deleteAccountManualResponse.errno != 0) {
                    view.showManualMessage(StringUtils.isEmpty(deleteAccountManualResponse.error) ? context.getString(R.string.login_unify_net_error)
                            : deleteAccountManualResponse.error);
                    view.showErrorPage(0);
                } else {
                    contentLoaded = false;
                    // A server warning wins over the local cancel-account warning string.
                    if (!StringUtils.isEmpty(deleteAccountManualResponse.getWarning())) {
                        view.setSubtitle(deleteAccountManualResponse.getWarning());
                    } else {
                        view.setSubtitle(context.getString(R.string.login_unify_str_cancel_account_warning));
                    }
                    view.showTip(deleteAccountManualResponse.getTip());
                    deleteContents = deleteAccountManualResponse.getContents();
                    view.showManualContents(deleteContents);
                }
            }
        });
    }

    /**
     * Wraps a non-empty string as the tag of a new DeleteContent and appends it. Null or empty
     * strings add nothing.
     */
    private void addContentIfPresent(List<GetDeleteAccountManualResponse.DeleteContent> manualContents, String content) {
        if (!StringUtils.isEmpty(content)) {
            manualContents.add(new GetDeleteAccountManualResponse.DeleteContent().setTag(content));
        }
    }
}
