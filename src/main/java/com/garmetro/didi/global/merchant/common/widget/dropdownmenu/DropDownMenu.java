/*
 * Shows a horizontal row of tabs, and each tab opens one shared PopupWindow under the row with
 * content that a click listener supplies for that tab. A tab click asks tabClickListener for a
 * view and swaps it into contentLayout if it changed. The popup is built on first use, then shown,
 * and the tab is marked expanded. On dismissal the tab collapses, selectedIndex resets and the pop
 * listeners are told. The popup layout holds a top spacer, the content frame and a mask, and
 * tapping the spacer or mask closes it. The content-params listener must be set before the first
 * popup is built, because the sizing runs only once.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ScreenUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.rfusion.utils.StatusBarUtils;
import com.garmetro.didi.global.merchant.R;

import density.DensityUtil;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout
{
    public static final String TAG = "DropDownMenuTAG";
    public int backgroundColor;
    public boolean drawDividers;
    public boolean statusColorEnabled = true;
    public int contentMargin;
    public boolean contentElevated;
    @ColorInt
    public int maskColor;
    @LayoutRes
    public int menuItemLayoutRes = -1;
    /**
     * Base rotation of a collapsed tab's arrow in degrees; an expanded arrow adds 180.
     */
    public int arrowRotation = -1;
    public int dividerMargin;
    /**
     * Index of the tab whose popup is open, or -1 when none is; set by handleTabClick and reset in
     * onPopupDismissed.
     */
    public int selectedIndex = -1;

    /**
     * One DropDownMenuTabItem per tab, appended in order, so a child's index is its tab position.
     */
    public LinearLayout tabContainer;
    /**
     * Last view placed in contentLayout, compared by identity to skip rebuilding when a tab
     * returns the same view again.
     */
    public View currentContentView;
    public View popupContentView;
    public FrameLayout contentLayout;
    /**
     * Spacer above the content; on newer API levels its height pushes the content below the tab
     * row.
     */
    public View topPlaceView;
    public View maskView;
    public List<IOnPopListener> popListeners;
    public IOnTabClickListener tabClickListener;
    public ViewGroup.LayoutParams tabLayoutParams;
    public Paint linePaint;
    public PopupWindow popupWindow;
    public IOnContentLayoutParamsListener contentLayoutParamsListener;
    public Logger2 logger = Logger2.getLogger(TAG);

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TypedArray reads attributes by index into the styleable array, so each index must match
        // the declared attribute order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.didi.global.merchant.R.styleable.DropDownMenu);
        if (typedArray != null) {
            contentElevated = typedArray.getBoolean(6, false);
            contentMargin = typedArray.getDimensionPixelSize(5, 0);
            statusColorEnabled = typedArray.getBoolean(1, true);
            drawDividers = typedArray.getBoolean(2, false);
            maskColor = typedArray.getColor(3, ViewUtils.getColor(getContext(), 2131101562));
            menuItemLayoutRes = typedArray.getResourceId(4, R.layout.merchant_layout_dropdownmenu_menu_item);
            arrowRotation = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        // Runs after the attributes are read, because the popup inflation uses contentElevated,
        // contentMargin and maskColor.
        init();
    }

    /**
     * A null text adds nothing. Each tab is set up with the current layout, rotation and colour
     * flag, so changing those fields affects only tabs added afterwards.
     */
    public final void addTab(String tabText, ViewGroup.LayoutParams params) {
        if (tabText == null) {
            return;
        }
        DropDownMenuTabItem tabItem = new DropDownMenuTabItem(getContext());
        tabItem.setupView(menuItemLayoutRes, arrowRotation, statusColorEnabled);
        tabItem.setTabName(tabText);
        tabItem.setOnClickListener(this::onTabItemClick);
        tabContainer.addView(tabItem, params);
    }

    @Nullable
    public final DropDownMenuTabItem getTabItem(int index) {
        // Out-of-range indexes, including -1, give null, which lets onPopupDismissed run with no
        // tab selected.
        if (index < 0 || index >= tabContainer.getChildCount()) {
            return null;
        }
        return ((DropDownMenuTabItem) tabContainer.getChildAt(index));
    }

    /**
     * Builds the window once; later calls do nothing, so the content-params listener is read only
     * on the first build.
     */
    public final void setupPopup(int position) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setAnimationStyle(R.style.merchant_drop_down_menu_popup);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this::onPopupDismissed);
            // Without a listener the popup keeps filling the screen and the inflated layout keeps
            // its own params.
            if (contentLayoutParamsListener != null) {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                LinearLayout.LayoutParams params = contentLayoutParamsListener.getContentParams();
                int height = params.height;

                LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(params.width, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams maskParams;
                // A wrapping height lets the content take its natural height while the mask fills
                // everything below it.
                if (height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                    contentParams.width = params.width;
                    contentParams.height = params.height;

                    maskParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else if (height == LinearLayout.LayoutParams.MATCH_PARENT) {
                    contentParams.width = params.width;
                    contentParams.height = 0;
                    contentParams.weight = 1;

                    maskParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 0);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else if (params.weight > 0) {
                    contentParams.width = params.width;
                    contentParams.height = params.height;
                    contentParams.weight = params.weight;

                    maskParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1 - params.weight);
                } else {
                    contentParams.width = params.width;
                    contentParams.height = params.height;

                    maskParams = new LayoutParams(params.width, LayoutParams.MATCH_PARENT);
                }

                // A popup narrower than the screen collapses the spacer and mask to nothing, so
                // only the content shows.
                if (params.width != LayoutParams.MATCH_PARENT) {
                    topParams.height = 0;
                    topParams.weight = 0;

                    maskParams.height = 0;
                    maskParams.weight = 0;
                }
                topPlaceView.setLayoutParams(topParams);
                contentLayout.setLayoutParams(contentParams);
                maskView.setLayoutParams(maskParams);
                // Room for the shadow is added only for a real width. For example, width 600 with
                // margin 8 gives 616. Negative MATCH_PARENT or WRAP_CONTENT values pass through.
                popupWindow.setWidth(contentElevated && params.width >= 0 ? params.width + 2 * contentMargin : params.width);
                // Adds the top margin plus the doubled bottom margin that init gives elevated
                // content; for example, 400 with margin 8 gives 424.
                popupWindow.setHeight(height >= 0 ? height + 3 * contentMargin : height);
            }

            popupWindow.setContentView(popupContentView);
        }
    }

    public final void onTabItemClick(View v) {
        handleTabClick((DropDownMenuTabItem) v);
    }

    /**
     * Registered as the window's dismiss listener, so it runs however the popup closes, including
     * outside taps and taps on the mask.
     */
    public final void onPopupDismissed() {
        DropDownMenuTabItem previousItem = getTabItem(selectedIndex);
        if (previousItem != null) previousItem.setStatus(DropDownMenuTabItem.STATUS_COLLAPSED);

        selectedIndex = -1;
        notifyPopDismiss();
    }

    /**
     * Listeners are called in the order they were added; this does nothing until the first
     * addPopListener.
     */
    public final void notifyPopDismiss() {
        if (popListeners == null) return;
        for (IOnPopListener popListener : popListeners) {
            popListener.doPopDismiss();
        }
    }

    public final void notifyPopShow() {
        if (popListeners == null) return;
        for (IOnPopListener popListener : popListeners) {
            popListener.doPopShow();
        }
    }

    public final void dismissPopup() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    public void removePopListener(IOnPopListener listener) {
        if (popListeners != null) {
            popListeners.remove(listener);
        }
    }

    /**
     * A null view from the listener opens nothing and leaves the tab's state unchanged. The popup
     * is shown before selectedIndex and the expanded state are set.
     */
    public final void handleTabClick(DropDownMenuTabItem v) {
        if (tabClickListener == null) {
            logger.warn("mTabClickListener null");
            return;
        }

        int position = tabContainer.indexOfChild(v);
        View contentView = tabClickListener.onTabClickListener(position);
        if (contentView == null) return;
        // When the same view instance comes back, the content is not re-added and setupPopup is
        // skipped.
        if (contentView != currentContentView) {
            currentContentView = contentView;
            contentLayout.removeAllViews();
            contentLayout.addView(currentContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setupPopup(position);
        }

        showPopup(popupWindow, v);
        selectedIndex = position;
        v.setStatus(DropDownMenuTabItem.STATUS_EXPANDED);
    }

    /**
     * Puts the window's top at the tab's bottom edge, then resizes it to the space below. For
     * example, a tab at y 200 and 100 tall on a 2000 px screen is shown at 300 with height 1700.
     */
    public final void showPopupAboveTab(PopupWindow popupWindow, View v) {
        if (popupWindow != null && v != null) {
            int[] locationOnScreen = new int[2];
            v.getLocationOnScreen(locationOnScreen);
            popupWindow.showAtLocation(v, Gravity.TOP, 0, locationOnScreen[1] + v.getMeasuredHeight());
            popupWindow.update(DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()) - locationOnScreen[1] - v.getMeasuredHeight());
        }
    }

    /**
     * Shows the window at the top of the screen and grows the spacer to the tab's bottom minus the
     * status bar. For example, a tab at y 250 and 100 tall with a 60 px bar gives a 290 px spacer.
     */
    public final void showPopupAtLocation(PopupWindow popupWindow, View v) {
        if (popupWindow != null && v != null) {
            int[] locationOnScreen = new int[2];
            v.getLocationOnScreen(locationOnScreen);
            ViewGroup.LayoutParams params = topPlaceView.getLayoutParams();
            params.height = locationOnScreen[1] + v.getMeasuredHeight() - StatusBarUtils.getStatusBarHeight(getContext());
            topPlaceView.setLayoutParams(params);
            popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    public final void showPopup(PopupWindow popupWindow, View attachView) {
        if (popupWindow == null || attachView == null) return;
        if (this.popupWindow.getWidth() != LayoutParams.MATCH_PARENT) {
            // The left offset equals the left margin that init gives elevated content, so the
            // content itself lines up with the tab's left edge.
            popupWindow.showAsDropDown(attachView, -contentMargin, 0);
        } else {
            // full-width popups are positioned differently depending on the API level
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                popupWindow.showAsDropDown(attachView);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                showPopupAboveTab(popupWindow, attachView);
            } else {
                showPopupAtLocation(popupWindow, attachView);
            }
        }

        // Listeners hear about the show after every display path.
        notifyPopShow();
    }

    /**
     * An empty label or a bad position changes nothing. Otherwise the tab is renamed and
     * re-collapsed, so its colour follows the new flag at once.
     */
    public void updateTab(String label, boolean changeCollapseColor, int tabPosition) {
        if (StringUtils.isEmpty(label)) return;
        DropDownMenuTabItem tabItem = getTabItem(tabPosition);
        if (tabItem == null) return;
        tabItem.setTabName(label);
        tabItem.setChangeCollapseColor(changeCollapseColor);
        tabItem.setStatus(DropDownMenuTabItem.STATUS_COLLAPSED);
    }

    public void dismiss() {
        dismissPopup();
    }

    public final void init() {
        // A LinearLayout skips onDraw by default, and the dividers are drawn there.
        setWillNotDraw(false); // 调用onDraw

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        backgroundColor = ViewUtils.getColor(getContext(), 2131101637);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(containerParams);
        addView(tabContainer);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the PopupWindow sizes its root later.
        popupContentView = inflater.inflate(R.layout.merchant_layout_dropdownmenu_popup, null);
        contentLayout = popupContentView.findViewById(R.id.merchant_fl_content);
        // Elevated content gets a white background, a shadow as deep as contentMargin, and margins
        // of one contentMargin on the top and sides and two on the bottom to leave room for the
        // shadow.
        if (contentElevated) {
            contentLayout.setBackgroundResource(R.drawable.merchant_shape_bg_white);
            ViewCompat.setElevation(contentLayout, contentMargin);

            LinearLayout.LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentLayoutParams.bottomMargin = contentMargin * 2;
            contentLayoutParams.topMargin = contentMargin;
            contentLayoutParams.leftMargin = contentMargin;
            contentLayoutParams.rightMargin = contentMargin;
            contentLayout.setLayoutParams(contentLayoutParams);
        }
        topPlaceView = popupContentView.findViewById(R.id.merchant_view_popup_top_place);

        maskView = popupContentView.findViewById(R.id.merchant_view_popup_ll_mask);
        maskView.setBackgroundColor(maskColor);

        // Tapping outside the content closes the popup, which also runs onPopupDismissed.
        topPlaceView.setOnClickListener(v -> dismissPopup());
        maskView.setOnClickListener(v -> dismissPopup());

        // Equal weights over zero width split the row evenly among the tabs.
        tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_divide_line_height));
        linePaint.setColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_CCCCCC));
        // Gap between each divider and the top and bottom edges of the menu.
        dividerMargin = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_34px);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawDividers) {
            return;
        }
        // The background is painted only when dividers are on.
        canvas.drawColor(backgroundColor);
        // 中间的分隔线
        if (tabContainer.getChildCount() <= 0) return;
        int dropDownMenuHeight = getHeight();
        // Draws a line at the right edge of every tab except the last, so three tabs get two
        // lines.
        for (int i = 0; i < tabContainer.getChildCount() - 1; i++) {
            View view = tabContainer.getChildAt(i);
            canvas.drawLine(view.getRight(), dividerMargin,
                    view.getRight(), dropDownMenuHeight - dividerMargin, linePaint);
        }
    }

    /**
     * Must be set before the first tab opens, since setupPopup reads it only while building the
     * window.
     */
    public void setGetContentLayoutParamsListener(IOnContentLayoutParamsListener listener) {
        this.contentLayoutParamsListener = listener;
    }

    public void setOnTabClickListener(IOnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * A null array keeps the current tabs; otherwise every tab is replaced and each gets the
     * shared equal-weight params.
     */
    public void setTabs(String[] tabs) {
        if (tabs == null) return;
        tabContainer.removeAllViews();
        for (String tabText : tabs) {
            addTab(tabText, tabLayoutParams);
        }
    }

    /**
     * The list is created on first use; duplicates are not filtered, so adding a listener twice
     * gets it called twice.
     */
    public void addPopListener(IOnPopListener listener) {
        if (popListeners == null) {
            popListeners = new ArrayList<>();
        }
        popListeners.add(listener);
    }

    public interface IOnTabClickListener {
        /**
         * Returns the popup content for the tab at this position, or null to open nothing.
         */
        View onTabClickListener(int position);
    }

    public interface IOnPopListener {
        void doPopShow();

        void doPopDismiss();
    }

    public interface IOnContentLayoutParamsListener {
        /**
         * Gives the content's size: its height may be WRAP_CONTENT, MATCH_PARENT, a weighted value
         * or a fixed value, and the width decides whether the spacer and mask are kept.
         */
        LayoutParams getContentParams();
    }
}
