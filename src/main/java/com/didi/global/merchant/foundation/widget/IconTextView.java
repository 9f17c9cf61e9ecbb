/*
 * Text view that sets its typeface to RFFontUtils' icon typeface in every constructor, so the
 * characters it shows come from that typeface.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.rfusion.utils.RFFontUtils;

public class IconTextView extends AppCompatTextView {


    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Calls the superclass setter directly, so a subclass override of setTypeface does not run
        // during construction.
        super.setTypeface(RFFontUtils.getIconTypeface(context));
    }

}
