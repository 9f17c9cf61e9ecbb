/*
 * Binds ShopAbnormalNotOpenCityPage to its inflated layout in ButterKnife's Unbinder style. The
 * constructor looks up each required view, fills the page fields and sends both clicks to the
 * page's onClick. unbind undoes this exactly once.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ShopAbnormalNotOpenCityPage_ViewBinding implements Unbinder {
  public ShopAbnormalNotOpenCityPage target;

  /**
   * Kept only so unbind can detach the listener from the contract button.
   */
  public View contractView;

  public View closeView;

  @UiThread
  public ShopAbnormalNotOpenCityPage_ViewBinding(ShopAbnormalNotOpenCityPage target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.merchant_cl_reminder, "field 'mView'");
    target.mViewClose = Utils.findRequiredView(source, R.id.merchant_cl_title_bar_pad, "field 'mViewClose'");
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_info, "field 'mTvInfo'", TextView.class);
    View view;
    // The contract button is looked up once and serves as both the field and the click target;
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.merchant_btn_contract, "field 'mBtnContract' and method 'onClick'");
    target.mBtnContract = Utils.castView(view, R.id.merchant_btn_contract, "field 'mBtnContract'", Button.class);
    contractView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close control has no page field; it is kept in closeView only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.merchant_custom_close, "method 'onClick'");
    closeView = view;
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
    ShopAbnormalNotOpenCityPage target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mViewClose = null;
    target.mTvInfo = null;
    target.mBtnContract = null;

    // Removing the listeners stops the views from holding a reference to the page.
    contractView.setOnClickListener(null);
    contractView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
