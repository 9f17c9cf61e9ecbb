/*
 * Login-page view contract that exposes its hosting Fragment, the user's phone and account ID, and
 * a checked flag. It accepts loading, button-enabled, message, error and GateKeeperResponse
 * role-list updates.
 */
package app.account.view;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

import login.LoginPageView;

public interface GateKeeperView extends LoginPageView {
    Fragment getFragment();

    String getPhone(); // 用户的手机号

    String getAccountId(); // 用户的ID

    boolean isChecked();

    void setLoading(boolean isLoading);

    void setButtonEnabled(boolean isEnable);

    void showMessage(String message);

    void showError(String message);

    void showRoles(List<GateKeeperResponse.Role> role);

    void showLoading();
}
