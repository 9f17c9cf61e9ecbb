/*
 * Binds the about page's title and legal text views into KAboutView fields, routes clicks on the
 * legal row to its onClick, and reverses all of this in unbind. Each lookup throws if the id is
 * missing, naming the field or method in the message.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.kt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class KAboutView_ViewBinding implements Unbinder {
  public KAboutView target;

  public View legalView;

  @UiThread
  public KAboutView_ViewBinding(final KAboutView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvLegal = Utils.findRequiredViewAsType(source, R.id.merchant_tv_legal, "field 'mTvLegal'", TextView.class);
    legalView = Utils.findRequiredView(source, R.id.merchant_cl_legal, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated taps, and the clicked view is passed on to
    // onClick.
    legalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KAboutView target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLegal = null;

    legalView.setOnClickListener(null);
    legalView = null;
  }
}
