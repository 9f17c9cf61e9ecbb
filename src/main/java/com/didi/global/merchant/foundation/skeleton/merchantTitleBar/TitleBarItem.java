package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A title bar item whose icon is a drawable, shown as an image span in the item's text.
 */
public class TitleBarItem extends MerchantTitleBarItem {

    @DrawableRes
    private final int iconRes;

    public TitleBarItem(boolean visible, @DrawableRes int iconRes,
                        @Nullable Function1<View, Unit> onClickListener) {
        super(visible, 0, onClickListener);
        this.iconRes = iconRes;
    }

    @Override
    public CharSequence getText() {
        Context context = AppContextHolder.getAppContext();
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable == null) {
            return "";
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString text = new SpannableString(" ");
        text.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
