/*
 * Wires DebugPickerPage to its layout. The constructor finds the picker and the button in the
 * inflated view and stores the picker in the page's field. It also makes button clicks call the
 * page's onClick. unbind undoes all of this and can succeed only once.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.global.merchant.foundation.widget.picker.DateTimePickerView;
import com.garmetro.didi.global.merchant.R;

public class DebugPickerPage_ViewBinding implements Unbinder {
  public DebugPickerPage target;

  public View merchantBtn;

  @UiThread
  public DebugPickerPage_ViewBinding(final DebugPickerPage target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is not in the layout, so a layout without either
    // view fails at bind time rather than later.
    target.mDateTimePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'mDateTimePickerView'", DateTimePickerView.class);
    view = Utils.findRequiredView(source, R.id.merchant_btn, "method 'onClick'");
    merchantBtn = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // click, which guards against some double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugPickerPage target = this.target;
    // A second call throws. Nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTimePickerView = null;

    merchantBtn.setOnClickListener(null);
    merchantBtn = null;
  }
}
