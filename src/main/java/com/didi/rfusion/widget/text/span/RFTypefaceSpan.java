package com.didi.rfusion.widget.text.span;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import com.didi.rfusion.utils.RFFontUtils;

/**
 * 以RFusion字体风格（RFFontUtils的flavor）绘制所覆盖的文字
 */
public class RFTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public RFTypefaceSpan(Context context, int fontFlavor) {
        this.typeface = RFFontUtils.getTypeface(context, fontFlavor);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
