/*
 * Connects three views in the page's layout to the page's single onClick handler and removes those
 * connections again on unbind. The constructor needs the inflated root view and runs on the UI
 * thread. Each lookup must succeed before its listener is attached. unbind works only once: it
 * clears target first, so a second call throws.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class CheckHeadImagePage_ViewBinding implements Unbinder {
  public CheckHeadImagePage target;

  public View courseContainer;

  public View openPreviewPage;

  public View reuploadButton;

  @UiThread
  public CheckHeadImagePage_ViewBinding(final CheckHeadImagePage target, View source) {
    this.target = target;
    // findRequiredView throws if this id is missing under source, and the quoted text names the
    // handler in that error message.
    courseContainer = Utils.findRequiredView(source, R.id.merchant_cl_course_container, "method 'onClick'");
    // The debouncing listener ignores further clicks on any bound view until a reset it posts has
    // run, so a quick double tap calls onClick once.
    courseContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    openPreviewPage = Utils.findRequiredView(source, R.id.merchant_rtv_open_preview_page, "method 'onClick'");
    openPreviewPage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    reuploadButton = Utils.findRequiredView(source, R.id.merchant_rb_head_reupload, "method 'onClick'");
    reuploadButton.setOnClickListener(new DebouncingOnClickListener() {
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

    // Removing the listener also releases the anonymous class's captured page reference before the
    // field is nulled.
    courseContainer.setOnClickListener(null);
    courseContainer = null;
    openPreviewPage.setOnClickListener(null);
    openPreviewPage = null;
    reuploadButton.setOnClickListener(null);
    reuploadButton = null;
  }
}
