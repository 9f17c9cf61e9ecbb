/*
 * A filled button with white text on an orange selector background, a 40dp minimum height,
 * centered text and no padding. Each constructor applies these through init.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;

import density.DensityUtil;

/**
 * The one- and two-argument constructors use the default button style, themed with
 * R.style.CommonButton. The three-argument constructor uses the caller's defStyle.
 */
public class OrangeCommonButton extends AppCompatButton {
    public OrangeCommonButton(Context context) {
        super(new ContextThemeWrapper(context, R.style.CommonButton));
        init(context);
    }

    /**
     * Runs after the superclass constructor, so its padding, color and background override
     * whatever the theme or XML attributes set.
     */
    public void init(Context context) {
        setMinHeight(DensityUtil.dp2px(context, 40.0F));
        setGravity(Gravity.CENTER);
        // Zero padding drops the theme's inner padding; the 40dp minimum height and centering
        // alone place the text.
        setPadding(0, 0, 0, 0);
        ViewUtils.setTextColorRes(this, R.color.merchant_color_white);
        ViewUtils.setBackgroundRes(
                this, R.drawable.merchant_selector_common_btn_orange_bg);
    }

    public OrangeCommonButton(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.CommonButton), attrs);
        init(context);
    }

    public OrangeCommonButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
