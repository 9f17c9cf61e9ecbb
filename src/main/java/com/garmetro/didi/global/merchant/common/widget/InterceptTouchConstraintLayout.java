/*
 * ConstraintLayout that intercepts every touch event, so its children receive no touches and the
 * layout handles them itself.
 */
package com.garmetro.didi.global.merchant.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

public class InterceptTouchConstraintLayout extends ConstraintLayout {
    public InterceptTouchConstraintLayout(@NonNull @NotNull Context context) {
        super(context);
    }

    public InterceptTouchConstraintLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchConstraintLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true even for ACTION_DOWN routes the whole gesture to this layout's onTouchEvent
     * instead of any child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
