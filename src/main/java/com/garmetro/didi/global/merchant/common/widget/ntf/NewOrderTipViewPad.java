/*
 * Shows a new-order banner for tablet screens with no animation: show() and dismiss() only toggle
 * visibility. The view-order and accept buttons call onTouch with action 1 and 0. The close button
 * hides the banner and then calls onCancel; subclasses implement both callbacks.
 */
package com.garmetro.didi.global.merchant.common.widget.ntf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.R;

public abstract class NewOrderTipViewPad extends FrameLayout implements OrderTipView {

    public NewOrderTipViewPad(@NonNull Context context) {
        this(context, null);
    }

    public NewOrderTipViewPad(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewOrderTipViewPad(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.merchant_layout_new_order_notification_tip_pad, this);

        findViewById(R.id.merchant_custom_rtv_view_order).setOnClickListener(v -> {
            onTouch(NewOrderTipViewPad.this, 1);
        });
        findViewById(R.id.merchant_custom_rtv_accept_order).setOnClickListener(v -> {
            onTouch(NewOrderTipViewPad.this, 0);
        });
        findViewById(R.id.merchant_custom_rfiv_close).setOnClickListener(v -> {
            // Hides before notifying, and passes the clicked close button, not the banner itself,
            // to onCancel.
            dismiss();
            onCancel(v);
        });
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }
}
