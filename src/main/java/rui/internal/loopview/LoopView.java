package rui.internal.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items; the one in the middle is the selection. Dragging or flinging turns the
 * wheel, and on release it settles on the nearest item and tells the listener.
 */
public class LoopView extends View {

    public List<String> items = new ArrayList<>();
    public float textSize = 40;
    public int centerTextColor = Color.BLACK;
    public int[] outerTextColors = {Color.GRAY};
    public int dividerColor = Color.LTGRAY;
    public int itemsVisibleCount = 5;
    public int currentPosition;
    public OnItemSelectedListener listener;

    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint();
    public final GestureDetector gestureDetector;
    /** How far, in pixels, the wheel is turned past currentPosition. */
    public float scrollOffset;
    public ValueAnimator settleAnimator;

    public LoopView(Context context) {
        super(context);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                settle(scrollOffset - velocityY / 4);
                return true;
            }
        });
        applyTextStyle();
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        currentPosition = clamp(currentPosition);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setOuterTextColor(int[] colors) {
        outerTextColors = colors;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        dividerPaint.setColor(color);
        invalidate();
    }

    /**
     * Puts the size and colours set so far into the paints; the middle item is drawn bold.
     */
    public void applyTextStyle() {
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(centerTextColor);
        centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        outerPaint.setTextSize(textSize);
        dividerPaint.setColor(dividerColor);
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        currentPosition = clamp(position);
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return currentPosition;
    }

    public float itemHeight() {
        return textSize * 2;
    }

    public int clamp(int position) {
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    public void scrollBy(float dy) {
        float min = -currentPosition * itemHeight();
        float max = (items.size() - 1 - currentPosition) * itemHeight();
        scrollOffset = Math.max(min, Math.min(max, scrollOffset + dy));
        invalidate();
    }

    /**
     * Turns the wheel to the item nearest the given offset and selects it.
     */
    public void settle(float targetOffset) {
        final int target = clamp(currentPosition + Math.round(targetOffset / itemHeight()));
        float end = (target - currentPosition) * itemHeight();
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, end);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                currentPosition = target;
                scrollOffset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(target);
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (settleAnimator == null || !settleAnimator.isRunning()) {
                settle(scrollOffset);
            }
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int shift = Math.round(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        int half = itemsVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentPosition + shift + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            Paint paint;
            if (i == 0) {
                paint = centerPaint;
            } else {
                paint = outerPaint;
                paint.setColor(outerTextColors[Math.min(Math.abs(i), outerTextColors.length) - 1]);
            }
            canvas.drawText(items.get(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
