/*
 * Shows the shop's online status as a coloured bar with an icon, a title and a reminder line, and
 * on tap opens a menu of status actions just above it. Tapping the bar flips expanded, and
 * updateArrowIcon swaps the arrow glyph; expanding also builds the popup through showPopupMenu.
 * The int state stored by setState decides both the bar's look and which menu rows appear, and
 * both read the cached ShopOnlineStatusEntity from the merchant repository. Closing the popup
 * clicks the bar again, which flips expanded back, so the arrow and the popup stay in step. Row
 * taps are passed on to an OnSelectedListener.
 */
package com.garmetro.didi.global.merchant.common.widget.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.go_design.widget.text.GOTextView;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;

import app.repo.RepoProvider;
import reddot.RedDotManager;

public class ShopStateSwitchLayout extends ConstraintLayout {
    public TextView statusText;
    public RFIconView arrowIcon;
    public TextView remindText;
    public RFIconView stateIcon;
    /**
     * Receives the menu row choices; it may be null, and then a row tap only closes the popup.
     */
    public OnSelectedListener selectedListener;
    /**
     * True while the popup is meant to be open; only this view's click listener toggles it, and
     * the popup's dismiss listener also triggers that listener.
     */
    public boolean expanded;
    /**
     * Most recently created popup; a new one replaces it on every expand, and it stays null until
     * the first expand.
     */
    public PopupWindow popupWindow;
    /**
     * Status code last passed to setState, which showPopupMenu reads to choose its rows; setState
     * styles codes 1, 2, 4 and 6, while the menu handles 1, 2, 0 or 3, 4 and 5.
     */
    public int state;

    public ShopStateSwitchLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShopStateSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs once however the view is created.
     */
    public ShopStateSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.merchant_layout_shop_state_switch2, this);
        statusText = findViewById(R.id.merchant_tv_status);
        arrowIcon = findViewById(R.id.merchant_custom_rfiv_arrow);
        remindText = findViewById(R.id.merchant_tv_remind_info);
        stateIcon = findViewById(R.id.merchant_custom_rfiv_shop_state);
        // Each tap flips expanded; going from collapsed to expanded also opens the popup, while a
        // collapsing tap only resets the arrow, because when that tap comes from the dismiss
        // listener the popup is already closed.
        setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowIcon();
        });

        // Starts at 3, which setState has no case for, so the bar first shows the default closed
        // look; in the menu, 3 shares the branch of 0.
        setState(3);
    }

    /**
     * Does nothing before the first popup exists; dismissing runs the dismiss listener, which
     * clicks the bar and collapses it.
     */
    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * True only for a non-null entity whose shopOnlineStatusMsgForB is non-empty; setState then
     * prefers that server text over its built-in string.
     */
    public final boolean hasStatusText(ShopOnlineStatusEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.shopOnlineStatusMsgForB);
    }

    /**
     * Each row handler closes the popup first and then tells the listener; the close itself
     * collapses the bar through the dismiss listener.
     */
    public final void onBusinessHourItemClick(View v) {
        dismissPopup();
        if (selectedListener != null) {
            selectedListener.openBusinessHour();
        }
    }

    public final void onOpenItemClick(View v) {
        dismissPopup();
        if (selectedListener != null) {
            selectedListener.onOpenCLick();
        }
    }

    public final void onSuspendItemClick(View v) {
        dismissPopup();
        if (selectedListener != null) {
            selectedListener.onSuspendClick();
        }
    }

    public final void onCloseItemClick(View v) {
        dismissPopup();
        if (selectedListener != null) {
            selectedListener.onCloseClick();
        }
    }

    public final void onBusySettingItemClick(View v) {
        dismissPopup();
        if (selectedListener != null) {
            selectedListener.onBusySettingClick();
        }
    }

    public final void showPopupMenu() {
        // Inflated without a parent, because the view becomes the popup's content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.merchant_layout_shop_status_switch_items, null);
        View rlBusinessHour = contentView.findViewById(R.id.merchant_rl_business_hour);
        TextView tvBusinessHour = rlBusinessHour.findViewById(R.id.merchant_tv_business_hour);
        View rlOpen = contentView.findViewById(R.id.merchant_rl_open);
        View rlSuspend = contentView.findViewById(R.id.merchant_rl_suspend);
        View rlClose = contentView.findViewById(R.id.merchant_rl_close);
        View rlBusySetting = contentView.findViewById(R.id.merchant_rl_busy_setting);
        GOTextView tvBusySetting = contentView.findViewById(R.id.merchant_gotv_busy_setting);
        GOTextView tvSuspendTitle = contentView.findViewById(R.id.merchant_custom_rftv_suspend_title);
        // The suspend row's subtitle comes from the red-dot config title, and a bundled string
        // replaces it when that title is empty.
        String suspendSubTitle = RedDotManager.INSTANCE.getConfig().getTitle();
        if (StringUtils.isEmpty(suspendSubTitle)) {
            suspendSubTitle = getContext().getString(R.string.merchant_suspend_the_business_minutes);
        }
        tvSuspendTitle.setText(suspendSubTitle);
        // Read once here; it may be null, and it drives the business-hour text, the busy row and
        // several of the row rules below.
        ShopOnlineStatusEntity entity = RepoProvider.getMerchantRepo().getCachedOnlineStatus();
        // The business-hour time appears only when the cached entity has one; otherwise that text
        // keeps its layout visibility.
        if (entity != null && !TextUtils.isEmpty(entity.shopBizTimeStr)) {
            tvBusinessHour.setVisibility(View.VISIBLE);
            tvBusinessHour.setText(entity.shopBizTimeStr);
        }
        rlBusinessHour.setOnClickListener(this::onBusinessHourItemClick);
        rlOpen.setOnClickListener(this::onOpenItemClick);
        rlSuspend.setOnClickListener(this::onSuspendItemClick);
        rlClose.setOnClickListener(this::onCloseItemClick);

        // The busy-setting row is shown, labelled and given a click handler only when the entity
        // reports strict busy mode.
        if (entity != null && entity.isShopBusyStrict()) {
            rlBusySetting.setVisibility(VISIBLE);
            tvBusySetting.setText(entity.shopBusyState.getBusyStateForDisplay());
            rlBusySetting.setOnClickListener(this::onBusySettingItemClick);
        } else {
            rlBusySetting.setVisibility(View.GONE);
        }

        // Picks the open, suspend and close rows from state. For example, state 2 with close
        // manual disabled shows only the open row, plus the business-hour row and any busy row;
        // unknown codes hide all three.
        switch (state) {
            case 1: // 暂停，休息
                rlOpen.setVisibility(View.GONE);
                rlSuspend.setVisibility(View.VISIBLE);
                rlClose.setVisibility(entity != null && entity.isCloseManualDisabled() ? View.GONE : View.VISIBLE);
                break;
            case 2: // 开店，休息
                rlOpen.setVisibility(View.VISIBLE);
                rlSuspend.setVisibility(View.GONE);
                rlClose.setVisibility(entity != null && entity.isCloseManualDisabled() ? View.GONE : View.VISIBLE);
                break;
            // 0 and 3 offer only reopening, and that row is hidden when isCloseManualOff is true.
            case 0:
            case 3:
                rlOpen.setVisibility(entity != null && entity.isCloseManualOff() ? View.GONE : View.VISIBLE);
                rlSuspend.setVisibility(View.GONE);
                rlClose.setVisibility(View.GONE);
                break;
            case 4:
                rlOpen.setVisibility(View.GONE);
                rlSuspend.setVisibility(View.VISIBLE);
                rlClose.setVisibility(entity != null && entity.isCloseManualDisabled() ? View.GONE : View.VISIBLE);
                break;
            // Case 5 offers open unless isBannedGray is true, and close unless
            // isCloseManualDisabled is true.
            case 5:
                rlOpen.setVisibility(entity.isBannedGray() ? View.GONE : View.VISIBLE);
                rlSuspend.setVisibility(View.GONE);
                rlClose.setVisibility(entity.isCloseManualDisabled() ? View.GONE : View.VISIBLE);
                break;
            default:
                rlOpen.setVisibility(View.GONE);
                rlSuspend.setVisibility(View.GONE);
                rlClose.setVisibility(View.GONE);
                break;
        }

        // Measured with unspecified specs to get its natural height, which sizes the popup and
        // sets how far above the bar it sits; the width is the bar's own width.
        contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int popupHeight = contentView.getMeasuredHeight();

        popupWindow = new PopupWindow(contentView, getWidth(), popupHeight);
        // A ColorDrawable with no colour gives a transparent background; with outside touch and
        // focus on, an outside tap or the back key closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dismissal, whether from a row, an outside tap or back, clicks the bar again, so expanded
        // returns to false and the arrow glyph is reset.
        popupWindow.setOnDismissListener(this::performClick);
        popupWindow.setFocusable(true);

        // 显示在当前控件上方
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Top edge of this view on screen minus the popup height, so the popup's bottom meets the
        // bar's top: a bar at y 1800 with a 400 px menu puts the popup at 1400, with its left edge
        // at x 0.
        int y = location[1] - popupHeight;
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, y);
    }

    /**
     * When expanded, shows the pickup glyph and builds a fresh popup each time; when collapsed,
     * only swaps back to the spread glyph.
     */
    public final void updateArrowIcon() {
        if (expanded) {
            arrowIcon.setText(com.didi.rfusion.R.string.rf_icon_outlined_pickup);
            showPopupMenu();
        } else {
            arrowIcon.setText(com.didi.rfusion.R.string.rf_icon_outlined_spread);
        }
    }

    /**
     * Stores state for the menu and restyles the bar's colour, icon, title and reminder. The title
     * prefers the entity's shopOnlineStatusMsgForB, except in case 4, which uses fixed strings. An
     * empty reminder goes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setState(int state) {
        ShopOnlineStatusEntity entity = RepoProvider.getMerchantRepo().getCachedOnlineStatus();
        this.state = state;
        switch (state) {
            // 1 uses the opening colour and shows the business hours as the reminder.
            case 1:
                statusText.setText(hasStatusText(entity) ? entity.shopOnlineStatusMsgForB : getContext().getString(R.string.merchant_home_navigation_opening));
                setBackgroundColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_shop_opening));
                stateIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_history);
                if (entity != null && !TextUtils.isEmpty(entity.shopBizTimeStr)) {
                    remindText.setVisibility(VISIBLE);
                    remindText.setText(entity.shopBizTimeStr);
                } else {
                    remindText.setVisibility(INVISIBLE);
                }
                break;
            case 2:
                statusText.setText(hasStatusText(entity) ? entity.shopOnlineStatusMsgForB : getContext().getString(R.string.merchant_business_suspend));
                setBackgroundColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_shop_suspend));
                stateIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_suspend);
                if (entity != null && !TextUtils.isEmpty(entity.shopOnlineStatusDescForB)) {
                    remindText.setVisibility(VISIBLE);
                    remindText.setText(entity.shopOnlineStatusDescForB);
                } else {
                    remindText.setVisibility(INVISIBLE);
                }
                break;
            case 4:
                statusText.setText(getContext().getString(R.string.FoodB_202311_TpnA_sNyo));
                setBackgroundColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_shop_closed));
                stateIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_close_shop);
                remindText.setVisibility(VISIBLE);
                remindText.setText(getContext().getString(R.string.FoodB_202311_ocCO_jawL));
                break;
            case 6:
                statusText.setText(hasStatusText(entity) ? entity.shopOnlineStatusMsgForB : getContext().getString(R.string.FoodB_list_Closed_cTqP));
                setBackgroundColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_shop_closed));
                stateIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_close_shop);
                // A banned-gray shop with a bannedUntilTime shows that time first; otherwise it
                // shows the status description, or nothing if there is none.
                if (null != entity && entity.isBannedGray() && !TextUtils.isEmpty(entity.bannedUntilTime)) {
                    remindText.setVisibility(VISIBLE);
                    remindText.setText(entity.bannedUntilTime);
                } else if (entity != null && !TextUtils.isEmpty(entity.shopOnlineStatusDescForB)) {
                    remindText.setVisibility(VISIBLE);
                    remindText.setText(entity.shopOnlineStatusDescForB);
                } else {
                    remindText.setVisibility(INVISIBLE);
                }
                break;
            // Every other code, including the initial 3, gets the closed colour and icon, with the
            // status description as the reminder.
            default:
                statusText.setText(hasStatusText(entity) ? entity.shopOnlineStatusMsgForB : getContext().getString(R.string.FoodB_list_Closed_cTqP));
                setBackgroundColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_shop_closed));
                stateIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_close_shop);
                if (entity != null && !TextUtils.isEmpty(entity.shopOnlineStatusDescForB)) {
                    remindText.setVisibility(VISIBLE);
                    remindText.setText(entity.shopOnlineStatusDescForB);
                } else {
                    remindText.setVisibility(INVISIBLE);
                }
                break;
        }
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * One callback per menu row; each is called after dismissPopup.
     */
    public interface OnSelectedListener {
        void onOpenCLick();

        void onSuspendClick();

        void onCloseClick();

        void openBusinessHour();

        void onBusySettingClick();
    }
}
