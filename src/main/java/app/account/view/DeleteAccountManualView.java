/*
 * Login-page view contract for a manual account-deletion screen: it shows a message, a tip, the
 * GetDeleteAccountManualResponse content items and a submitted state.
 */
package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;

import java.util.List;

import login.LoginPageView;

public interface DeleteAccountManualView extends LoginPageView {
    void showManualMessage(String message);
    void showTip(String tip);
    void showManualContents(List<GetDeleteAccountManualResponse.DeleteContent> deleteContents);
    void showSubmitted();
}
