/*
 * Binds a KCacheView to its layout with ButterKnife. Three views are stored in the target's
 * fields, and clicks on the cache row are forwarded, debounced, to the target's onClick together
 * with the clicked view. unbind may be called once; it clears those fields and detaches the
 * listener through the kept cacheView.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public final class KCacheView_ViewBinding implements Unbinder {
  public KCacheView target;

  public View cacheView;

  @UiThread
  public KCacheView_ViewBinding(final KCacheView target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredView(source, R.id.merchant_include_title, "field 'mViewTitle'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvCacheInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_cache_info, "field 'mTvCacheInfo'", TextView.class);
    View view;
    // The cache row is not stored on the target, so cacheView is the only reference unbind has for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.merchant_cl_cache, "method 'onClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as the handler's argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KCacheView target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvTitle = null;
    target.mTvCacheInfo = null;

    cacheView.setOnClickListener(null);
    cacheView = null;
  }
}
