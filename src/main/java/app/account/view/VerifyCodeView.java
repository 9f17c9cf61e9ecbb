/*
 * Login-page view contract for a verification-code screen: it takes countdown, code-length, send,
 * verify-progress, error and result updates, and supplies the entered code through getCode.
 */
package app.account.view;

import login.LoginPageView;

public interface VerifyCodeView extends LoginPageView {

    void setCountdown(int seconds);

    void onCodeSent();

    void showCodeError();

    void setCodeLength(int length);

    void clearCode();

    String getCode();

    void onVerifyStart();

    void onVerifyFailed();

    void showResendHint();

    void hideLoading();

    void showVerifyLimitTip();

    void showErrorTip(int resId);

    void showErrorMessage(String message);

    void showMessage(int resId);

    void setVerifyResult(int result);
}
