/*
 * Wires KServeMealEditPageApp to its layout: the constructor looks up the title text, the time
 * input, the delete view and the confirm button, and sends clicks on delete and confirm to the
 * target's onClick. unbind undoes this and may run only once.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class KServeMealEditPageApp_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public KServeMealEditPageApp target;

  /**
   * Kept apart from target.mViewDelete so unbind can still detach the listener after it clears the
   * target's fields.
   */
  public View deleteView;

  public View confirmView;

  @UiThread
  public KServeMealEditPageApp_ViewBinding(KServeMealEditPageApp target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.merchant_et_time, "field 'mEtTime'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.merchant_custom_delete, "field 'mViewDelete' and method 'onClick'");
    target.mViewDelete = view;
    deleteView = view;
    // Delete and confirm share target.onClick, which has to tell them apart by the clicked view;
    // the debouncing listener ignores repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_confirm, "field 'mViewConfirm' and method 'onClick'");
    target.mViewConfirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KServeMealEditPageApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtTime = null;
    target.mViewDelete = null;
    target.mViewConfirm = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
