/*
 * Shows a refund amount row with a name, a price and a tip icon. When the fee entity carries a
 * comment, tapping the icon opens a popup through PopUtils. The icon's touch area is widened once
 * layout has run.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity;
import com.garmetro.didi.global.merchant.business.order.util.PopUtils;

public class OrderRefundAmountView extends ConstraintLayout {

    public TextView nameView;

    public TextView priceView;

    public View tipView;

    public OrderRefundAmountView(Context context) {
        this(context, null);
    }

    public OrderRefundAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderRefundAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.merchant_layout_estimate_order_refund_amount, this);
        nameView = (TextView) findViewById(R.id.merchant_tv_name);
        priceView = (TextView) findViewById(R.id.merchant_tv_price);
        tipView = (View) findViewById(R.id.merchant_custom_iv_tip);
        // Posted so the hit rect is measured after layout; it is then widened by 200 px
        // horizontally and 20 px vertically.
        tipView.post(this::expandTipTouchArea);
    }

    /**
     * A null entity leaves the row exactly as it was. An empty comment makes the tip INVISIBLE
     * rather than GONE, so it still holds its space, and it removes the listener so the widened
     * touch area does nothing.
     */
    public void setData(OrderFeeEntity data) {
        if (data == null) {
            return;
        }
        priceView.setText(data.amountDisplay);
        nameView.setText(data.name);

        if (TextUtils.isEmpty(data.comment)) {
            tipView.setVisibility(View.INVISIBLE);
            tipView.setOnClickListener(null);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(view->onTipClick(data, view));
        }
    }

    public final void expandTipTouchArea() {
        Rect rect = new Rect();
        tipView.getHitRect(rect);
        int paddingX = 200;
        int paddingY = 20;
        rect.left -= paddingX;
        rect.top -= paddingY;
        rect.right += paddingX;
        rect.bottom += paddingY;
        setTouchDelegate(new TouchDelegate(rect, tipView));
    }

    /**
     * The popup is anchored on tipView rather than on the clicked view passed in, and it shows the
     * comment of the entity captured when setData ran.
     */
    public final void onTipClick(OrderFeeEntity data, View view) {
        PopUtils.showPopup(tipView, data.comment);
    }
}
