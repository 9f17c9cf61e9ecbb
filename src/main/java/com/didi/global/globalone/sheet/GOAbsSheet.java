/*
 * Base for bottom sheets shown in a full-screen popup window over an Activity. showWithWindowType
 * inflates a shared frame, adds the subclass layout into it, asks canShow, wires the optional
 * background tap, then shows the popup at the bottom and registers itself in
 * SheetManager.currentSheet, dismissing any other sheet held there. Flags such as loadingEnabled,
 * autoDismiss and dismissOnBgClick are read when show runs, so they must be set before it.
 * setFocusable and setTouchable only act once a popup exists.
 */
package com.didi.global.globalone.sheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.core.widget.PopupWindowCompat;

import app.util3.DensityUtils;

import com.didi.global.globalone.R;
import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingConfig;

import sheet.AntiShakeClickListener;

public abstract class GOAbsSheet {
    public Context context;
    public GOPopupWindow popupWindow;
    public LinearLayout contentLayout;
    public boolean dismissOnBgClick;
    public AntiShakeClickListener clickListener;
    public View contentView;
    /**
     * When true, show hands off to onCustomShow and skips all built-in layout and popup work,
     * leaving showing unchanged.
     */
    public boolean customShowEnabled = false;
    public boolean showing;
    /**
     * dismiss 监听器
     */
    public DismissListener dismissListener;
    public boolean autoDismiss;
    public boolean loadingEnabled;
    public RelativeLayout contentWrapper;

    public GOAbsSheet(Context context) {
        this.context = context;
    }

    /**
     * Called after initLayout, so implementations can inspect or fill views through findViewById;
     * returning false aborts the show with nothing displayed.
     */
    public abstract boolean canShow();

    /**
     * Returning 0 shows the shared frame with no subclass content, because initLayout then does
     * not assign contentView.
     */
    @LayoutRes
    public abstract int getLayoutRes();

    public void onShown() {

    }

    public void onCustomShow() {

    }

    /**
     * Inflates a fresh frame on each call. With loading enabled the content is wrapped in a
     * RelativeLayout, full width and centred horizontally, and that wrapper is added instead.
     */
    public final void initLayout() {
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.go_sheet_layout, null);
        if (getLayoutRes() != 0) {
            contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        }
        if (contentView != null) {
            if (loadingEnabled) {
                contentWrapper = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentWrapper.addView(contentView, layoutParams);
                contentLayout.addView(contentWrapper);
            } else {
                contentLayout.addView(contentView);
            }
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        if (contentLayout == null) {
            return null;
        }
        return contentLayout.findViewById(id);
    }

    public void dismiss() {
        // Cleared before the popup check, so a new show can start while the exit animation is
        // still running.
        showing = false;
        if (popupWindow == null) return;
        popupWindow.dismissAnimated();
    }

    public boolean getAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        // Both conditions must hold: after dismiss the popup stays on screen for about 250 ms, but
        // this already returns false.
        return showing && popupWindow.isShowing();
    }

    public void setDismissOnBgClick(boolean dismissOnBgClick) {
        this.dismissOnBgClick = dismissOnBgClick;
    }

    /**
     * Stored for the next popup and also pushed to the current one if it exists, so it takes
     * effect whether set before or after show.
     */
    public void setDismissListener(DismissListener listener) {

        this.dismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setDismissListener(listener);
        }
    }

    public void setFocusable(boolean focusable) {
        if (popupWindow == null) return;
        popupWindow.setFocusable(focusable);
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setClickListener(AntiShakeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchable(boolean touchable) {
        if (popupWindow == null) return;
        popupWindow.setTouchable(touchable);
    }

    /**
     * 显示底部Dialog
     */
    public void show() {
        showWithWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    }

    public void showWithWindowType(int windowType) {
        // Only an Activity context can host the popup; any other context, or a finishing Activity,
        // makes show a no-op.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (showing) {
            return;
        }
        if (customShowEnabled) {
            onCustomShow();
            return;
        }
        initLayout();
        if (!canShow()) {
            return;
        }
        View bgView = findViewById(R.id.g_bottom_pop_bg);
        // The frame's background view gets the tap handler only when requested; the caller's
        // listener runs first, then the sheet dismisses.
        if (dismissOnBgClick) {
            bgView.setOnClickListener(new AntiShakeClickListener() {
                @Override
                public void onAntiShakeClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }

        // The frame fills the window, and the content view is passed as the anchor that
        // GOPopupWindow animates on close.
        popupWindow = new GOPopupWindow(contentLayout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                contentView, context, this.getAutoDismiss(), this.dismissListener);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (contentView != null) {
            contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.go_drawer_bottom_in));
        }
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        PopupWindowCompat.setWindowLayoutType(popupWindow, windowType);
        try {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // When a navigation bar is present, its height is added to the content's bottom
            // margin. The parent is a LinearLayout when the content is added directly and a
            // RelativeLayout when it is wrapped for loading.
            if (contentView != null && DensityUtils.hasNavigationBar(activity)) {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    linearLayoutParams.bottomMargin += DensityUtils.getNavigationBarHeight(activity);
                    contentView.setLayoutParams(linearLayoutParams);
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams =
                            (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    relativeLayoutParams.bottomMargin += DensityUtils.getNavigationBarHeight(activity);
                    contentView.setLayoutParams(layoutParams);
                }
            }
            showing = true;
            onShown();
            // Only one sheet is tracked: a different sheet already held there is dismissed before
            // this one takes its place.
            if (SheetManager.currentSheet == null || SheetManager.currentSheet == this) {
                SheetManager.currentSheet = this;
            } else {
                SheetManager.currentSheet.dismiss();
                SheetManager.currentSheet = this;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing this popup sets the tracker to null only while it still points to this sheet
        // and this popup is the sheet's current one.
        final GOPopupWindow shownPopup = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SheetManager.currentSheet == GOAbsSheet.this && popupWindow == shownPopup) {
                    SheetManager.currentSheet = null;
                }
            }
        });
    }

    public void hideLoading() {
        if (loadingEnabled && contentView != null) {
            Loading.hide(contentView);
        }
    }

    public void showLoading() {
        // Requires loadingEnabled to be set before show, since only then is the content wrapped;
        // the indicator is placed with top gravity over contentView.
        if (context == null || !loadingEnabled || contentView == null) {
            return;
        }
        LoadingConfig loadingConfig = LoadingConfig.builder().setLoadingGravity(Gravity.TOP).build();
        Loading.make(context, contentView, loadingConfig).show();
    }
}
