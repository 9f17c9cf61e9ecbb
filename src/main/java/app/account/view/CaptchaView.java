/*
 * Login-page view contract for a captcha timer that can be started, updated with remaining time,
 * and reset.
 */
package app.account.view;

import login.LoginPageView;

public interface CaptchaView extends LoginPageView {
    void startTimer();
    void updateRemaining(int rate, long millis);
    void resetTimer();
}
