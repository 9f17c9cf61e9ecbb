/*
 * Connects the preview page to its layout: it looks up the back button, the image view and the
 * delete button, stores them in the page's fields, and routes clicks on those two buttons and on
 * the container to the page's onClick. unbind reverses all of this and may be called only once.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ImagePreviewPage_ViewBinding implements Unbinder {
  public ImagePreviewPage target;

  public View backView;

  public View deleteView;

  public View containerView;

  @UiThread
  public ImagePreviewPage_ViewBinding(final ImagePreviewPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the text names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.merchant_fl_back, "field 'mViewBack' and method 'onClick'");
    target.mViewBack = view;
    backView = view;
    // The debouncing listener drops a click that arrives right after another one, so one quick
    // double tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.merchant_iv_img, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.merchant_cl_delete, "field 'mViewDelete' and method 'onClick'");
    target.mViewDelete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container has no field on the page, only a click handler, so it is kept only here so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.merchant_cl_container, "method 'onClick'");
    containerView = view;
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
    ImagePreviewPage target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBack = null;
    target.mIvImg = null;
    target.mViewDelete = null;

    // Removing the listeners drops their captured reference to the page along with the view
    // references.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
