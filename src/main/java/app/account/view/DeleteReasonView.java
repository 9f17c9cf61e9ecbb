/*
 * Login-page view contract for picking deletion reasons: it shows a message, a loading state, a
 * tip, the reason list and the next step, and reports the selected reasons back as strings.
 */
package app.account.view;

import com.didi.unifylogin.view.adpter.DeleteAccountReasonsAdapter;

import java.util.List;

import login.LoginPageView;

public interface DeleteReasonView extends LoginPageView {
    void showReasonMessage(String message);
    void showReasonLoading();
    void showReasonTip(String tip);
    void showNextStep();
    void showReasons(List<DeleteAccountReasonsAdapter.DeleteAccountReason> reasons);
    List<String> getSelectedReasons();
}
