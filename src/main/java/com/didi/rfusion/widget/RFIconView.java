/*
 * Text view that shows glyphs from the icon typeface supplied by RFFontUtils, centered and without
 * font padding. Every constructor chains to the three-argument one, which runs init.
 */
package com.didi.rfusion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.didi.rfusion.utils.RFFontUtils;

public class RFIconView extends AppCompatTextView {

    public RFIconView(Context context) {
        this(context, null);
    }

    private void init(Context ctx) {
        // The icon font is skipped in layout edit mode, so previews keep the default typeface.
        if (!isInEditMode()) {
            setTypeface(RFFontUtils.getIconTypeface(ctx));
        }
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
    }

    public RFIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Takes a color resource id, not a color int, and resolves it through the view's context.
     */
    public void setIconColor(@ColorRes int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
