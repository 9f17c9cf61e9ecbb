/*
 * Login-page view contract that supplies a country code and a phone number as separate strings.
 */
package app.account.view;

import login.LoginPageView;

public interface PhoneAreaView extends LoginPageView {
    String getCountryCode();
    String getPhoneNumber();
}
