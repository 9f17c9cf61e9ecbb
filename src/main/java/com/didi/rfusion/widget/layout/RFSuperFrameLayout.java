/*
 * A FrameLayout that caps its own measured width and height at optional pixel limits, which come
 * from the rf_max_height and rf_max_width XML attributes or from the setters. onMeasure rewrites
 * each incoming measure spec against its limit before FrameLayout measures itself and its
 * children. A limit of 0 or less leaves that dimension's spec untouched.
 */
package com.didi.rfusion.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;

public class RFSuperFrameLayout extends FrameLayout {

    /**
     * Height cap in pixels, read on every measure pass; 0 disables it, and the constructor may
     * replace it with the attribute value.
     */
    public int maxHeight = 0;
    public int maxWidth = 0;

    public RFSuperFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RFSuperFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFSuperFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with maxHeight 500: AT_MOST 800 becomes AT_MOST 500, EXACTLY 800 becomes EXACTLY
        // 500, and AT_MOST 300 or EXACTLY 300 keep 300.
        if (maxHeight > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int maxHeightMode = MeasureSpec.AT_MOST;
            switch (heightMode) {
                case MeasureSpec.AT_MOST: {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), maxHeightMode);
                    break;
                }
                case MeasureSpec.EXACTLY: {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), MeasureSpec.EXACTLY);
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {
                    // UNSPECIFIED carries no size, so the cap becomes an AT_MOST bound and the
                    // layout may still measure smaller than 500.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, maxHeightMode);
                    break;
                }
            }
        }
        // Width follows the same three cases as height, independently.
        if (maxWidth > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int maxWidthMode = MeasureSpec.AT_MOST;
            switch (widthMode) {
                case MeasureSpec.AT_MOST: {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(widthSize, maxWidth), maxWidthMode);
                    break;
                }
                case MeasureSpec.EXACTLY: {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(widthSize, maxWidth), MeasureSpec.EXACTLY);
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, maxWidthMode);
                    break;
                }
            }
        }
        // FrameLayout measures children and sets this view's size from the rewritten specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 限制最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // An unchanged value returns early and schedules nothing.
        if (this.maxHeight == maxHeight) {
            return;
        }
        this.maxHeight = maxHeight;
        // postInvalidate schedules a redraw and can be called off the UI thread; the new cap is
        // applied at the next onMeasure.
        postInvalidate();
    }

    /**
     * 限制最大宽度
     */
    public void setMaxWidth(int maxWidth) {
        if (this.maxWidth == maxWidth) {
            return;
        }
        this.maxWidth = maxWidth;
        postInvalidate();
    }

    /**
     * The current field values, 0 at construction, are the defaults for attributes left unset;
     * with null attrs from the one-argument constructor, both caps stay 0.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RFSuperFrameLayout);
        // getDimension returns pixels as a float and the cast truncates, so 120.6px becomes 120.
        maxHeight = (int) typedArray.getDimension(R.styleable.RFSuperFrameLayout_rf_max_height, maxHeight);
        maxWidth = (int) typedArray.getDimension(R.styleable.RFSuperFrameLayout_rf_max_width, maxWidth);
        // The TypedArray goes back to the shared pool and must not be read after this.
        typedArray.recycle();
    }

}
