/*
 * Connects StoreCategoryView's title, subtitle and divider fields to the views with matching ids
 * in the inflated layout. It uses Butterknife's required-view lookups, so a missing id fails at
 * bind time. unbind sets the three fields back to null.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreCategoryView_ViewBinding implements Unbinder {
  private StoreCategoryView target;

  @UiThread
  public StoreCategoryView_ViewBinding(StoreCategoryView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.merchant_view_title_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryView target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mViewLine = null;
  }
}
