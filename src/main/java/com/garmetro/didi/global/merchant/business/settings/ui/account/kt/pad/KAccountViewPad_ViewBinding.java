/*
 * Binds a KAccountViewPad to its inflated layout with ButterKnife. The constructor looks up each
 * required child view by id and stores it in the target's fields. It also attaches debounced click
 * listeners that forward to the target's handler methods. The clickable views are kept in this
 * binding's own fields so that unbind can later detach their listeners. Construction must run on
 * the UI thread, and unbind may be called only once; after it, the target's view fields and the
 * kept views are null.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt.pad;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;

public final class KAccountViewPad_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  public KAccountViewPad target;

  /**
   * These kept views exist so unbind can remove the listeners set in the constructor; the logout
   * view has no target field, so this binding holds the only reference to it.
   */
  public View deleteAccountView;

  public View receiveSmsView;

  public View changePasswordView;

  public View receiveEmailView;

  public View receiveNotificationView;

  public View logoutView;

  @UiThread
  public KAccountViewPad_ViewBinding(final KAccountViewPad target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type, and the
    // description string names the field in the message. A layout that drops one of these ids
    // therefore fails at bind time, not later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTitle'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.merchant_tv_account_name, "field 'mAccountNumber'", TextView.class);
    View view;
    // Clickable rows are looked up once as a plain View and then cast for the target field, so one
    // lookup serves both the field and the listener. The description names both uses, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.merchant_cl_delete_account, "field 'mDeleteAccount' and method 'onDeleteAccount'");
    target.mDeleteAccount = Utils.castView(view, R.id.merchant_cl_delete_account, "field 'mDeleteAccount'", ConstraintLayout.class);
    deleteAccountView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap does not call onDeleteAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_receive_sms, "field 'mClReceiveSms' and method 'onReceiveSms'");
    target.mClReceiveSms = Utils.castView(view, R.id.merchant_cl_receive_sms, "field 'mClReceiveSms'", ConstraintLayout.class);
    receiveSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveSms();
      }
    });
    // The switch is only stored; this binding attaches no click listener to it.
    target.mRsReceive = Utils.findRequiredViewAsType(source, R.id.merchant_rs_receive, "field 'mRsReceive'", RFSwitch.class);
    view = Utils.findRequiredView(source, R.id.merchant_cl_change_password, "field 'mModifyPwd' and method 'onChangePasswordClicked'");
    target.mModifyPwd = Utils.castView(view, R.id.merchant_cl_change_password, "field 'mModifyPwd'", ConstraintLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_receive_email, "field 'emailLayout' and method 'onReceiveEmail'");
    target.emailLayout = Utils.castView(view, R.id.merchant_cl_receive_email, "field 'emailLayout'", ConstraintLayout.class);
    receiveEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveEmail();
      }
    });
    target.emailReceive = Utils.findRequiredViewAsType(source, R.id.merchant_custom_receive_email, "field 'emailReceive'", RFSwitch.class);
    view = Utils.findRequiredView(source, R.id.merchant_cl_receive_notification, "field 'notificationLayout' and method 'onReceiveNotification'");
    target.notificationLayout = Utils.castView(view, R.id.merchant_cl_receive_notification, "field 'notificationLayout'", ConstraintLayout.class);
    receiveNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveNotification();
      }
    });
    target.notificationReceive = Utils.findRequiredViewAsType(source, R.id.merchant_custom_receive_notification, "field 'notificationReceive'", RFSwitch.class);
    // Logout has a handler but no target field, so the looked-up view is not cast and is kept only
    // in logoutView.
    view = Utils.findRequiredView(source, R.id.merchant_tv_logout, "method 'onLogoutClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KAccountViewPad target = this.target;
    // A second unbind throws instead of silently succeeding, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the view hierarchy while the target
    // object itself lives on.
    target.mTitle = null;
    target.mAccountNumber = null;
    target.mDeleteAccount = null;
    target.mClReceiveSms = null;
    target.mRsReceive = null;
    target.mModifyPwd = null;
    target.emailLayout = null;
    target.emailReceive = null;
    target.notificationLayout = null;
    target.notificationReceive = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture
    // target.
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    receiveSmsView.setOnClickListener(null);
    receiveSmsView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    receiveEmailView.setOnClickListener(null);
    receiveEmailView = null;
    receiveNotificationView.setOnClickListener(null);
    receiveNotificationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
