/*
 * Shows one tab in the menu row. setupView inflates the item layout into this ConstraintLayout,
 * finds the name and arrow views and starts the tab collapsed. setStatus then turns the arrow and,
 * when enabled, recolours the text and arrow. setTabName and setStatus use the views found in
 * setupView, so setupView must run first.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DropDownMenuTabItem extends ConstraintLayout {
    @LayoutRes
    public int menuItemLayoutRes = R.layout.merchant_layout_dropdownmenu_menu_item;
    public int arrowRotation = 0;

    public TextView tabNameView;
    public RFIconView arrowIconView;

    /**
     * Chooses which of two colours a collapsed tab uses.
     */
    public boolean changeCollapseColor;

    /**
     * When false, collapsing only turns the arrow and leaves the colours as they are.
     */
    public boolean statusColorEnabled;

    public DropDownMenuTabItem(Context context) {
        this(context, null);
    }

    public DropDownMenuTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_COLLAPSED, STATUS_EXPANDED})
    public @interface Status {}

    public static final int STATUS_COLLAPSED = 0;
    public static final int STATUS_EXPANDED = 1;

    public void setChangeCollapseColor(boolean changeCollapseColor) {
        this.changeCollapseColor = changeCollapseColor;
    }

    /**
     * Collapsed turns the arrow to arrowRotation and expanded turns it to 180 more; for example,
     * 90 becomes 270. Expanding always sets the dark colour, even when statusColorEnabled is
     * false.
     */
    public void setStatus(@Status int status) {
        switch (status) {
            case STATUS_COLLAPSED:
                arrowIconView.setRotation(arrowRotation);
                if (!statusColorEnabled) {
                    return;
                }

                if (changeCollapseColor) {
                    ViewUtils.setTextColor(tabNameView, 2131101524);
                    ViewUtils.setTextColor(arrowIconView, 2131101524);
                } else {
                    ViewUtils.setTextColor(tabNameView, com.didi.global.merchant.R.color.merchant_color_999999);
                    ViewUtils.setTextColor(arrowIconView, com.didi.global.merchant.R.color.merchant_color_999999);
                }
                break;
            case STATUS_EXPANDED:
                ViewUtils.setTextColor(tabNameView, com.didi.global.merchant.R.color.merchant_color_333333);
                ViewUtils.setTextColor(arrowIconView, com.didi.global.merchant.R.color.merchant_color_333333);
                arrowIconView.setRotation(180 + arrowRotation);
                break;
        }
    }

    public void setTabName(String tabName) {
        tabNameView.setText(tabName);
    }

    /**
     * A layout id of 0 keeps the current one. The layout is inflated into this view, and the tab
     * starts collapsed.
     */
    public void setupView(@LayoutRes int menuItemLayoutRes, int arrowRotation, boolean statusColorEnabled) {
        if (menuItemLayoutRes != 0) {
            this.menuItemLayoutRes = menuItemLayoutRes;
        }

        this.arrowRotation = arrowRotation;
        this.statusColorEnabled = statusColorEnabled;

        LayoutInflater.from(getContext()).inflate(this.menuItemLayoutRes, this);
        this.tabNameView = findViewById(R.id.merchant_tv_menu_tab_name);
        this.arrowIconView = findViewById(R.id.merchant_custom_itv_menu_tab_arrow);
        this.setStatus(STATUS_COLLAPSED);
    }
}
