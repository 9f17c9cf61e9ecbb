/*
 * A TextView that shows a leading add icon matching its enabled state. init sets grey, vertically
 * centred text and then calls setEnable(true), and each later setEnable call swaps the icon.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;

@SuppressLint("AppCompatCustomView")
public class IconTextView2 extends TextView {

    /**
     * Held so setEnable can load drawables; init sets it before the first setEnable call.
     */
    public Context context;

    public IconTextView2(Context context) {
        this(context, null);
    }

    public IconTextView2(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 with a fixed style resource; the one-argument constructor reaches
        // this path too, but the three-argument constructor skips the style.
        super(context, attrs, 0, com.garmetro.didi.global.merchant.R.style.merchant_app_text_00_32_normal);
        init(context);
    }

    public IconTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        ViewUtils.setTextColorRes(this, R.color.merchant_color_666666);
        setGravity(Gravity.CENTER_VERTICAL);
        setEnable(true);
    }

    /**
     * Use this rather than setEnabled, which changes the state but leaves the icon as it was.
     */
    public void setEnable(boolean enable) {
        super.setEnabled(enable);
        Drawable icon;
        if (enable) {
            icon = ViewUtils.getDrawable(context, com.garmetro.didi.global.merchant.R.drawable.merchant_icon_category_add);
        } else {
            icon = ViewUtils.getDrawable(context, com.garmetro.didi.global.merchant.R.drawable.merchant_icon_category_add_unable);
        }
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
