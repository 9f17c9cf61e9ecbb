/*
 * Performs the final account-deletion call with the code typed on a VerifyCodeView. signIn sends
 * the phone, code, code type, stored token and the delete reasons held in the messenger. Errno 0
 * sets the notice resource to -1, notifies LoginLogicManager with an empty string and tracks
 * success. Errno 41006 stores the failure details in the messenger and switches to one of two
 * failure states. Any other code shows an error and calls onVerifyFailed. The class also supplies
 * the resend choice list, which offers voice only when the messenger reports support.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.flutter.LoginLogicManager;
import com.didi.unifylogin.utils.LoginChoicePopUtil;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import app.account.view.VerifyCodeView;
import store.LoginStore;
import netclient.LoginApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeleteAccountCodePresenter extends BaseCodePresenter {

    public DeleteAccountCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * The title, tips and contents are written to the messenger before switchState, so the failure
     * screen can read them. ApiUtils.isDeleteFailedTextStyle picks which of the two failure states
     * is used.
     */
    private void showDeleteFailed(String title, String tips, List<DeleteUserResponse.DeleteContent> contents) {
        messenger.setDeleteFailedTitle(title);
        messenger.setDeleteFailedTips(tips);
        messenger.setDeleteFailedContents(contents);
        dispatchScene(FragmentMessenger.getDefaultScene());
        if (ApiUtils.isDeleteFailedTextStyle()) {
            switchState(LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE);
        } else {
            switchState(LoginState.STATE_DELETE_ACCOUNT_FAILED);
        }
    }

    @Override
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        // Built once and cached in choiceItems, so later calls return the same list even if voice
        // support changes. When voice is unsupported the list is empty, not null.
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            if (messenger.isVoiceSupported()) {
                // The voice choice carries id 1 and the voice label string.
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(
                        1,
                        context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choiceItems;
    }

    @Override
    public void signIn() {
        view.setNoticeText(null);
        List<String> args = messenger.getDeleteReasons();
        // Null reasons become an empty list, so the request always carries a reasons list.
        if (args == null) {
            args = new ArrayList<>();
        }
        DeleteUserParam param = new DeleteUserParam(context, getSceneCode())
                .setCell(messenger.getCell())
                .setCode(view.getCode())
                .setCodeType(messenger.getCodeType())
                .setToken(LoginStore.getInstance().getToken())
                .setReasons(args);
        LoginApi.with(context).deleteUser(param, new NetCallback<DeleteUserResponse>() {

            @Override
            public void onFailure(RpcRequest request, IOException e) {
                super.onFailure(request, e);
                // Loading is hidden on both callback paths before any result is shown.
                view.hideLoading();
                view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<DeleteUserResponse> deleteUserResponsei) {
                super.onSuccess(deleteUserResponsei);
                DeleteUserResponse response = deleteUserResponsei.getContent();
                view.hideLoading();
                // A missing body is shown as a network error, and onVerifyFailed is not called.
                if (response == null) {
                    view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                    return;
                }

                switch (response.errno) {
                    case 0:
                        view.setNoticeResId(-1);
                        // An empty string is passed as the result on success.
                        LoginLogicManager.getInstance().notifyDeleteResult("");
                        LoginOmegaUtil.trackEvent("ibt_delete_account_success_sw");
                        break;
                    case 41006:
                        // Server subtitle, tips and contents become the title, tips and list on
                        // the failure screen.
                        showDeleteFailed(response.getSubTitle(), response.getTips(), response.getContents());
                        break;
                    default:
                        view.setSecondaryText(StringUtils.isEmpty(response.error) ?
                                context.getString(R.string.login_unify_net_error) : response.error);
                        // Only this branch reports a failed verification to the view; the 41006
                        // branch navigates away instead.
                        view.onVerifyFailed();
                        break;
                }
            }
        });
    }
}
