/*
 * Connects ShopSelectResultView to its layout. The constructor finds the back view, stores it in
 * mSearchBack and routes debounced clicks to the view's onClick. unbind undoes both and can only
 * run once.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ShopSelectResultView_ViewBinding implements Unbinder {
  public ShopSelectResultView target;

  public View targetView;

  @UiThread
  public ShopSelectResultView_ViewBinding(final ShopSelectResultView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id, and its message names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.merchant_cl_search_back, "field 'mSearchBack' and method 'onClick'");
    target.mSearchBack = view;
    targetView = view;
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
    ShopSelectResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call to unbind hits the check above and throws.
    this.target = null;

    target.mSearchBack = null;

    targetView.setOnClickListener(null);
    targetView = null;
  }
}
