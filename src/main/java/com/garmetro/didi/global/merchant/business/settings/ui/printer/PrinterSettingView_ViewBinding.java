/*
 * Binds the views of an inflated printer settings layout into fields of a PrinterSettingView and
 * routes taps on nine of them to that view's single onClick(View). The constructor looks up each
 * id under source, checks its type, and stores it in a target field. Each clickable view is also
 * kept in a field of this binder, so that unbind can later remove its listener. The calls must run
 * in order: construct once, then call unbind at most once. unbind clears the target's fields first
 * and then detaches every click listener.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.go_design.widget.text.GOTextView;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.button.RFGhostButton;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.common.widget.PrinterSizeButton;

/**
 * Holds the bound target together with the clickable views it wired. It implements Unbinder so the
 * owner can release the whole set of bindings with one call.
 */
public class PrinterSettingView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind runs. unbind reads it as a guard, so a second
   * call fails instead of silently doing nothing.
   */
  public PrinterSettingView target;

  /**
   * This and the other view fields hold only views that got a click listener. The target may not
   * keep a field for such a view, so this is the one place unbind can reach it to detach the
   * listener.
   */
  public View viewPrinterModelTip;

  public View viewPrinterBtContainer;

  public View viewPrinterTicketApp;

  public View viewPrinterTicketPad;

  public View viewPrinterSize88;

  public View viewPrinterSize58;

  public View viewClPrinterModel;

  public View viewClPrintingMode;

  public View viewPrinterNumberContainer;

  /**
   * Each required lookup throws IllegalStateException if source lacks the id. The typed lookups
   * also throw when the view found is not of the class passed in. The quoted description is put
   * into that message, so a missing or mistyped view in the layout fails right here.
   */
  @UiThread
  public PrinterSettingView_ViewBinding(final PrinterSettingView target, View source) {
    this.target = target;

    // This local is reused for every clickable view. The same object is stored in the target
    // field, in the matching binder field, and is the view that gets the listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.merchant_include_title, "field 'mTitle'", ConstraintLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTitleText'", TextView.class);
    // The view is fetched once and then cast rather than looked up twice. This way the typed field
    // and the listener are sure to use the same view instance.
    view = Utils.findRequiredView(source, R.id.merchant_include_printer_error_info, "field 'mLlPrinterModelTip' and method 'onClick'");
    target.mLlPrinterModelTip = Utils.castView(view, R.id.merchant_include_printer_error_info, "field 'mLlPrinterModelTip'", LinearLayout.class);
    viewPrinterModelTip = view;
    // Every handler calls target.onClick with the view that was tapped. onClick must therefore
    // tell the nine sources apart, for example by the view's id. The debouncing base class drops a
    // repeat tap that comes before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPrinterModel = Utils.findRequiredViewAsType(source, R.id.merchant_tv_content, "field 'mTvPrinterModel'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.merchant_tv_setting_text, "field 'mTvClose'", TextView.class);
    target.mPrinterSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_custom_settings_printer_switch, "field 'mPrinterSwitch'", RFSwitch.class);
    target.mPrinterContainer = Utils.findRequiredViewAsType(source, R.id.merchant_ll_settings_printer_container, "field 'mPrinterContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.merchant_cl_settings_printer_bt_container, "field 'mPrinterBtContainer' and method 'onClick'");
    target.mPrinterBtContainer = Utils.castView(view, R.id.merchant_cl_settings_printer_bt_container, "field 'mPrinterBtContainer'", ConstraintLayout.class);
    viewPrinterBtContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPrinterDeviceNameApp = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_bt_device_name_app, "field 'mPrinterDeviceNameApp'", TextView.class);
    target.mPrinterDeviceNamePad = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_bt_device_name_pad, "field 'mPrinterDeviceNamePad'", TextView.class);
    target.mPrinterDeviceNameAppV2 = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_bt_device_name_app_v2, "field 'mPrinterDeviceNameAppV2'", TextView.class);
    target.mPrinterDeviceNamePadV2 = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_bt_device_name_pad_v2, "field 'mPrinterDeviceNamePadV2'", TextView.class);
    // This is bound as a plain View with no type check, so any view type under this id is
    // accepted.
    target.mPrinterDeviceSettingSubtitle = Utils.findRequiredView(source, R.id.merchant_cl_settings_printer_bt_subtitle_container, "field 'mPrinterDeviceSettingSubtitle'");
    target.mPrinterDeviceSettingSubtitleV2 = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_subtitle, "field 'mPrinterDeviceSettingSubtitleV2'", TextView.class);
    // Only a ViewGroup is required here, so the layout may use any container class for this id.
    target.mPrinterDeviceSettingSubtitleV2Container = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_subtitle_container, "field 'mPrinterDeviceSettingSubtitleV2Container'", ViewGroup.class);
    target.mPrinterDeviceSettingArrow = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_settings_printer_bt_arrow, "field 'mPrinterDeviceSettingArrow'", TextView.class);
    target.mPrinterDeviceSettingArrowV2 = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_settings_printer_bt_arrow_v2, "field 'mPrinterDeviceSettingArrowV2'", TextView.class);
    target.mPrinterAutoSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_custom_settings_printer_auto_switch, "field 'mPrinterAutoSwitch'", RFSwitch.class);
    target.mPrinterNumberValue = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_number_value, "field 'mPrinterNumberValue'", TextView.class);
    // The app and pad test buttons are two separate RFGhostButton views. Both feed the same
    // onClick, so a handler change for one does not touch the other's wiring.
    view = Utils.findRequiredView(source, R.id.merchant_btn_settings_printer_test_app, "field 'mPrinterTicketApp' and method 'onClick'");
    target.mPrinterTicketApp = Utils.castView(view, R.id.merchant_btn_settings_printer_test_app, "field 'mPrinterTicketApp'", RFGhostButton.class);
    viewPrinterTicketApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_settings_printer_test_pad, "field 'mPrinterTicketPad' and method 'onClick'");
    target.mPrinterTicketPad = Utils.castView(view, R.id.merchant_btn_settings_printer_test_pad, "field 'mPrinterTicketPad'", RFGhostButton.class);
    viewPrinterTicketPad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPrinterTicketPadContainer = Utils.findRequiredViewAsType(source, R.id.merchant_cl_settings_printer_test_pad, "field 'mPrinterTicketPadContainer'", ConstraintLayout.class);
    // Each size option is its own PrinterSizeButton with its own listener. If a size is added, it
    // needs a field, a binder field and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.merchant_custom_settings_printer_size_80, "field 'mPrinterSize88' and method 'onClick'");
    target.mPrinterSize88 = Utils.castView(view, R.id.merchant_custom_settings_printer_size_80, "field 'mPrinterSize88'", PrinterSizeButton.class);
    viewPrinterSize88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_custom_settings_printer_size_58, "field 'mPrinterSize58' and method 'onClick'");
    target.mPrinterSize58 = Utils.castView(view, R.id.merchant_custom_settings_printer_size_58, "field 'mPrinterSize58'", PrinterSizeButton.class);
    viewPrinterSize58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The model row is a ConstraintLayout, and the whole row is the tap target rather than the
    // arrow inside it.
    view = Utils.findRequiredView(source, R.id.merchant_cl_settings_printer_model, "field 'mClPrinterModel' and method 'onClick'");
    target.mClPrinterModel = Utils.castView(view, R.id.merchant_cl_settings_printer_model, "field 'mClPrinterModel'", ConstraintLayout.class);
    viewClPrinterModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvModelName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_model, "field 'mTvModelName'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_model_value, "field 'mTvModel'", TextView.class);
    target.mModelArrow = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_settings_printer_model_arrow, "field 'mModelArrow'", RFIconView.class);
    target.mflPrintSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_fl_settings_printer_switch_container, "field 'mflPrintSwitch'", FrameLayout.class);
    // The printing mode row is wired the same way. Its label, bound just below, is a GOTextView.
    view = Utils.findRequiredView(source, R.id.merchant_cl_printing_mode_setting, "field 'mClPrintingMode' and method 'onClick'");
    target.mClPrintingMode = Utils.castView(view, R.id.merchant_cl_printing_mode_setting, "field 'mClPrintingMode'", ConstraintLayout.class);
    viewClPrintingMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGtvPrintingMode = Utils.findRequiredViewAsType(source, R.id.merchant_gtv_printing_mode, "field 'mGtvPrintingMode'", GOTextView.class);
    target.mInnerPrinterBtContainer = Utils.findRequiredViewAsType(source, R.id.merchant_cl_settings_inner_printer, "field 'mInnerPrinterBtContainer'", ConstraintLayout.class);
    target.mInnerPrinterSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_custom_settings_inner_printer_switch, "field 'mInnerPrinterSwitch'", RFSwitch.class);
    target.mInnerPrinterDivider = Utils.findRequiredView(source, R.id.merchant_inner_printer_divider, "field 'mInnerPrinterDivider'");
    target.mTvPrinterModelSubtitle = Utils.findRequiredViewAsType(source, R.id.merchant_gtv_printing_mode_setting_subtitle, "field 'mTvPrinterModelSubtitle'", TextView.class);
    target.mTvPrinterSizeSubtitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_settings_printer_size_subtitle, "field 'mTvPrinterSizeSubtitle'", TextView.class);
    // This row is wired only for clicks, and the target gets no field for it. Its description
    // names just the method, so a missing-view error here refers to onClick alone.
    view = Utils.findRequiredView(source, R.id.merchant_cl_settings_printer_number_container, "method 'onClick'");
    viewPrinterNumberContainer = view;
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
    PrinterSettingView target = this.target;
    // A second call, or a call on a binder whose target was already released, lands here and
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder field is cleared before any other work. Once that is done, a re-entrant or
    // repeated call hits the guard above.
    this.target = null;

    // Clearing the target fields stops the target from holding the view hierarchy. Any use of
    // these fields after unbind will therefore see null.
    target.mTitle = null;
    target.mTitleText = null;
    target.mLlPrinterModelTip = null;
    target.mTvPrinterModel = null;
    target.mTvClose = null;
    target.mPrinterSwitch = null;
    target.mPrinterContainer = null;
    target.mPrinterBtContainer = null;
    target.mPrinterDeviceNameApp = null;
    target.mPrinterDeviceNamePad = null;
    target.mPrinterDeviceNameAppV2 = null;
    target.mPrinterDeviceNamePadV2 = null;
    target.mPrinterDeviceSettingSubtitle = null;
    target.mPrinterDeviceSettingSubtitleV2 = null;
    target.mPrinterDeviceSettingSubtitleV2Container = null;
    target.mPrinterDeviceSettingArrow = null;
    target.mPrinterDeviceSettingArrowV2 = null;
    target.mPrinterAutoSwitch = null;
    target.mPrinterNumberValue = null;
    target.mPrinterTicketApp = null;
    target.mPrinterTicketPad = null;
    target.mPrinterTicketPadContainer = null;
    target.mPrinterSize88 = null;
    target.mPrinterSize58 = null;
    target.mClPrinterModel = null;
    target.mTvModelName = null;
    target.mTvModel = null;
    target.mModelArrow = null;
    target.mflPrintSwitch = null;
    target.mClPrintingMode = null;
    target.mGtvPrintingMode = null;
    target.mInnerPrinterBtContainer = null;
    target.mInnerPrinterSwitch = null;
    target.mInnerPrinterDivider = null;
    target.mTvPrinterModelSubtitle = null;
    target.mTvPrinterSizeSubtitle = null;

    // Each listener is an anonymous class that captures target. Removing it means the views no
    // longer keep the target reachable, and nulling the field then releases the view. The nine
    // pairs match the nine listeners set in the constructor one to one.
    viewPrinterModelTip.setOnClickListener(null);
    viewPrinterModelTip = null;
    viewPrinterBtContainer.setOnClickListener(null);
    viewPrinterBtContainer = null;
    viewPrinterTicketApp.setOnClickListener(null);
    viewPrinterTicketApp = null;
    viewPrinterTicketPad.setOnClickListener(null);
    viewPrinterTicketPad = null;
    viewPrinterSize88.setOnClickListener(null);
    viewPrinterSize88 = null;
    viewPrinterSize58.setOnClickListener(null);
    viewPrinterSize58 = null;
    viewClPrinterModel.setOnClickListener(null);
    viewClPrinterModel = null;
    viewClPrintingMode.setOnClickListener(null);
    viewClPrintingMode = null;
    viewPrinterNumberContainer.setOnClickListener(null);
    viewPrinterNumberContainer = null;
  }
}
