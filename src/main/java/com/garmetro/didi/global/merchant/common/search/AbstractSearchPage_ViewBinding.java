/*
 * Butter Knife binding for AbstractSearchPage. The constructor finds the two frame layouts in the
 * source view and assigns them to the page's fields, and unbind clears them.
 */
package com.garmetro.didi.global.merchant.common.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class AbstractSearchPage_ViewBinding implements Unbinder {
  public AbstractSearchPage target;

  @UiThread
  public AbstractSearchPage_ViewBinding(AbstractSearchPage target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type. The quoted field name is used in that
    // error.
    target.mFlInit = Utils.findRequiredViewAsType(source, R.id.merchant_fl_init, "field 'mFlInit'", FrameLayout.class);
    target.mFlResult = Utils.findRequiredViewAsType(source, R.id.merchant_fl_result, "field 'mFlResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractSearchPage target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFlInit = null;
    target.mFlResult = null;
  }
}
