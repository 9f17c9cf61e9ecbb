/*
 * Base for bottom drawers that show a subclass layout in a full-screen popup window over an
 * Activity. Subclasses give the layout resource and a canShow gate. showWithWindowType inflates
 * the shared frame, places the content (wrapped in a RelativeLayout when loading is enabled),
 * builds the popup, then records itself in DrawerManager.current so that showing a new drawer
 * dismisses the previous one. Setters that touch popupWindow only take effect after show has
 * created it. Settings read during inflation, such as loadingEnabled, must be set before show.
 */
package com.didi.global.globaluikit.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import ui.drawer.AntiShakeClickListener;
import com.didi.global.globaluikit.button.R;
import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingConfig;
import app.util3.DensityUtils;

public abstract class LEGOAbsDrawer {
    public LinearLayout container;
    public Context context;
    public boolean showing;
    public boolean closeOnBgClick;
    public boolean dimmed;
    public DismissListener listener;
    public boolean loadingEnabled;

    @Nullable
    public View content;
    @Nullable
    public RelativeLayout wrapper;
    @Nullable
    public AntiShakeClickListener clickListener;

    public LEGOPopupWindow popupWindow;

    /**
     * When true, show calls onHidden instead of displaying anything.
     */
    public boolean hidden = false;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract boolean canShow();

    /**
     * Hook run by showWithWindowType in place of showing while hidden is true. The default does
     * nothing.
     */
    public void onHidden() {

    }

    public LEGOAbsDrawer(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Cleared even when no window exists, so a drawer whose show bailed out never stays
        // flagged as showing.
        showing = false;
        if (popupWindow == null) {
            return;
        }

        popupWindow.dismissWithAnimation();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null until inflateView has run. The cast is unchecked, so asking for the wrong
        // view type fails at the caller.
        if (container == null) return null;
        return (T) container.findViewById(id);
    }

    public void hideLoading() {
        if (loadingEnabled && content != null) {
            Loading.hide(content);
        }
    }

    public final void inflateView() {
        // Each call builds a fresh container and content, and show calls it every time. A layout
        // id of 0 leaves content as it was, which is null on the first show.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lego_drawer_layout, null);
        if (getLayoutResId() != 0) {
            content = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        }

        if (content != null) {
            if (loadingEnabled) {
                wrapper = new RelativeLayout(context);
                // Content fills the wrapper's width, wraps its height and is centred horizontally.
                // The wrapper itself goes into container.
                RelativeLayout.LayoutParams children = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                children.addRule(RelativeLayout.CENTER_HORIZONTAL);
                wrapper.addView(content, children);
                container.addView(wrapper);
            } else {
                container.addView(content);
            }
        }
    }

    public boolean getDimmed() {
        return dimmed;
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        // Both must agree: showing is this class's flag, and popupWindow.isShowing reflects the
        // real window, which can close on its own.
        return showing && popupWindow.isShowing();
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setCloseOnBgClick(boolean closeOnBgClick) {
        this.closeOnBgClick = closeOnBgClick;
    }

    public void setListener(DismissListener listener) {
        // Stored so the next show passes it to the new popup. An existing popup gets it straight
        // away.
        this.listener = listener;
        if (popupWindow != null) {
            popupWindow.setDismissListener(listener);
        }
    }

    public void setPopupFocusable(boolean flag) {
        // Before show there is no window, so this does nothing. show itself calls it with true.
        if (popupWindow == null) {
            return;
        }
        popupWindow.setFocusable(flag);
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setClickListener(@Nullable AntiShakeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPopupTouchable(boolean flag) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setTouchable(flag);
    }

    public void show() {
        showWithWindowType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    }

    public void showWithWindowType(final int windowType) {
        // The guards run in order: a context that is not an Activity or is finishing, then already
        // showing, then hidden. Inflation happens before canShow, so a subclass can inspect its
        // views through findViewById.
        final Activity activity = (context instanceof Activity) ? (Activity) context : null;

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (showing) {
            return;
        }
        if (hidden) {
            onHidden();
            return;
        }
        inflateView();
        if (!canShow()) {
            return;
        }
        View popupBg = findViewById(R.id.g_bottom_pop_bg);
        if (closeOnBgClick) {
            // A background tap runs the optional clickListener first and then dismisses the
            // drawer.
            popupBg.setOnClickListener(new AntiShakeClickListener() {
                @Override
                public void onAntiShakeClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    dismiss();
                }
            });
        }
        // MATCH_PARENT in both directions lets the container's background cover the whole window
        // behind the drawer content.
        popupWindow = new LEGOPopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, content, context, getDimmed(), listener);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (content != null) {
            content.setAnimation(AnimationUtils.loadAnimation(context, R.anim.lego_drawer_bottom_in));
        }

        // With clipping off and a transparent background, the drawer can extend to the screen edge
        // and nothing shows behind it.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setPopupFocusable(true);
        PopupWindowCompat.setWindowLayoutType(popupWindow, windowType);
        try {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // keep the content above the navigation bar
            if (content != null && DensityUtils.hasNavigationBar(activity)) {
                ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                // The params type depends on the parent chosen in inflateView: a LinearLayout
                // without loading, the RelativeLayout wrapper with it. For example, a 48px bar and
                // a 16px margin give a 64px margin. Content is freshly inflated on each show, so
                // the margin does not build up.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) content.getLayoutParams();
                    contentParam.bottomMargin += DensityUtils.getNavigationBarHeight(activity);
                    content.setLayoutParams(contentParam);
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) content.getLayoutParams();
                    contentParam.bottomMargin += DensityUtils.getNavigationBarHeight(activity);
                    content.setLayoutParams(layoutParams);

                }
            }
            // Set only if showAtLocation did not throw.
            showing = true;
            // only one drawer is shown at a time
            if (DrawerManager.current == null || DrawerManager.current == this) {
                DrawerManager.current = this;
            } else {
                // Dismissing the previous drawer clears its showing flag and animates its window
                // out.
                DrawerManager.current.dismiss();
                DrawerManager.current = this;
            }
        } catch (Exception e) {
            // The error is printed and swallowed. showing stays false, but the dismiss listener
            // below is still attached.
            e.printStackTrace();
        }
        // Dismissal of this window clears the current drawer while it is still this drawer and
        // this window is the drawer's current one.
        final LEGOPopupWindow shownPopup = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // If a later show replaced popupWindow, dismissing this older window leaves
                // DrawerManager.current untouched.
                if (DrawerManager.current == LEGOAbsDrawer.this && popupWindow == shownPopup) {
                    DrawerManager.current = null;
                }
            }
        });
    }

    public void showLoading() {
        if (context != null && loadingEnabled && content != null) {
            // The loading indicator is attached to content and placed at the top. With loading
            // disabled or no content, nothing happens.
            LoadingConfig config = LoadingConfig.builder()
                    .setLoadingGravity(Gravity.TOP)  //设置显示位置为屏幕上方
                    .build();
            Loading.make(context, content, config)
                    .show();
        }

    }
}
