/*
 * Draws a fixed scene into a 230 by 150 ARGB_8888 bitmap: a rectangle, text, overlapping
 * translucent circles and a shadowed triangle. It then reports BitmapHasher's hash of the pixels
 * as the label. The hash is kept in cachedImage, so only the first successful call draws. Any
 * Throwable during drawing or hashing makes getLabel return null and leaves the cache unset, so
 * the next call tries again.
 */
package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class BadgeImageRenderer implements Labeled {
    private static final String EMPTY_LABEL = "";
    private static final String EMPTY_TEXT = "";
    /**
     * Public for tests so a value can be preset; a non-null value is returned as is, without
     * drawing.
     */
    @VisibleForTesting
    public String cachedImage;

    @Nullable
    @Override
    public String getLabel() {
        if (cachedImage != null) return cachedImage;
        try {
            Typeface typeface = Typeface.create(EMPTY_TEXT, Typeface.NORMAL);
            Bitmap bitmap = Bitmap.createBitmap(230, 150, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(125, 1, 62, 20, paint);
            // reset clears color, style, text size, typeface and shadow, so each shape starts from
            // default paint and every setting must be applied again after it.
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setTextSize(11);
            paint.setTypeface(typeface);
            canvas.drawText(EMPTY_TEXT, 2, 15, paint);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(51, 102, 204, 0));
            paint.setTypeface(typeface);
            paint.setTextSize(18);
            canvas.drawText(EMPTY_TEXT, 4, 45, paint);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setAlpha(125);
            // Shapes overlap on one canvas, so each alpha decides how a layer mixes with those
            // drawn before it; reordering or changing any step changes the pixels and so the hash.
            canvas.drawCircle(50, 50, 50, paint);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setAlpha(126);
            canvas.drawCircle(100, 50, 50, paint);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setShadowLayer(5, 5, 10, Color.parseColor(EMPTY_LABEL));
            drawTriangle(canvas, paint, 120, 100, 40);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setAlpha(127);
            canvas.drawCircle(75, 100, 50, paint);
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(EMPTY_LABEL));
            paint.setAlpha(127);
            paint.setShadowLayer(10, 10, 10, Color.parseColor(EMPTY_LABEL));
            canvas.drawCircle(75, 75, 25, paint);
            // The assignment both caches the hash and returns it.
            return cachedImage = BitmapHasher.computeBitmapHash(bitmap);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Draws an isosceles triangle centered on x, with its apex at y - size/2 and its base at y +
     * size/2. With x 120, y 100 and size 40 the corners are (120,80), (100,120) and (140,120).
     * Integer division drops the remainder, so size 41 draws the same shape.
     */
    private void drawTriangle(Canvas canvas, Paint paint, int x, int y, int size) {
        int hb = size / 2;
        Path path = new Path();

        path.moveTo(x, y - hb);
        path.lineTo(x - hb, y + hb);
        path.lineTo(x + hb, y + hb);
        path.lineTo(x, y - hb);
        path.close();
        canvas.drawPath(path, paint);
    }
}
