/*
 * Displays order remark text in a single GOTextView that is inflated into this LinearLayout at
 * construction.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.go_design.widget.text.GOTextView;
import com.garmetro.didi.global.merchant.R;

/**
 * 订单备注view
 */
public class OrderRemarkView extends LinearLayout {

    public GOTextView titleView;

    public OrderRemarkView(Context context) {
        this(context, null);
    }

    public OrderRemarkView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderRemarkView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the remark layout and caches the title view that setText writes to.
     */
    public final void initView() {
        inflate(getContext(), R.layout.merchant_widget_new_order_remark, this);
        titleView = findViewById(R.id.merchant_tv_remark_title);
    }

    /**
     * Relies on initView having run, which every constructor ensures by chaining to the
     * three-argument one.
     */
    public void setText(String text) {
        titleView.setText(text);
    }
}
