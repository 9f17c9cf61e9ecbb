/*
 * Butter Knife binding for HomeEmptyView. The constructor looks up the four ViewStubs in the given
 * root and writes them into the view's fields, and unbind clears them along with the target.
 * findRequiredViewAsType throws when an id is missing or has another type.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class HomeEmptyView_ViewBinding implements Unbinder {
  public HomeEmptyView target;
  
  @UiThread
  public HomeEmptyView_ViewBinding(HomeEmptyView paramHomeEmptyView, View paramView) {
    this.target = paramHomeEmptyView;
    paramHomeEmptyView.mVsShopBiz = Utils.findRequiredViewAsType(paramView, R.id.merchant_vs_shop_biz, "field 'mVsShopBiz'", ViewStub.class);
    paramHomeEmptyView.mVsShopLimited = Utils.findRequiredViewAsType(paramView, R.id.merchant_vs_shop_limit, "field 'mVsShopLimited'", ViewStub.class);
    paramHomeEmptyView.mVsShopClosed = Utils.findRequiredViewAsType(paramView, R.id.merchant_vs_shop_closed, "field 'mVsShopClosed'", ViewStub.class);
    paramHomeEmptyView.mVsShopFirstOnline = Utils.findRequiredViewAsType(paramView, R.id.merchant_vs_shop_first_online, "field 'mVsShopFirstOnline'", ViewStub.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    HomeEmptyView homeEmptyView = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (homeEmptyView != null) {
      this.target = null;
      homeEmptyView.mVsShopBiz = null;
      homeEmptyView.mVsShopLimited = null;
      homeEmptyView.mVsShopClosed = null;
      homeEmptyView.mVsShopFirstOnline = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
