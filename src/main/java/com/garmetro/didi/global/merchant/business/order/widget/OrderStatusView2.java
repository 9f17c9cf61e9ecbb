/*
 * Shows an order's status as an icon plus one of two text views, chosen by whether the model
 * carries extra data. setData first decides which text view is visible and fills it. It then maps
 * the numeric status code to an icon glyph and colour.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.utility.utils.TextUtils;
import com.didi.global.merchant.foundation.widget.SpannableTextView;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderStatusModel2;

public class OrderStatusView2 extends ConstraintLayout {
    public RFIconView statusIcon;
    public SpannableTextView statusInfo;
    public OrderDynamicTextView dynamicStatusInfo;

    public OrderStatusView2(Context context) {
        this(context, null);
    }

    public OrderStatusView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.merchant_item_order_status, this);
        statusIcon = findViewById(R.id.merchant_custom_rfiv_status_icon);
        statusInfo = findViewById(R.id.merchant_custom_order_status_info);
        dynamicStatusInfo = findViewById(R.id.merchant_custom_order_dynamic_status_info);
    }

    /**
     * osm is read without a null check, so callers must pass a model.
     */
    public void setData(OrderStatusModel2 osm) {
        // When extra is present, the dynamic view takes over and statusInfo is hidden;
        // statusInfo's text is not updated in that case.
        if (osm.extra != null) {
            dynamicStatusInfo.setVisibility(View.VISIBLE);
            statusInfo.setVisibility(View.GONE);
            dynamicStatusInfo.setData(osm.extra);
        } else {
            dynamicStatusInfo.setVisibility(View.GONE);
            statusInfo.setVisibility(View.VISIBLE);
            // With a description, statusText and statusDesc are combined by TextUtils.applyStyle
            // with the argument 1; without one, the plain status text is shown.
            if (!StringUtils.isEmpty(osm.statusDesc)) {
                statusInfo.setText(TextUtils.applyStyle(osm.statusText, osm.statusDesc, 1));
            } else {
                statusInfo.setText(osm.statusText);
            }
        }

        // icon and colours by order status code
        switch (osm.statusCode) {
            // Codes 1, 2, 3, 5 and 6 all use black icons and differ only in glyph; codes 2 and 5
            // share the ongoing glyph.
            case 1:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outlined_history);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_000000));
                break;
            case 2:
            case 5:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outline_ongoing);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_000000));
                break;
            case 3:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outline_delivery);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_000000));
                break;
            // Code 4 uses the ongoing glyph as well, but colours both the icon and statusInfo with
            // merchant_color_FF4E45.
            case 4:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outline_ongoing);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_FF4E45));
                statusInfo.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_FF4E45));
                break;
            case 6:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outlined_grocery);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_000000));
                break;
            // Code 10 shows the error glyph and also colours statusInfo with
            // merchant_color_FF4E45. Codes not listed keep whatever icon and colours the view
            // already had, and only codes 4 and 10 change statusInfo's colour.
            case 10:
                statusIcon.setText(com.didi.rfusion.R.string.rf_icon_outlined_error);
                statusIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_FF4E45));
                statusInfo.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_FF4E45));
                break;
        }
    }
}
