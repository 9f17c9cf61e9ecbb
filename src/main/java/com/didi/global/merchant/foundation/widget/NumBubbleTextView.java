/*
 * A single-line, centered, bold white label for a count badge, with 4dp side padding and no font
 * padding. setNum writes the count as text.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.global.merchant.R;
import density.DensityUtil;

public class NumBubbleTextView extends AppCompatTextView {

    public static final int PADDING_DP = 4;

    public NumBubbleTextView(Context context) {
        this(context, null);
    }

    public NumBubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumBubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public void setNum(int num) {
        // Values above 99 become "···", so a non-negative count never takes more than two digits:
        // 99 shows "99" and 100 shows "···". Negative values are written as they are, such as
        // "-1".
        if (num > 99) {
            setText("···");
        } else {
            setText(String.valueOf(num));
        }
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        setTextColor(getResources().getColor(R.color.merchant_color_white));
        setIncludeFontPadding(false);
        setTypeface(Typeface.DEFAULT_BOLD);
        int itemPadding = DensityUtil.dp2px(context, PADDING_DP);
        setPadding(itemPadding, 0, itemPadding, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }
}
