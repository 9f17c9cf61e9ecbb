/*
 * Connects a SettingViewApp to its inflated layout through ButterKnife. The constructor looks up
 * every bound view by id, stores it in the target's fields, and gives each of the nine rows a
 * debouncing click listener that forwards to target.onClick. The lookups throw if an id is missing
 * or has the wrong type, so the layout must contain every id used here. unbind reverses this by
 * clearing the target's fields and detaching each listener, and it can be called only once.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.go_design.widget.badge.GOBadge;
import com.garmetro.didi.global.merchant.R;

public class SettingViewApp_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  public SettingViewApp target;

  /**
   * The row views are kept so that unbind can remove their listeners, including the seven rows
   * that have no field on the target.
   */
  public View clReceiverView;

  public View clAboutView;

  public View clVoiceView;

  public View clPrintView;

  public View clLanguageView;

  public View clAccountView;

  public View clCacheView;

  public View clVersionView;

  public View clImView;

  @UiThread
  public SettingViewApp_ViewBinding(final SettingViewApp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView; the quoted string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.merchant_tv_receiver_info, "field 'mTvReceiver'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.merchant_tv_voice_info, "field 'mTvVoice'", TextView.class);
    target.mTvPrint = Utils.findRequiredViewAsType(source, R.id.merchant_tv_print_info, "field 'mTvPrint'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.merchant_tv_language_info, "field 'mTvLanguage'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.merchant_tv_account_info, "field 'mTvAccount'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.merchant_tv_version_info, "field 'mTvVersion'", TextView.class);
    target.mTvImInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_im_info, "field 'mTvImInfo'", TextView.class);
    View view;
    // The receiver and about rows are both fields and click targets, so the view is found once and
    // then cast into the field.
    view = Utils.findRequiredView(source, R.id.merchant_cl_receiver, "field 'mClReceiver' and method 'onClick'");
    target.mClReceiver = Utils.castView(view, R.id.merchant_cl_receiver, "field 'mClReceiver'", ConstraintLayout.class);
    clReceiverView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable posted to the main thread has run. A fast double tap therefore opens the route
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_about, "field 'mCLAbout' and method 'onClick'");
    target.mCLAbout = Utils.castView(view, R.id.merchant_cl_about, "field 'mCLAbout'", ConstraintLayout.class);
    clAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goBadgeOrder = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_order, "field 'goBadgeOrder'", GOBadge.class);
    target.goBadgeIM = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_im, "field 'goBadgeIM'", GOBadge.class);
    target.goBadgeTts = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_tts, "field 'goBadgeTts'", GOBadge.class);
    target.goBadgePrint = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_print, "field 'goBadgePrint'", GOBadge.class);
    target.goBadgeLanguage = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_language, "field 'goBadgeLanguage'", GOBadge.class);
    target.goBadgeAccount = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_account, "field 'goBadgeAccount'", GOBadge.class);
    target.goBadgeCache = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_cache, "field 'goBadgeCache'", GOBadge.class);
    target.goBadgeVersion = Utils.findRequiredViewAsType(source, R.id.merchant_go_badge_version, "field 'goBadgeVersion'", GOBadge.class);
    // Rows bound only for clicks: the target has no field for them, so the view is stored only
    // here.
    view = Utils.findRequiredView(source, R.id.merchant_cl_voice, "method 'onClick'");
    clVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_print, "method 'onClick'");
    clPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_language, "method 'onClick'");
    clLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_account, "method 'onClick'");
    clAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_cache, "method 'onClick'");
    clCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_version, "method 'onClick'");
    clVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_im, "method 'onClick'");
    clImView = view;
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
    // Copying target to a local and nulling the field first means a second unbind throws instead
    // of clearing twice.
    SettingViewApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the target no longer holds the views; any use of these fields
    // after unbind hits null.
    target.mTvTitle = null;
    target.mTvReceiver = null;
    target.mTvVoice = null;
    target.mTvPrint = null;
    target.mTvLanguage = null;
    target.mTvAccount = null;
    target.mTvVersion = null;
    target.mTvImInfo = null;
    target.mClReceiver = null;
    target.mCLAbout = null;
    target.goBadgeOrder = null;
    target.goBadgeIM = null;
    target.goBadgeTts = null;
    target.goBadgePrint = null;
    target.goBadgeLanguage = null;
    target.goBadgeAccount = null;
    target.goBadgeCache = null;
    target.goBadgeVersion = null;

    // Each anonymous listener holds the target, so removing the listeners stops taps after unbind
    // from reaching onClick.
    clReceiverView.setOnClickListener(null);
    clReceiverView = null;
    clAboutView.setOnClickListener(null);
    clAboutView = null;
    clVoiceView.setOnClickListener(null);
    clVoiceView = null;
    clPrintView.setOnClickListener(null);
    clPrintView = null;
    clLanguageView.setOnClickListener(null);
    clLanguageView = null;
    clAccountView.setOnClickListener(null);
    clAccountView = null;
    clCacheView.setOnClickListener(null);
    clCacheView = null;
    clVersionView.setOnClickListener(null);
    clVersionView = null;
    clImView.setOnClickListener(null);
    clImView = null;
  }
}
