/*
 * Butter Knife binding for MainView: the constructor looks up each of the eight container views by
 * id in the inflated source and assigns it to the matching MainView field, and unbind sets those
 * fields and its own target back to null. findRequiredViewAsType throws if a view is missing or of
 * the wrong type, naming the field in its message, so the layout must contain every id.
 */
package com.garmetro.didi.global.merchant.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.app.nova.skeleton.dialog.DialogFrameLayout;
import com.garmetro.didi.global.merchant.R;

public class MainView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker for a repeated unbind.
   */
  public MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.merchant_chfl_page_container, "field 'mPageContainer'", ChangeHandlerFrameLayout.class);
    target.mFlNavigation = Utils.findRequiredViewAsType(source, R.id.merchant_fl_navigation, "field 'mFlNavigation'", FrameLayout.class);
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.merchant_dfl_content, "field 'mDialogContainer'", DialogFrameLayout.class);
    target.mDlDetail = Utils.findRequiredViewAsType(source, R.id.merchant_dl_nv, "field 'mDlDetail'", DrawerLayout.class);
    target.mPageDialog = Utils.findRequiredViewAsType(source, R.id.merchant_custom_fl_page_dialog, "field 'mPageDialog'", ChangeHandlerFrameLayout.class);
    target.mPageFloating = Utils.findRequiredViewAsType(source, R.id.merchant_fl_page_floating, "field 'mPageFloating'", FrameLayout.class);
    target.mLightNTFContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_light_ntf, "field 'mLightNTFContainer'", FrameLayout.class);
    target.mGlobalTipsContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_global_tips_container, "field 'mGlobalTipsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops MainView's references to the views so they are not kept reachable
    // through it.
    target.mPageContainer = null;
    target.mFlNavigation = null;
    target.mDialogContainer = null;
    target.mDlDetail = null;
    target.mPageDialog = null;
    target.mPageFloating = null;
    target.mLightNTFContainer = null;
    target.mGlobalTipsContainer = null;
  }
}
