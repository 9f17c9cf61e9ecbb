/*
 * Wires OrderTabViewPad to its layout. The constructor looks up each required view in source,
 * stores the three tabs and the container in the target's fields, and routes clicks from the tabs
 * and the history background to target.onClick through debouncing listeners. The clickable views
 * are also kept in this object so unbind can detach their listeners later. The constructor runs on
 * the UI thread before the target is used, and unbind may run only once.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.widget.OrderTabView;

public class OrderTabViewPad_ViewBinding implements Unbinder {
  public OrderTabViewPad target;

  public View newOrderView;

  public View underwayView;

  public View deliveringView;

  public View historyView;

  @UiThread
  public OrderTabViewPad_ViewBinding(final OrderTabViewPad target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView checks that the view is an OrderTabView before it is assigned.
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_new_order, "field 'mTabNewOrder' and method 'onClick'");
    target.mTabNewOrder = Utils.castView(view, R.id.merchant_custom_tab_new_order, "field 'mTabNewOrder'", OrderTabView.class);
    newOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_underway, "field 'mTabOnGoings' and method 'onClick'");
    target.mTabOnGoings = Utils.castView(view, R.id.merchant_custom_tab_underway, "field 'mTabOnGoings'", OrderTabView.class);
    underwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_custom_tab_delivering, "field 'mTabDelivering' and method 'onClick'");
    target.mTabDelivering = Utils.castView(view, R.id.merchant_custom_tab_delivering, "field 'mTabDelivering'", OrderTabView.class);
    deliveringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabContainer = Utils.findRequiredView(source, R.id.merchant_cl_incomplete_tab, "field 'mTabContainer'");
    // The history background is bound only for its click; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.merchant_custom_bg_history, "method 'onClick'");
    historyView = view;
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
    OrderTabViewPad target = this.target;
    // Nulling target first makes a second unbind fail fast with this exception instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNewOrder = null;
    target.mTabOnGoings = null;
    target.mTabDelivering = null;
    target.mTabContainer = null;

    // Removing the listeners stops the views from holding references back to the target.
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    underwayView.setOnClickListener(null);
    underwayView = null;
    deliveringView.setOnClickListener(null);
    deliveringView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
