/*
 * Login-page view contract whose only added member is the phone-number accessor below.
 */
package app.account.view;

import login.LoginPageView;

public interface PhoneProvider extends LoginPageView {

    /**
     * 获取电话号码
     */
    String getPhone();
}
