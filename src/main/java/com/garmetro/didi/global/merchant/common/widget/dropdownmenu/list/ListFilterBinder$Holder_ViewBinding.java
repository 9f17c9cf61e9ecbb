/*
 * Connects the name text and the selection marker of ListFilterBinder.Holder to views in an
 * inflated row. ButterKnife.bind in the holder's initView finds this class by name. unbind clears
 * both fields.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ListFilterBinder$Holder_ViewBinding implements Unbinder {
  private ListFilterBinder.Holder target;

  @UiThread
  public ListFilterBinder$Holder_ViewBinding(ListFilterBinder.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has the wrong type. The
    // quoted string names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_name, "field 'mTvName'", TextView.class);
    target.mViewSelected = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_selected, "field 'mViewSelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFilterBinder.Holder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewSelected = null;
  }
}
