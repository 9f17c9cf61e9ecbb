/*
 * Empty login-page view contract that adds no methods to LoginPageView.
 */
package app.account.view;

import login.LoginPageView;

public interface MarkerView extends LoginPageView {
}
