/*
 * Login-page view contract for account deletion that shows an error message, a subtitle, the
 * DeleteAccountResponse content items and a confirmation dialog.
 */
package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;

import java.util.List;

import login.LoginPageView;

/**
 * @description 注销账号
 */
public interface DeleteAccountView extends LoginPageView {
    void showErrorMessage(CharSequence message);

    void showConfirmDialog();

    void showSubtitle(CharSequence subtitle);

    void showDeleteContents(List<DeleteAccountResponse.DeleteContent> contents);
}
