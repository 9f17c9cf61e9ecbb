/*
 * Connects OrderTabViewApp's fields to views in an inflated layout and routes clicks on the four
 * tabs to its onClick through debouncing listeners. The constructor runs on the UI thread once the
 * layout exists. unbind reverses the work by clearing the target's fields and the click listeners,
 * and it can be called only once.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.app.tab.MerchantTabView;

public class OrderTabViewApp_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  public OrderTabViewApp target;

  /**
   * The clickable tab views are kept here so that unbind can detach their listeners after it nulls
   * the target's fields.
   */
  public View newTabView;

  public View ongoingTabView;

  public View deliveringTabView;

  public View historyTabView;

  @UiThread
  public OrderTabViewApp_ViewBinding(final OrderTabViewApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_new, "field 'mTabNew' and method 'onClick'");
    target.mTabNew = Utils.castView(view, R.id.merchant_custom_tab_new, "field 'mTabNew'", MerchantTabView.class);
    newTabView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The underlines are plain views with no listener, so they need no cast.
    target.mLineNew = Utils.findRequiredView(source, R.id.merchant_view_line_new, "field 'mLineNew'");
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_ongoing, "field 'mTabOngoing' and method 'onClick'");
    target.mTabOngoing = Utils.castView(view, R.id.merchant_custom_tab_ongoing, "field 'mTabOngoing'", MerchantTabView.class);
    ongoingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineOngoing = Utils.findRequiredView(source, R.id.merchant_view_line_ongoing, "field 'mLineOngoing'");
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_delivering, "field 'mTabDelivering' and method 'onClick'");
    target.mTabDelivering = Utils.castView(view, R.id.merchant_custom_tab_delivering, "field 'mTabDelivering'", MerchantTabView.class);
    deliveringTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineDelivering = Utils.findRequiredView(source, R.id.merchant_view_line_delivering, "field 'mLineDelivering'");
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_history, "field 'mTabHistory' and method 'onClick'");
    target.mTabHistory = Utils.castView(view, R.id.merchant_custom_tab_history, "field 'mTabHistory'", MerchantTabView.class);
    historyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabViewApp target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNew = null;
    target.mLineNew = null;
    target.mTabOngoing = null;
    target.mLineOngoing = null;
    target.mTabDelivering = null;
    target.mLineDelivering = null;
    target.mTabHistory = null;

    // Listeners are removed through the kept views and not through the target, because the
    // target's fields are already null.
    newTabView.setOnClickListener(null);
    newTabView = null;
    ongoingTabView.setOnClickListener(null);
    ongoingTabView = null;
    deliveringTabView.setOnClickListener(null);
    deliveringTabView = null;
    historyTabView.setOnClickListener(null);
    historyTabView = null;
  }
}
