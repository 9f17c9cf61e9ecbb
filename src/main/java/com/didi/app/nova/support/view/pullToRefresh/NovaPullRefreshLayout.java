package com.didi.app.nova.support.view.pullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ui.pullrefresh.DefaultOffsetCalculator;
import ui.pullrefresh.OffsetCalculator;
import ui.pullrefresh.PullListener;
import ui.pullrefresh.RefreshController;

/**
 * Pull-to-refresh container around one target view. Pulling the target down past the refresh
 * view's height and letting go starts a refresh: the target stays moved down by that height until
 * finishRefresh. The refresh view sits above the target and follows it; when it is a
 * RefreshController it is told about each refresh.
 */
public class NovaPullRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long RESET_DURATION_MS = 200;

    private final int touchSlop;
    private final OffsetCalculator offsetCalculator = new DefaultOffsetCalculator();
    private View refreshView;
    private PullListener pullListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public NovaPullRefreshLayout(Context context) {
        this(context, null);
    }

    public NovaPullRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshView(View view, ViewGroup.LayoutParams params) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view, params);
        moveTo(offset);
    }

    public void setPullRefreshListener(PullListener listener) {
        this.pullListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends a refresh: the target slides back and the refresh view hides.
     */
    public void finishRefresh() {
        refreshing = false;
        if (refreshView instanceof RefreshController) {
            ((RefreshController) refreshView).onComplete();
        }
        animateTo(0);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                return child;
            }
        }
        return null;
    }

    private int refreshHeight() {
        if (refreshView == null) {
            return 0;
        }
        int height = refreshView.getHeight();
        return height > 0 ? height : refreshView.getLayoutParams().height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || refreshView == null || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= refreshHeight() && refreshHeight() > 0) {
                    startRefresh();
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(refreshHeight());
        if (refreshView instanceof RefreshController) {
            ((RefreshController) refreshView).onPullToRefresh();
        }
        if (pullListener != null) {
            pullListener.onPullToRefresh();
        }
    }

    private void animateTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(RESET_DURATION_MS);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(int y) {
        offset = y;
        View target = target();
        if (target != null) {
            target.setTranslationY(y);
        }
        if (refreshView != null) {
            int height = refreshHeight();
            refreshView.setTranslationY(offsetCalculator.calculateOffset(height, y, height));
        }
        if (pullListener != null) {
            pullListener.onMoveTargetView(y);
            pullListener.onMoveRefreshView(y);
        }
    }
}
