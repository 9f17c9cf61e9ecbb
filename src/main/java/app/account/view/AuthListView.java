/*
 * Login-page view contract that receives the list of AuthListResponse authorization entries to
 * display.
 */
package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;

import java.util.List;

import login.LoginPageView;

public interface AuthListView extends LoginPageView {
    void showAuthList(List<AuthListResponse.Auth> auths);
}
