/*
 * Binds two title views of a KLanguageView by resource id when built, and clears them when
 * unbound. The target is kept so that unbind can clear the same fields.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class KLanguageView_ViewBinding implements Unbinder {
  public KLanguageView target;

  @UiThread
  public KLanguageView_ViewBinding(KLanguageView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so a layout missing either id fails
    // at binding time instead of leaving a null field.
    target.mViewTitle = Utils.findRequiredView(source, R.id.merchant_include_title, "field 'mViewTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    KLanguageView target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvTitle = null;
  }
}
