/*
 * Draws its text over a rounded rectangle, using its own text size and colors instead of those of
 * the surrounding text. getSize measures on a copy of the paint, while draw changes the paint it
 * is given.
 */
package com.garmetro.didi.global.merchant.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {

    public int backgroundColor;
    public int textColor;
    public int textSize;

    public RoundBackgroundSpan(int backgroundColor, int textColor, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public final float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(textSize);
        Rect textBounds = new Rect();
        paint.getTextBounds(text.toString(), start, end, textBounds);
        float textHeight = textBounds.height();
        float padding = textHeight * 0.2f;
        // E.g. text height 20 gives padding 4; the box spans from bottom-36 to bottom-4 and is as
        // wide as the text at the span's size.
        RectF rectF = new RectF(x, bottom - textHeight * 1.6f - padding, measureTextWidth(paint, text, start, end) + x, bottom - padding);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, 4, 4, paint);
        paint.setColor(textColor);
        // The baseline is raised by the same padding so the text stays inside the shifted box.
        canvas.drawText(text, start, end, x, y - padding, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A copy is measured so the caller's paint keeps its size while the line is laid out.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(textSize);
        return Math.round(measurePaint.measureText(text, start, end));
    }
}
