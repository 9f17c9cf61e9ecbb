/*
 * ButterKnife binding that sets BaseSmallDialogPage's content container from the source view and
 * nulls it again on unbind.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class BaseSmallDialogPage_ViewBinding implements Unbinder {
  public BaseSmallDialogPage target;

  @UiThread
  public BaseSmallDialogPage_ViewBinding(BaseSmallDialogPage target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_dialog_content_container, "field 'mContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSmallDialogPage target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
  }
}
