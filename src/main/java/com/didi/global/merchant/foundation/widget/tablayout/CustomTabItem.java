/*
 * A view that only carries tab settings declared in layout XML. Its text, icon and layout resource
 * id are read once in the constructor into final fields, and it adds no drawing of its own.
 */
package com.didi.global.merchant.foundation.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.didi.global.merchant.R;

public class CustomTabItem extends View {

    public final CharSequence text;
    public final Drawable icon;
    public final int layoutId;

    public CustomTabItem(Context context) {
        this(context, null);
    }

    public CustomTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabItem, 0, 0);
        text = a.getText(R.styleable.CustomTabItem_android_text);
        icon = a.getDrawable(R.styleable.CustomTabItem_android_icon);
        // 0 when no layout attribute resolves. All three values are read before recycle, which
        // gives the TypedArray back.
        layoutId = a.getResourceId(R.styleable.CustomTabItem_android_layout, 0);
        a.recycle();
    }
}
