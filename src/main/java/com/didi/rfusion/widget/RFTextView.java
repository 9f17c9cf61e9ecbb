package com.didi.rfusion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFFontUtils;

public class RFTextView extends AppCompatTextView {

    /**
     * This constructor does not run init, so no font flavor is applied until setTypeface(int) is
     * called.
     */
    public RFTextView(Context context) {
        super(context);
    }

    /**
     * The flavor stays 0 when there are no attributes or rf_font_flavor is not set. Subclasses
     * skip font handling by returning false from useTypeFace.
     */
    private void init(Context ctx, AttributeSet attrs) {
        if (!useTypeFace()) {
            return;
        }
        int fontFlavor = 0;
        if (attrs != null) {
            TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.RFTextView);
            fontFlavor = array.getInt(R.styleable.RFTextView_rf_font_flavor, 0);
            // The TypedArray must not be read after recycle.
            array.recycle();
        }
        RFFontUtils.applyFontFlavor(this, fontFlavor);
    }

    public void setTypeface(int fontFlavor) {
        RFFontUtils.applyFontFlavor(this, fontFlavor);
    }

    public boolean useTypeFace() {
        return true;
    }

    public RFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
