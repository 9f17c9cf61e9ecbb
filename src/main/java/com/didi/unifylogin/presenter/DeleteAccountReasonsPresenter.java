/*
 * Drives the page where the user picks reasons for deleting the account. loadReasons fetches the
 * server's reason list with the stored token and turns each reason into an adapter item, appending
 * a local "other" item last. onSubmit copies the view's current selection into the messenger and
 * moves to the verification code state. Like the manual page, it routes with dispatchScene on the
 * current scene followed by switchState.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.DeleteAccountReasonsAdapter;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.DeleteAccountReasonsContract;
import netclient.LoginApi;
import store.LoginStore;
import app.account.view.DeleteReasonView;

/**
 * Presenter for the account deletion reasons page.
 */
public class DeleteAccountReasonsPresenter extends LoginBasePresenter<DeleteReasonView> implements
        DeleteAccountReasonsContract {
    /**
     * Holds the server's reason list after a successful load. It is reset to an empty list when
     * the server sends none, so it is never null after a load.
     */
    public List<String> reasons = new ArrayList<>();

    public DeleteAccountReasonsPresenter(@NonNull DeleteReasonView deleteAccountReasonsView, @NonNull
            Context context) {
        super(deleteAccountReasonsView, context);
    }

    @Override
    public void onNextStep() {
        view.showNextStep();
    }

    @Override
    public void onSubmit() {
        // Reads the selection from the view at submit time, so whatever is ticked at that moment
        // is what later steps receive.
        messenger.setDeleteReasons(view.getSelectedReasons());
        dispatchScene(messenger.getCurrentScene());
        switchState(LoginState.STATE_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadReasons();
    }

    /**
     * Routes to the deletion-failed state under the current scene.
     */
    @Override
    public void showDeleteAccountFailed() {
        dispatchScene(messenger.getCurrentScene());
        switchState(LoginState.STATE_DELETE_ACCOUNT_FAILED);
    }

    public final void loadReasons() {
        // Clears the notice before the request, as the manual page does.
        view.setNoticeText(null);
        ListDeleteAccountReasonsParam param = new ListDeleteAccountReasonsParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());

        LoginApi.getInstance(context).listDeleteAccountReasons(param, new NetCallback<ListDeleteAccountReasonsResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                view.hideLoading();
                view.showErrorToast(R.string.login_unify_net_error);
                view.showErrorPage(0);

                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<ListDeleteAccountReasonsResponse> response) {
                super.onSuccess(response);
                ListDeleteAccountReasonsResponse deleteAccountReasonsResponse = response.getContent();
                view.hideLoading();

                // A null body leaves the page as it was apart from the toast.
                if (deleteAccountReasonsResponse == null) {
                    view.showErrorToast(R.string.login_unify_net_error);
                    return;
                }

                // Unlike the manual page, the title is only set when errno is 0. Errors show the
                // server text, or the generic message, and the error page.
                if (deleteAccountReasonsResponse.errno != 0) {
                    view.showReasonMessage(StringUtils.isEmpty(deleteAccountReasonsResponse.error) ? context.getString(R.string.login_unify_net_error)
                            : deleteAccountReasonsResponse.error);
                    view.showErrorPage(0);
                } else {
                    view.setTitle(deleteAccountReasonsResponse.getSubTitle());
                    reasons = deleteAccountReasonsResponse.getReasons();
                    // Normalizing null to an empty list lets the loop below run zero times instead
                    // of throwing.
                    if (reasons == null) {
                        reasons = new ArrayList<>();
                    }
                    List<DeleteAccountReasonsAdapter.DeleteAccountReason> deleteAccountReasons = new ArrayList<>();
                    // Each server reason becomes an item flagged false, while the local "other"
                    // item is flagged true. For example, two server reasons yield three items,
                    // with the flagged one last.
                    for (String r : reasons) {
                        deleteAccountReasons.add(new DeleteAccountReasonsAdapter.DeleteAccountReason(r, false));
                    }
                    // The trailing "other" entry is added locally after the server's reasons
                    deleteAccountReasons.add(new DeleteAccountReasonsAdapter.DeleteAccountReason(context.getString(R.string.Global_Driver_drv_delete_account_Other_cudA), true));
                    view.showReasons(deleteAccountReasons);
                    // The tip is shown only when it is non-empty. Otherwise the view keeps its
                    // existing tip.
                    if (!StringUtils.isEmpty(deleteAccountReasonsResponse.getTip())) {
                        view.showReasonTip(deleteAccountReasonsResponse.getTip());
                    }
                }
            }
        });
    }
}
