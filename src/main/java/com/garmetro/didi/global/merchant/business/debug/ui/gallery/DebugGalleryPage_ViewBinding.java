/*
 * Connects the gallery debug page's buttons to its onClick handler and later disconnects them. The
 * constructor looks up each of the thirteen button ids in the inflated view and keeps the view in
 * a field. It gives each button a debouncing listener that passes the click to target.onClick.
 * unbind clears the target and every listener, and it may run only once: a second call throws.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class DebugGalleryPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  public DebugGalleryPage target;

  /**
   * Each button view is kept only so unbind can remove its listener and drop the reference.
   */
  public View btn1x1;

  public View btn4x3;

  public View btn80;

  public View btn90;

  public View btn100;

  public View btnCustomize;

  public View btnItem;

  public View btnAvatar;

  public View btnLogo;

  public View btnPreview;

  public View btnPreview2;

  public View btnPreview3;

  public View btnCamerax;

  @UiThread
  public DebugGalleryPage_ViewBinding(DebugGalleryPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.merchant_btn_1_1, "method 'onClick'");
    btn1x1 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a double
    // tap does not start the picker or push a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method, and onClick tells the buttons apart by view
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_4_3, "method 'onClick'");
    btn4x3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_80, "method 'onClick'");
    btn80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_90, "method 'onClick'");
    btn90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_100, "method 'onClick'");
    btn100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_customize, "method 'onClick'");
    btnCustomize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_item, "method 'onClick'");
    btnItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_avatar, "method 'onClick'");
    btnAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_logo, "method 'onClick'");
    btnLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_preview, "method 'onClick'");
    btnPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_preview2, "method 'onClick'");
    btnPreview2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_preview3, "method 'onClick'");
    btnPreview3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_btn_camerax, "method 'onClick'");
    btnCamerax = view;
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
    // Stops a second unbind, which would otherwise call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    target = null;

    // Removing the listener drops the view's reference to the page through the anonymous class;
    // nulling the field drops this object's reference to the view.
    btn1x1.setOnClickListener(null);
    btn1x1 = null;
    btn4x3.setOnClickListener(null);
    btn4x3 = null;
    btn80.setOnClickListener(null);
    btn80 = null;
    btn90.setOnClickListener(null);
    btn90 = null;
    btn100.setOnClickListener(null);
    btn100 = null;
    btnCustomize.setOnClickListener(null);
    btnCustomize = null;
    btnItem.setOnClickListener(null);
    btnItem = null;
    btnAvatar.setOnClickListener(null);
    btnAvatar = null;
    btnLogo.setOnClickListener(null);
    btnLogo = null;
    btnPreview.setOnClickListener(null);
    btnPreview = null;
    btnPreview2.setOnClickListener(null);
    btnPreview2 = null;
    btnPreview3.setOnClickListener(null);
    btnPreview3 = null;
    btnCamerax.setOnClickListener(null);
    btnCamerax = null;
  }
}
