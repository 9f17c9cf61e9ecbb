/*
 * Fetches the delete-account pre-check from the server and renders it on a DeleteAccountView. The
 * request carries the stored login token and the phone number from the shared messenger. On
 * success it fills a hint line, then branches on errno: 41000 shows a warning list, 41006 shows
 * the server's error contents, and any other code shows an error line. The contentsShown flag
 * links the response to onConfirm, which either just sets the notice resource or opens a
 * confirmation dialog. onNext moves the flow on to code entry.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.HighlightUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import app.account.view.DeleteAccountView;
import contracts.CancelContract;
import store.LoginStore;
import text.LoginTextUtils;
import netclient.LoginApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CancelPresenter extends LoginBasePresenter<DeleteAccountView> implements CancelContract {

    /**
     * Set to true only by a 41006 response that carries error contents, and reset to false by a
     * 41000 response. It starts false, so onConfirm before any response opens the dialog.
     */
    public boolean contentsShown = false;
    /**
     * Holds the list most recently passed to showDeleteContents. It is replaced only by the 41000
     * and 41006 branches.
     */
    public List<DeleteAccountResponse.DeleteContent> deleteContents;

    public CancelPresenter(@NonNull DeleteAccountView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendDeleteRequest();
    }

    /**
     * Empty or null warnings are dropped, so lists hold only non-empty tags. For example, five
     * resource strings with one empty give four items.
     */
    private void addContent(List<DeleteAccountResponse.DeleteContent> contents, String warning) {
        if (!StringUtils.isEmpty(warning)) {
            contents.add(new DeleteAccountResponse.DeleteContent().setTag(warning));
        }
    }

    /**
     * Returns null, not an empty list, when the configured warnings are null or empty, so the
     * caller falls through to the built-in defaults. If every configured string is empty, it
     * returns an empty non-null list and the defaults are not used.
     */
    private List<DeleteAccountResponse.DeleteContent> buildApiContents() {
        List<String> strings = ApiUtils.getCancelAccountWarnings();
        if (strings == null || strings.size() <= 0) {
            return null;
        }

        List<DeleteAccountResponse.DeleteContent> deleteContents = new ArrayList<>();
        for (String string : strings) {
            addContent(deleteContents, string);
        }
        return deleteContents;
    }

    /**
     * The last fallback; it always returns a non-null list, which is empty only if all five
     * resource strings are empty.
     */
    private List<DeleteAccountResponse.DeleteContent> buildDefaultContents() {
        List<DeleteAccountResponse.DeleteContent> deleteContents = new ArrayList<>();
        addContent(deleteContents, context.getString(R.string.login_unify_str_cancel_account_warning_des1));
        addContent(deleteContents, context.getString(R.string.login_unify_str_cancel_account_warning_des2));
        addContent(deleteContents, context.getString(R.string.login_unify_str_cancel_account_warning_des3));
        addContent(deleteContents, context.getString(R.string.login_unify_str_cancel_account_warning_des4));
        addContent(deleteContents, context.getString(R.string.login_unify_str_cancel_account_warning_des5));
        return deleteContents;
    }

    private void sendDeleteRequest() {
        // Clears any previous notice before the new request starts.
        view.setNoticeText(null);
        DeleteAccountParam param = new DeleteAccountParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setCell(messenger.getCell());
        LoginApi.with(context).requestDeleteAccount(param, new NetCallback<DeleteAccountResponse>() {
            @Override
            public void onFailure(RpcRequest request, IOException e) {
                super.onFailure(request, e);
                // Loading is hidden on the failure path as well as at the top of onSuccess.
                view.hideLoading();
                view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                view.setNoticeResId(0);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcCallResult<DeleteAccountResponse> deleteAccountResponsei) {
                super.onSuccess(deleteAccountResponsei);
                DeleteAccountResponse response = deleteAccountResponsei.getContent();
                view.hideLoading();
                // A missing body is shown the same way as a transport failure.
                if (response == null) {
                    view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                    return;
                }

                // The server subtitle wins; otherwise the formatted phone number is used; if both
                // are empty, the hint is left unchanged.
                if (!StringUtils.isEmpty(response.getSubTitle())) {
                    view.setHintText(response.getSubTitle());
                } else if (!StringUtils.isEmpty(messenger.getCell())) {
                    view.setHintText(context.getString(R.string.login_unify_str_cancel_account_sub_title, LoginTextUtils.formatPhone(messenger.getCell())));
                }

                switch (response.errno) {
                    case 41000:
                        contentsShown = false;
                        if (!StringUtils.isEmpty(response.getWarning())) {
                            // In this branch the warning is passed through HighlightUtil, while
                            // the 41006 branch shows it as plain text.
                            view.showSubtitle(HighlightUtil.highlight(response.getWarning()));
                        } else {
                            view.showSubtitle(context.getString(R.string.login_unify_str_cancel_account_warning));
                        }
                        // Only null triggers the fallbacks, so an empty list from the server is
                        // shown as is.
                        deleteContents = response.getDeleteContents();
                        // Fall back to the configured warnings, then to the built-in ones.
                        if (deleteContents == null) {
                            deleteContents = buildApiContents();
                        }
                        if (deleteContents == null) {
                            deleteContents = buildDefaultContents();
                        }
                        view.showDeleteContents(deleteContents);
                        break;
                    case 41006:
                        // A 41006 response without error contents is handled like a generic
                        // failure, and contentsShown keeps its previous value.
                        if (response.getErrorContents() != null) {
                            deleteContents = response.getErrorContents();
                            view.showDeleteContents(deleteContents);
                            if (!StringUtils.isEmpty(response.getWarning())) {
                                view.showSubtitle(response.getWarning());
                            } else {
                                view.showSubtitle(context.getString(R.string.login_unify_str_cancel_account_error_warning));
                            }
                            view.showErrorMessage(context.getString(R.string.login_unify_str_know_btn));
                            contentsShown = true;
                        } else {
                            view.setNoticeResId(0);
                            view.setSecondaryText(context.getString(R.string.login_unify_net_error));
                        }
                        break;
                    default:
                        // Shows the server's error text, or the generic network message when it is
                        // empty.
                        view.setSecondaryText(StringUtils.isEmpty(response.error) ?
                                context.getString(R.string.login_unify_net_error) : response.error);
                        view.setNoticeResId(0);
                        break;
                }
            }
        });
    }

    @Override
    public void onNext() {
        // Resets to the default scene before switching to STATE_CODE.
        dispatchScene(FragmentMessenger.getDefaultScene());
        switchState(LoginState.STATE_CODE);
    }

    @Override
    public void onConfirm() {
        // After the 41006 error list is shown, confirm only sets the notice resource to 0 instead
        // of asking again.
        if (contentsShown) {
            view.setNoticeResId(0);
        } else {
            view.showConfirmDialog();
        }
    }

}
