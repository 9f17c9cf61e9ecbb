/*
 * Login-page view contract that can reset its countdown and report the current button text.
 */
package app.account.view;

import login.LoginPageView;

public interface CountdownView extends LoginPageView {
    void resetCountdown();
    String getButtonText();
}
