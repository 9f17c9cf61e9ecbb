/*
 * In a horizontal layout with an exact width, caps the max width of its single ellipsizing
 * TextView so all children fit, then lets LinearLayout do the real measure. Each visible child is
 * first measured at its natural width, and widths plus margins are summed. The overflow is taken
 * off the ellipsizing view. Weights, a second ellipsizing view, missing layout params, no
 * ellipsizing view or a zero total leave the cap unset.
 */
package com.garmetro.didi.global.merchant.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("NestedIfDepth")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int count = getChildCount();

            int totalWidth = MeasureSpec.getSize(widthMeasureSpec);

            TextView measureEllipsizeTextView = null;
            int width = 0;
            boolean needRemeasure = false;
            // UNSPECIFIED lets each child report its full natural width instead of one clipped to
            // the parent.
            int widthMeasureSpecUnspecified = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < count && !needRemeasure; i++) {
                View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {

                    if (child instanceof TextView && ((TextView) child).getEllipsize() != null) {
                        if (measureEllipsizeTextView == null) {
                            measureEllipsizeTextView = (TextView) child;
                            // Clears any cap from an earlier pass so this measure sees the whole
                            // text width.
                            measureEllipsizeTextView.setMaxWidth(Integer.MAX_VALUE);
                        } else {
                            // Only a single ellipsizing TextView is supported
                            needRemeasure = true;
                        }
                    }
                    measureChildWithMargins(child, widthMeasureSpecUnspecified, 0, heightMeasureSpec, 0);

                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if (lp != null) {
                        needRemeasure = needRemeasure || (lp.weight > 0);
                        width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    } else {
                        needRemeasure = true;
                    }

                }
            }

            needRemeasure = needRemeasure || measureEllipsizeTextView == null || width == 0;
            if (!needRemeasure && width > totalWidth) {
                // E.g. totalWidth 300, summed width 360, text measured 200: max width becomes 140;
                // a negative result is clamped to 0.
                int maxWidth = measureEllipsizeTextView.getMeasuredWidth() - (width - totalWidth);
                measureEllipsizeTextView.setMaxWidth(maxWidth >= 0 ? maxWidth : 0);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
