/*
 * Draws a horizontal divider at the bottom of each list item as a RecyclerView item decorator.
 * getItemOffsets reserves left and right insets and a bottom gap of height pixels. onDraw paints a
 * rectangle in the paint color into that gap, inset by left and right. The no-argument constructor
 * gives a light gray line whose height is DEFAULT_FLAG, which is 1 pixel.
 */
package com.didi.global.merchant.foundation.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;

import logging.Logger2;

public class ListDividerDecoration implements ItemDecorator {

    public static final int DEFAULT_FLAG = 1;
    /**
     * Reused on every draw to receive each child's decorated bounds, so no Rect is allocated per
     * item.
     */
    public final Rect mBounds = new Rect();
    public Paint paint = new Paint();
    public int left = 0;
    public int right = 0;
    public int height = 0;

    public ListDividerDecoration() {
        this(Color.parseColor("#E5E5E5"), DEFAULT_FLAG);
    }

    public ListDividerDecoration(@ColorInt int color, int height) {
        setColor(color);
        setHeight(height);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public final void drawDivider(Canvas canvas, RecyclerView parent, View child) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to padding, the line starts inside the padding and the canvas is
        // clipped to the padded area. For example, width 1080, paddingRight 16 and right 24 put
        // the right edge at 1040.
        if (parent.getClipToPadding()) {
            left = this.left + parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight() - this.right;
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = this.left;
            right = parent.getWidth() - this.right;
        }
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        // Adding translationY makes the line follow an item while it is translated. The line fills
        // the last height pixels above the decorated bottom, which is the gap that getItemOffsets
        // reserved.
        final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
        final int top = bottom - this.height;
        canvas.drawRect(left, top, right, bottom, paint);
        // restore undoes the clip made after save, so later drawing on this canvas is not confined
        // to the padded area.
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, int spanCount) {
        outRect.set(this.left, 0, this.right, this.height);
    }

    @Override
    public void onDraw(
            Canvas canvas, RecyclerView parent, View child, int childPosition, int spanCount) {
        Logger2.getLogger("AgileDecorator").log("AgileDecorator : " + canvas.isHardwareAccelerated());

        // When the 8 bit of spanCount is set, nothing is drawn, but getItemOffsets still reserves
        // the gap, leaving it empty.
        if ((spanCount & 8) == 8)
            return;

        if (null == parent.getLayoutManager())
            return;

        drawDivider(canvas, parent, child);
    }
}
