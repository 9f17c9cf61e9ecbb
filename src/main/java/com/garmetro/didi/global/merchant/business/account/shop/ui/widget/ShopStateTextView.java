/*
 * Text view that shows a shop's state as open, closed or suspended. Each show method sets the
 * label, a coloured dot at the left edge and a matching background. Whichever show method is
 * called last decides all three.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.app.nova.support.util.ViewUtils;
import com.garmetro.didi.global.merchant.R;

public class ShopStateTextView extends AppCompatTextView {

    /**
     * Kept from the constructor so the show methods can load drawables.
     */
    public Context context;
    /**
     * Holds the dot drawable from the latest show call. It is null before any show call.
     */
    public Drawable drawable;

    /**
     * Both shorter constructors chain to the three-argument one with defStyleAttr 0, so context is
     * stored on every path.
     */
    public ShopStateTextView(Context context) {
        this(context, null);
    }

    public ShopStateTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopStateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void showOpen() {
        drawable = ViewUtils.getDrawable(context, R.drawable.merchant_bg_shop_circle_green);
        setText(R.string.merchant_home_navigation_opening);
        // The dot goes on the left at its intrinsic size, and the other three sides are cleared.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        ViewUtils.setBackground(this, R.drawable.merchant_bg_shop_open);
    }

    public void showClosed() {
        drawable = ViewUtils.getDrawable(context, R.drawable.merchant_bg_shop_circle_red);
        setText(R.string.FoodB_list_Closed_cTqP);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        ViewUtils.setBackground(this, R.drawable.merchant_bg_shop_close);
    }

    public void showSuspended() {
        drawable = ViewUtils.getDrawable(context, R.drawable.merchant_bg_shop_circle_grey);
        setText(R.string.merchant_shop_status_suspended);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        ViewUtils.setBackground(this, R.drawable.merchant_bg_shop_suspend);
    }
}
