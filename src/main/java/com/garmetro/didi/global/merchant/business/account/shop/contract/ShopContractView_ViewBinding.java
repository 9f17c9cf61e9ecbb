/*
 * Binds the views of a ShopContractView from a source view: the constructor looks up each required
 * view by id and stores it in the matching field of the target. It gives the back icon and both
 * submit buttons a debouncing listener that calls target.onClick with the tapped view. The binding
 * keeps the target and those three views so that unbind can later null every field and detach the
 * listeners, and unbind may run only once.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.rfusion.widget.selector.RFCheckBox;
import com.garmetro.didi.global.merchant.R;

public class ShopContractView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public ShopContractView target;

  /**
   * Kept only so unbind can remove the listener from the back icon; the two submit-view fields
   * below serve the same purpose for their buttons.
   */
  public View viewTitleBarBack;

  public View viewPadSubmit;

  public View viewAppSubmit;

  @UiThread
  public ShopContractView_ViewBinding(final ShopContractView target, View source) {
    this.target = target;

    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.merchant_custom_shop_contract_app_title_bar, "field 'mAppTitleBar'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_shop_contract_title_bar_back, "field 'mAppTitleBarBack' and method 'onClick'");
    target.mAppTitleBarBack = Utils.castView(view, R.id.merchant_custom_rfiv_shop_contract_title_bar_back, "field 'mAppTitleBarBack'", RFIconView.class);
    viewTitleBarBack = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAppTitleContainer = Utils.findRequiredViewAsType(source, R.id.merchant_include_title_app, "field 'mAppTitleContainer'", ConstraintLayout.class);
    target.mTitleApp = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTitleApp'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.merchant_custom_shop_contract_instructions, "field 'mInstructions'", RFTextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.merchant_view_line1, "field 'mLine'");
    target.mShopContractTermsRadio = Utils.findRequiredViewAsType(source, R.id.merchant_custom_shop_contract_term_radio, "field 'mShopContractTermsRadio'", RFCheckBox.class);
    target.mShopContractTermsUrl = Utils.findRequiredViewAsType(source, R.id.merchant_custom_shop_contract_term_url, "field 'mShopContractTermsUrl'", RFTextView.class);
    view = Utils.findRequiredView(source, R.id.merchant_custom_shop_contract_submit_pad, "field 'mPadSubmitBtn' and method 'onClick'");
    target.mPadSubmitBtn = Utils.castView(view, R.id.merchant_custom_shop_contract_submit_pad, "field 'mPadSubmitBtn'", RFMainButton.class);
    viewPadSubmit = view;
    // All three listeners call the same target.onClick, which must tell the back icon and the two
    // submit buttons apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_custom_shop_contract_submit_app, "field 'mAppSubmitBtn' and method 'onClick'");
    target.mAppSubmitBtn = Utils.castView(view, R.id.merchant_custom_shop_contract_submit_app, "field 'mAppSubmitBtn'", RFMainButton.class);
    viewAppSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCheckContainer = Utils.findRequiredViewAsType(source, R.id.merchant_ll_shop_terms, "field 'mCheckContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopContractView target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppTitleBar = null;
    target.mAppTitleBarBack = null;
    target.mAppTitleContainer = null;
    target.mTitleApp = null;
    target.mInstructions = null;
    target.mLine = null;
    target.mShopContractTermsRadio = null;
    target.mShopContractTermsUrl = null;
    target.mPadSubmitBtn = null;
    target.mAppSubmitBtn = null;
    target.mCheckContainer = null;

    // Removing the listeners drops each view's reference to its anonymous listener, and each of
    // those listeners holds the target.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewPadSubmit.setOnClickListener(null);
    viewPadSubmit = null;
    viewAppSubmit.setOnClickListener(null);
    viewAppSubmit = null;
  }
}
