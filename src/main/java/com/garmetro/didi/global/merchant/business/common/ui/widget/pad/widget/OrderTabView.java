/*
 * Builds a vertical, centered order tab from an inflated layout that holds an icon, a title and a
 * number bubble. Construction always runs the same steps: style this container, inflate the child
 * layout into it, look up the three children, then apply any XML attributes over the layout's
 * defaults. After that, callers change the tab through the setters, and setNumber and clearNumber
 * also switch the bubble's visibility.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.widget.NumBubbleTextView;
import com.didi.go_design.widget.icon.GOIconView;
import com.garmetro.didi.global.merchant.R;

/**
 * < 类描述 : 订单选项卡控件  >
 */
public class OrderTabView extends LinearLayout {

    public GOIconView iconView;
    public TextView titleView;
    public NumBubbleTextView numberBubble;

    public OrderTabView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor ends here. bindViews must come after the inflate call because the children
     * exist only once it has run. applyAttributes must come after bindViews because it writes into
     * the views that bindViews looks up.
     */
    public final void init(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.merchant_selector_home_order_tab_bg_pad);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.merchant_view_home_order_tab_pad, this);
        bindViews();
        applyAttributes(context, attrs);
    }

    public void setIcon(@StringRes int res) {
        iconView.setText(res);
    }

    /**
     * Any count, zero included, makes the bubble visible; only clearNumber hides it again.
     */
    public void setNumber(int number) {
        numberBubble.setNum(number);
        numberBubble.setVisibility(VISIBLE);
    }

    public void setNumberStyle(@DrawableRes int bgDrawableRes) {
        ViewUtils.setBackgroundRes(numberBubble, bgDrawableRes);
    }

    public void setText(@StringRes int res) {
        titleView.setText(res);
    }

    /**
     * GONE rather than INVISIBLE takes the bubble out of the layout, so the tab lays out as if it
     * had no bubble.
     */
    public void clearNumber() {
        numberBubble.setText("");
        numberBubble.setVisibility(GONE);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // The single-argument constructor passes null attrs, which leaves the layout's own icon,
        // title and bubble background untouched.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderTabView);
        String iconContent = typedArray.getString(0);
        String text = typedArray.getString(2);
        Drawable bgDrawable = typedArray.getDrawable(1);
        // All three values are copied out before recycling, because a TypedArray must not be read
        // after recycle.
        typedArray.recycle();

        if (iconContent != null) {
            iconView.setText(iconContent);
        }

        if (text != null) {
            titleView.setText(text);
        }

        if (bgDrawable != null) {
            numberBubble.setBackground(bgDrawable);
        }
    }

    public final void bindViews() {
        iconView = (GOIconView) findViewById(R.id.merchant_custom_goiv_home_order_tab_icon);
        titleView = (TextView) findViewById(R.id.merchant_tv_home_order_tab_text);
        numberBubble = (NumBubbleTextView) findViewById(R.id.merchant_custom_home_order_tab_number);
    }
}
