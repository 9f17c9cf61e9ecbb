/*
 * Compound view for the home screen's top-left menu. It inflates a layout holding a center menu
 * icon and a status icon, and offers methods that show the status icon with its own glyph and
 * color for each shop state. Colors that depend on the app flavor are chosen through
 * ChannelSwitch.selectByAppFlag, which runs one of two helper functions.
 */
package com.garmetro.didi.global.merchant.business.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.RFIconView;

/**
 * 首页左上角菜单UI
 */

public class HomeMenu extends LinearLayout {
    /**
     * Assigned in init from the inflated layout; null until the constructor finishes.
     */
    public RFIconView menuCenterIcon;
    public RFIconView statusIcon;

    public HomeMenu(@NonNull Context context) {
        this(context, null);
    }

    public HomeMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once on every construction path.
     */
    public HomeMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 歇业
     */
    public void showClosedState() {
        statusIcon.setVisibility(VISIBLE);
        ViewUtils.setTextColorRes(statusIcon, R.color.merchant_color_FF4E45);
        statusIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_close_shop);
    }

    /**
     * 停业
     */
    public void showSuspendedState() {
        statusIcon.setVisibility(VISIBLE);
        statusIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_suspend);
        // The glyph is set first. The color then depends on the app flag: one branch uses the
        // secondary icon color and the other a fixed color resource.
        ChannelSwitch.selectByAppFlag(null,
                ($ignore) -> setStatusDefaultColor($ignore),
                ($ignore) -> resetStatusColor($ignore)
        );
    }

    /**
     * Returns Object so it can serve as a ChannelSwitch branch; the argument is ignored and the
     * result is always null.
     */
    public final Object setStatusDefaultColor(Object ignore) {
        ViewUtils.setTextColorRes(statusIcon, R.color.did_rf_color_icon_secondary);
        return null;
    }

    public final Object resetStatusColor(Object ignore) {
        ViewUtils.setTextColorRes(statusIcon, R.color.merchant_color_000000);
        return null;
    }

    /**
     * 休市
     */
    public void showHistoryState() {
        statusIcon.setVisibility(VISIBLE);
        ViewUtils.setTextColorRes(statusIcon, R.color.merchant_color_31B77E);
        statusIcon.setText(com.didi.rfusion.R.string.rf_icon_filled_history);
    }

    /**
     * The inflated children are stacked vertically and centered. Both icon lookups must come after
     * the inflate call, because the views exist only once it has run.
     */
    public final void init(){
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_home_menu, this);
        menuCenterIcon = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfiv_menu_center);
        statusIcon = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfiv_menu_status);
        ChannelSwitch.selectByAppFlag(null,
                ($ignore) -> setCenterInverseColor($ignore),
                ($ignore) -> resetCenterColor($ignore)
        );
    }

    public final Object resetCenterColor(Object ignore) {
        ViewUtils.setTextColorRes(menuCenterIcon, R.color.merchant_color_000000);
        return null;
    }

    public final Object setCenterInverseColor(Object ignore) {
        ViewUtils.setTextColorRes(menuCenterIcon,  com.didi.go_design.R.color.go_alias_color_foreground_inverse_primary);
        return null;
    }

}
