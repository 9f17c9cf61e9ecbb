/*
 * Wires the account settings screen. The constructor looks up each view by id in source, stores it
 * in a KAccountViewApp field, and gives the tappable rows and the logout button click listeners
 * that call the matching handler on the target. Rows that are both fields and click targets are
 * found once, cast to their layout type, and also kept in a binding field so unbind can later
 * detach the listener. unbind must run once, after binding; it clears every target field and
 * listener.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;

public final class KAccountViewApp_ViewBinding implements Unbinder {
  public KAccountViewApp target;

  /**
   * These six View fields hold the click-bound views only so that unbind can remove their
   * listeners.
   */
  public View deleteAccountView;

  public View modifyPwdView;

  public View receiveSmsView;

  public View emailView;

  public View notificationView;

  public View logoutView;

  @UiThread
  public KAccountViewApp_ViewBinding(final KAccountViewApp target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTitle'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.merchant_tv_phone_number, "field 'mAccountNumber'", TextView.class);
    // view is reused for each click-bound row: it is found as a plain View and then cast for the
    // target field, so a wrong layout type fails with the field name in the message.
    View view;
    view = Utils.findRequiredView(source, R.id.merchant_fl_delete_account, "field 'mDeleteAccount' and method 'onDeleteAccount'");
    target.mDeleteAccount = Utils.castView(view, R.id.merchant_fl_delete_account, "field 'mDeleteAccount'", FrameLayout.class);
    deleteAccountView = view;
    // Clicks are debounced and forwarded to a no-argument handler, so the tapped view itself is
    // not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_fl_pwd, "field 'mModifyPwd' and method 'onChangePasswordClicked'");
    target.mModifyPwd = Utils.castView(view, R.id.merchant_fl_pwd, "field 'mModifyPwd'", FrameLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_rl_receive_sms, "field 'mRlReceiveSms' and method 'onReceiveSms'");
    target.mRlReceiveSms = Utils.castView(view, R.id.merchant_rl_receive_sms, "field 'mRlReceiveSms'", RelativeLayout.class);
    receiveSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveSms();
      }
    });
    // The switch is bound as a field only; the click listener sits on its enclosing row.
    target.mRsReceive = Utils.findRequiredViewAsType(source, R.id.merchant_rs_receive, "field 'mRsReceive'", RFSwitch.class);
    view = Utils.findRequiredView(source, R.id.merchant_rl_receive_email, "field 'emailLayout' and method 'onReceiveEmail'");
    target.emailLayout = Utils.castView(view, R.id.merchant_rl_receive_email, "field 'emailLayout'", RelativeLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveEmail();
      }
    });
    target.emailReceive = Utils.findRequiredViewAsType(source, R.id.merchant_custom_receive_email, "field 'emailReceive'", RFSwitch.class);
    view = Utils.findRequiredView(source, R.id.merchant_rl_receive_notification, "field 'notificationLayout' and method 'onReceiveNotification'");
    target.notificationLayout = Utils.castView(view, R.id.merchant_rl_receive_notification, "field 'notificationLayout'", RelativeLayout.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveNotification();
      }
    });
    target.notificationReceive = Utils.findRequiredViewAsType(source, R.id.merchant_custom_receive_notification, "field 'notificationReceive'", RFSwitch.class);
    // The logout button is not stored on the target; the binding field keeps it only for attaching
    // and later removing the listener.
    logoutView = Utils.findRequiredView(source, R.id.merchant_btn_logout, "method 'onLogoutClicked'");
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KAccountViewApp target = this.target;
    // Throws on a second call, since target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the target holds none of the view references this binding gave it.
    target.mTitle = null;
    target.mAccountNumber = null;
    target.mDeleteAccount = null;
    target.mModifyPwd = null;
    target.mRlReceiveSms = null;
    target.mRsReceive = null;
    target.emailLayout = null;
    target.emailReceive = null;
    target.notificationLayout = null;
    target.notificationReceive = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view.
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    receiveSmsView.setOnClickListener(null);
    receiveSmsView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
