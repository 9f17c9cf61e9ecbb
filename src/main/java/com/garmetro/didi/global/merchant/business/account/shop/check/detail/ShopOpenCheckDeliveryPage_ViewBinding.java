/*
 * Binds ShopOpenCheckDeliveryPage to its layout in ButterKnife's Unbinder style. The constructor
 * fills the page fields and sends both clicks to the page's onClick, and unbind detaches
 * everything once.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ShopOpenCheckDeliveryPage_ViewBinding implements Unbinder {
  public ShopOpenCheckDeliveryPage target;

  public View closeView;

  public View deliverySetView;

  @UiThread
  public ShopOpenCheckDeliveryPage_ViewBinding(ShopOpenCheckDeliveryPage target, View source) {
    this.target = target;

    target.mViewTitlePad = Utils.findRequiredView(source, R.id.merchant_ll_check_back_pad, "field 'mViewTitlePad'");
    View view;
    // The close control serves as both the mViewClose field and a click target.
    view = Utils.findRequiredView(source, R.id.merchant_custom_shop_check_close, "field 'mViewClose' and method 'onClick'");
    target.mViewClose = view;
    closeView = view;
    // Debounced so rapid repeat taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delivery button has no page field; it is kept in deliverySetView only so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.merchant_btn_delivery_set, "method 'onClick'");
    deliverySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOpenCheckDeliveryPage target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitlePad = null;
    target.mViewClose = null;

    // The listeners are cleared so the views no longer refer to the page.
    closeView.setOnClickListener(null);
    closeView = null;
    deliverySetView.setOnClickListener(null);
    deliverySetView = null;
  }
}
