package com.didi.global.globalone.bubble;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.didi.global.globaluikit.popup.LEGOBubbleLayout;

/**
 * The GO bubble: a LEGO bubble with a second text line under the main text, a corner radius and
 * an arrow position (the pivot) given by its placement data, and an optional fixed size.
 */
public class GOBubble2 extends LEGOBubbleLayout {

    public final TextView subText;
    public float[] pivot;

    public GOBubble2(Context context) {
        super(context);
        subText = new TextView(context);
        subText.setTextColor(0xB3FFFFFF);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subText.setVisibility(GONE);
        textColumn.addView(subText);
    }

    /** An empty text hides the line; maxLines 0 leaves the line count free. */
    public void setSubText(String text, int maxLines) {
        subText.setText(text);
        subText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (maxLines > 0) {
            subText.setMaxLines(maxLines);
            subText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setBubbleOffset(int offsetX, int offsetY, int cornerRadius) {
        pivot = new float[]{offsetX, offsetY};
        background.setCornerRadius(cornerRadius);
    }

    public void setBubbleSize(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    @Override
    public float[] getPivot() {
        return pivot != null ? pivot : super.getPivot();
    }
}
