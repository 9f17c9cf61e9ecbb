package com.didi.app.nova.support.view.recyclerview.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of one colour and height below each item, across the list's padded width.
 */
public class SimpleItemDecorator implements ItemDecorator {

    private final int height;

    private final Paint paint = new Paint();

    private final Rect bounds = new Rect();

    public SimpleItemDecorator(@ColorInt int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, int spanCount) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, View child, int childPosition, int spanCount) {
        parent.getDecoratedBoundsWithMargins(child, bounds);
        int bottom = bounds.bottom + Math.round(child.getTranslationY());
        canvas.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
    }
}
