/*
 * A button whose text color follows its selected state: brand color when selected, dark text
 * otherwise, over a white selector background with a 40dp minimum height, centered text and no
 * padding. Each constructor builds the superclass and then runs init, which calls
 * setSelected(false) so the button always starts out unselected with dark text.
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

public class CommonSelectableButton extends AppCompatButton {
    public CommonSelectableButton(Context context) {
        super(new ContextThemeWrapper(context, R.style.CommonButton), null, 0);
        init(context);
    }

    public void init(Context context) {
        setMinHeight(DensityUtil.dp2px(context, 40.0F));
        setGravity(Gravity.CENTER);
        setSelected(false);
        setPadding(0, 0, 0, 0);
        ViewUtils.setTextColorRes(this, R.color.merchant_color_text_dark);
        ViewUtils.setBackgroundRes(
                this, R.drawable.merchant_selector_common_btn_white_bg);
    }

    /**
     * Overridden so each selection change, including the one made in init, also swaps the text
     * color.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ViewUtils.setTextColorRes(this, selected ? R.color.merchant_color_brand : R.color.merchant_color_text_dark);
    }

    public CommonSelectableButton(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.CommonButton), attrs, 0);
        init(context);
    }

    /**
     * Unlike the other two constructors, this one passes the caller's context and defStyle
     * straight through, without the CommonButton theme wrapper.
     */
    public CommonSelectableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
