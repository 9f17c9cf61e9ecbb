/*
 * Draws a solid divider strip of fixed height under each list item, inset by left and right
 * margins. getItemOffsets reserves mHeight pixels below every item, and onDraw paints a rectangle
 * in the paint's color that fills exactly that reserved gap. The strip follows the child's
 * vertical translation, so it moves with animated items. The bounds rect is reused across draw
 * calls instead of being allocated for each item.
 */
package com.didi.global.merchant.foundation.widget.listview.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;

public class VerticalDividerLineItemDecoration implements ItemDecorator {

    private int mColor;

    private int mHeight;

    private int mMarginLeft;

    private int mMarginRight;

    private Paint mPaint;

    private final Rect mBounds = new Rect();

    public VerticalDividerLineItemDecoration(@ColorInt int color, int height, int marginLeft, int marginRight) {
        this.mPaint = new Paint();
        this.mColor = color;
        this.mHeight = height;
        this.mMarginLeft = marginLeft;
        this.mMarginRight = marginRight;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, int parent) {
        // Only the bottom edge gets space, while the left, top and right offsets stay zero, so the
        // divider sits in the gap under the item.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, View child, int itemPosition, int parentType) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        draw(c, parent, child);
    }

    private void draw(Canvas canvas, RecyclerView parent, View child) {
        // The save and restore pair keeps the clip set below from affecting later drawing on the
        // same canvas.
        canvas.save();
        final int dividerLeft;
        final int dividerRight;
        // When clipping to padding, the margins are measured inside the padding. For example,
        // width 1080, paddings 16 and margins 20 give left 36 and right 1080-16-20=1044.
        if (parent.getClipToPadding()) {
            dividerLeft = parent.getPaddingLeft() + mMarginLeft;
            dividerRight = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
            canvas.clipRect(dividerLeft, parent.getPaddingTop(), dividerRight,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            dividerLeft = mMarginLeft;
            dividerRight = parent.getWidth() - mMarginRight;
        }
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        // The decorated bottom includes the reserved offset, so bottom - mHeight to bottom is that
        // gap. For example, bottom 300, translationY 10.4 and height 2 give a strip from 308 to
        // 310.
        final int dividerBottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
        final int dividerTop = dividerBottom - mHeight;
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
        canvas.restore();
    }

}
