/*
 * Looks up three views of a MultipleShopView layout by id in the source view and wires each to the
 * target's onClick through debouncing listeners. It keeps references to them so unbind can detach
 * the listeners and drop the target.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class MultipleShopView_ViewBinding implements Unbinder {
  public MultipleShopView target;

  public View checkAllView;

  public View submitView;

  public View backIconView;

  @UiThread
  public MultipleShopView_ViewBinding(MultipleShopView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string is used
    // in that error message.
    view =
        Utils.findRequiredView(source, R.id.merchant_custom_multiple_all_checked, "method 'onClick'");
    checkAllView = view;
    // All three views share target.onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.merchant_custom_multiple_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.merchant_custom_rfiv_app_back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the view's reference to the target.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
