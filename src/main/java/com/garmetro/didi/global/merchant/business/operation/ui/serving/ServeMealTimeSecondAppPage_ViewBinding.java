/*
 * Attaches click listeners to three views in the page's layout: the date setting row, the add-time
 * button and the confirm button. All three forward to the page's one onClick method. unbind
 * removes the listeners and clears each field. A second unbind throws because target is already
 * null.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class ServeMealTimeSecondAppPage_ViewBinding implements Unbinder {
  public ServeMealTimeSecondAppPage target;

  public View periodDateSetting;

  public View addTimeButton;

  public View tileConfirmButton;

  @UiThread
  public ServeMealTimeSecondAppPage_ViewBinding(final ServeMealTimeSecondAppPage target,
      View source) {
    this.target = target;
    // Throws an exception naming onClick if the layout lacks this id, so no field is ever left
    // null after construction.
    periodDateSetting = Utils.findRequiredView(source, R.id.merchant_cl_period_set_date_setting, "method 'onClick'");
    // The debouncing listener ignores further clicks on any bound view until a reset it posts has
    // run, so a double tap calls onClick only once.
    periodDateSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    addTimeButton = Utils.findRequiredView(source, R.id.merchant_rgb_period_add_time, "method 'onClick'");
    addTimeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    tileConfirmButton = Utils.findRequiredView(source, R.id.merchant_rmb_period_tile_confirm, "method 'onClick'");
    tileConfirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the captured page reference held by the anonymous class before
    // the field is cleared.
    periodDateSetting.setOnClickListener(null);
    periodDateSetting = null;
    addTimeButton.setOnClickListener(null);
    addTimeButton = null;
    tileConfirmButton.setOnClickListener(null);
    tileConfirmButton = null;
  }
}
