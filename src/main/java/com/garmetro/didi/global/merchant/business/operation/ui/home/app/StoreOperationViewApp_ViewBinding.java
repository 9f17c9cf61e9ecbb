/*
 * Connects StoreOperationViewApp to its inflated layout. The constructor looks up every required
 * widget, stores it on the target, and attaches a debouncing listener to eight rows that forwards
 * taps to target.onClick. The binding keeps its own reference to each clickable row so unbind can
 * detach the listeners. Unbind clears both the target fields and those references, and can be
 * called only once.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreOperationViewApp_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that bindings are already cleared.
   */
  public StoreOperationViewApp target;

  /**
   * Kept separately from the target's fields so unbind can remove listeners, including from rows
   * the target has no field for.
   */
  public View qualificationView;
  public View businessTimeView;
  public View deliveryView;
  public View remarkSettingView;
  public View mealTimeView;
  public View infoView;
  public View contactView;
  public View picManageView;

  @UiThread
  public StoreOperationViewApp_ViewBinding(final StoreOperationViewApp target, View source) {
    this.target = target;

    View view;
    // The three text views are only read or written by the target and get no listeners.
    target.mTvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_delivery_info, "field 'mTvDeliveryInfo'", TextView.class);
    target.mTvMealTimeInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_meal_time_info, "field 'mTvMealTimeInfo'", TextView.class);
    target.mTvContactInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_contact_info, "field 'mTvContactInfo'", TextView.class);
    // The qualification row is looked up once and used both as the target's field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.merchant_cl_qualification, "field 'mViewQualification' and method 'onClick'");
    target.mViewQualification = view;
    qualificationView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick forwards the
    // tapped view, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining seven rows follow one pattern: look up the row, keep it, and forward its
    // clicks to onClick.
    view = Utils.findRequiredView(source, R.id.merchant_cl_business_time, "method 'onClick'");
    businessTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_delivery, "method 'onClick'");
    deliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_remark_setting, "method 'onClick'");
    remarkSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_meal_time, "method 'onClick'");
    mealTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_cl_pic_manage, "method 'onClick'");
    picManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the work, so a second call
    // hits the check below.
    StoreOperationViewApp target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the target from holding views after unbinding; the target must
    // not use them afterwards.
    target.mTvDeliveryInfo = null;
    target.mTvMealTimeInfo = null;
    target.mTvContactInfo = null;
    target.mViewQualification = null;

    // Each listener is removed before the reference is dropped, so a row cannot call back into the
    // released target.
    qualificationView.setOnClickListener(null);
    qualificationView = null;
    businessTimeView.setOnClickListener(null);
    businessTimeView = null;
    deliveryView.setOnClickListener(null);
    deliveryView = null;
    remarkSettingView.setOnClickListener(null);
    remarkSettingView = null;
    mealTimeView.setOnClickListener(null);
    mealTimeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    picManageView.setOnClickListener(null);
    picManageView = null;
  }
}
