/*
 * Shows one line of cancellation tip text, inflating its layout once at construction and hiding
 * the whole view when there is no text.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;

/**
 * 取消提示文案
 */
public class OrderCancelTipView extends ConstraintLayout {

    public TextView valueView;

    public OrderCancelTipView(@NonNull Context context) {
        this(context, null);
    }

    public OrderCancelTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCancelTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and caches the value TextView; setData relies on this,
     * and every constructor runs it through the chained calls.
     */
    private void init() {
        inflate(getContext(), R.layout.merchant_layout_order_cancel_tip, this);
        valueView = findViewById(R.id.merchant_tv_value);
    }

    /**
     * When StringUtils.isEmpty reports the value empty, the view collapses with GONE and takes no
     * space. Otherwise it is made visible before the text is set, which undoes any earlier hide.
     */
    public void setData(String valueString) {
        if (StringUtils.isEmpty(valueString)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            valueView.setText(valueString);
        }
    }
}
