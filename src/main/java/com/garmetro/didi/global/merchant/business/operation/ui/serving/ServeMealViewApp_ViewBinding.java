/*
 * Attaches click listeners to five views in the view's layout: the default time row, two option
 * items, the add-time button and the confirm button. Every click goes through the target's single
 * onClick, which receives the tapped view. The constructor must receive a root view that already
 * contains all five ids. unbind must be called at most once.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class ServeMealViewApp_ViewBinding implements Unbinder {
  public ServeMealViewApp target;

  public View defaultTime;

  public View betaOption;

  public View customizeOption;

  public View addTimeButton;

  public View confirmButton;

  @UiThread
  public ServeMealViewApp_ViewBinding(final ServeMealViewApp target, View source) {
    this.target = target;
    // findRequiredView throws with the quoted handler name if this id is absent, so a layout
    // change that drops a view fails at bind time.
    defaultTime = Utils.findRequiredView(source, R.id.merchant_cl_default_time, "method 'onClick'");
    defaultTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    betaOption = Utils.findRequiredView(source, R.id.merchant_custom_oiv_beta, "method 'onClick'");
    // The debounce state is shared by all bound views, so tapping beta and then customize in quick
    // succession delivers only the beta click.
    betaOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    customizeOption = Utils.findRequiredView(source, R.id.merchant_custom_oiv_customize, "method 'onClick'");
    customizeOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    addTimeButton = Utils.findRequiredView(source, R.id.merchant_rgb_operation_serve_meal_time_add, "method 'onClick'");
    addTimeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    confirmButton = Utils.findRequiredView(source, R.id.merchant_rmb_serve_meal_confirm, "method 'onClick'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
  }

  @Override
  public void unbind() {
    // target is nulled before the views, so this check makes any repeated unbind fail with a clear
    // message instead of a NullPointerException on a cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's captured target before the field itself
    // is cleared.
    defaultTime.setOnClickListener(null);
    defaultTime = null;
    betaOption.setOnClickListener(null);
    betaOption = null;
    customizeOption.setOnClickListener(null);
    customizeOption = null;
    addTimeButton.setOnClickListener(null);
    addTimeButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
