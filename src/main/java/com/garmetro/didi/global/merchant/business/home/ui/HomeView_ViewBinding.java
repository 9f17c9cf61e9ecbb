/*
 * Binds ten container views of a HomeView layout to its fields, then clears them again. The
 * constructor finds each id in the source view as a FrameLayout and stores it on the target.
 * unbind nulls the same fields and drops the target, so the two calls must come in that order,
 * once each.
 */
package com.garmetro.didi.global.merchant.business.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class HomeView_ViewBinding implements Unbinder {
  public HomeView target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view is not a FrameLayout,
   * so removing or retyping one of these containers in the layout breaks construction.
   */
  @UiThread
  public HomeView_ViewBinding(HomeView target, View source) {
    this.target = target;

    target.mFlTab = Utils.findRequiredViewAsType(source, R.id.merchant_fl_tab, "field 'mFlTab'", FrameLayout.class);
    target.mFlErrorTips = Utils.findRequiredViewAsType(source, R.id.merchant_fl_error_tips, "field 'mFlErrorTips'", FrameLayout.class);
    target.mFlReceiveType = Utils.findRequiredViewAsType(source, R.id.merchant_fl_receive_type, "field 'mFlReceiveType'", FrameLayout.class);
    target.mFlNewList = Utils.findRequiredViewAsType(source, R.id.merchant_fl_new_list, "field 'mFlNewList'", FrameLayout.class);
    target.mFlOngoingList = Utils.findRequiredViewAsType(source, R.id.merchant_fl_ongoing_list, "field 'mFlOngoingList'", FrameLayout.class);
    target.mFlDeliveringList = Utils.findRequiredViewAsType(source, R.id.merchant_fl_delivering_list, "field 'mFlDeliveringList'", FrameLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.merchant_fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.mFlAdCards = Utils.findRequiredViewAsType(source, R.id.merchant_fl_ad_cards, "field 'mFlAdCards'", FrameLayout.class);
    target.mFlEvaluation = Utils.findRequiredViewAsType(source, R.id.merchant_fl_evaluation, "field 'mFlEvaluation'", FrameLayout.class);
    target.mLlNetworkErrorTips = Utils.findRequiredViewAsType(source, R.id.merchant_ll_network_error_tips, "field 'mLlNetworkErrorTips'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTab = null;
    target.mFlErrorTips = null;
    target.mFlReceiveType = null;
    target.mFlNewList = null;
    target.mFlOngoingList = null;
    target.mFlDeliveringList = null;
    target.mFlEmpty = null;
    target.mFlAdCards = null;
    target.mFlEvaluation = null;
    target.mLlNetworkErrorTips = null;
  }
}
