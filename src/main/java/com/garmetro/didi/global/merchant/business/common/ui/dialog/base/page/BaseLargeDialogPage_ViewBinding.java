/*
 * ButterKnife binding for BaseLargeDialogPage. The constructor looks up the close icon, the title
 * and the content container in the source view and stores them on the target. It also attaches a
 * debounced click listener that calls onCloseClicked. unbind reverses all of this once: it nulls
 * the fields and detaches the listener.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

public class BaseLargeDialogPage_ViewBinding implements Unbinder {
  public BaseLargeDialogPage target;

  public View view2131365182;

  @UiThread
  public BaseLargeDialogPage_ViewBinding(BaseLargeDialogPage target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type. The quoted field
    // name goes into its error message.
    target.mCloseArea = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_close, "field 'mCloseArea'", RFIconView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_title, "field 'mTxtTitle'", TextView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, 2131364113, "field 'mContentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, 2131365182, "method 'onCloseClicked'");
    // The clicked view is kept so that unbind can remove its listener later.
    view2131365182 = view;
    // Debouncing drops rapid repeat clicks, so one burst of taps calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLargeDialogPage target = this.target;
    // target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseArea = null;
    target.mTxtTitle = null;
    target.mContentContainer = null;

    view2131365182.setOnClickListener(null);
    view2131365182 = null;
  }
}
