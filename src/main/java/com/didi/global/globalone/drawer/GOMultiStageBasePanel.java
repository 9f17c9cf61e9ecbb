/*
 * Implements a vertical sheet that holds exactly one child and moves it by setting the child's
 * translationY rather than by relayout. While parentDispatchEnabled is set and no sheet animation
 * runs, onInterceptTouchEvent claims the whole gesture. onTouchEvent then decides, event by event,
 * whether to translate the child itself (clamped by the lock-top and bottom limits) or to forward
 * a coordinate-shifted copy into the child. It uses the recursive canScroll*Touched checks over
 * WebViews, AppBarLayouts and scrollable views to tell when the inner content can still scroll.
 * Programmatic moves (expand, peek, hide, moveTo) animate sheetTranslationProperty, whose setter
 * goes through the same applyTranslation and applyOffset path as a drag, so INestChildScrollChange
 * listeners see both. The shared state is currentY, which equals parentMeasuredHeight minus the
 * child translation; it only gives sensible positions once parentMeasuredHeight has been read and
 * the VelocityTracker has been obtained on attach.
 */
package com.didi.global.globalone.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多段式拖拽面板：只容纳一个子view，通过平移子view实现拖拽，
 * 并在子view可以滚动时把触摸事件交给子view处理。
 */
public class GOMultiStageBasePanel extends FrameLayout implements NestedScrollingParent {
    /**
     * Logger behind logDebug, which writes every message at error level with a "-panel---" prefix.
     */
    public final SdkLogger logger = SdkLoggerFactory.getLogger("GOMultiStagePanelLayout");
    /**
     * Position of the child's top edge measured upward from the panel's bottom, i.e.
     * parentMeasuredHeight minus the child's translationY; a 2000 px panel with translation 500
     * has currentY 1500. Drags, animations and the shift applied to forwarded events all read it.
     */
    public float currentY;
    /**
     * Child translationY captured at ACTION_DOWN; shouldSwitchToChild subtracts it from the drag
     * delta, and applyOffset folds it into downY and zeroes it once the child reaches the top.
     */
    public float startTranslationY = 0;
    /**
     * View-local touch point the vertical and horizontal deltas are measured from; it is moved to
     * the current point when a drag starts and when the panel takes a gesture over from the child.
     */
    public float downY, downX;
    /**
     * currentY at the start of the gesture; a dragged position is baseY plus the damped finger
     * delta.
     */
    public float baseY;
    /**
     * Set once the vertical movement exceeds the touch slop and is larger than the horizontal
     * movement; before that, events reach the child only shifted, never translating the sheet.
     */
    public boolean dragStarted;
    /**
     * Default duration in milliseconds for expand, peek, hide and moveTo when no duration is
     * passed.
     */
    public int animDuration = 100;
    /**
     * Smallest child translation allowed when locking is on: expand animates to it, and
     * lockTopTranslateY is parentMeasuredHeight minus it.
     */
    public int lockTopLimit = 0;
    /**
     * Scaled system touch slop read in init; checkHorizontalScroll uses eight times this value as
     * its horizontal threshold.
     */
    public float touchSlop;
    public float minFlingVelocity;
    /**
     * Obtained in onAttachedToWindow; settleToPosition and onTouchEvent dereference it, so touches
     * and drags need the view to be attached first.
     */
    public VelocityTracker velocityTracker;
    /**
     * Restricts where applyOffset may put the child: BOTTOM turns a negative offset into 0, TOP
     * turns a positive offset into 0, and ALL applies offsets as given.
     */
    public @SheetDirection
    int sheetDirection = SheetDirection.ALL;
    /**
     * Set to EXTEND by applyOffset when an offset of 0 or less is applied, and by the completion
     * runnables of expand, peek, hide and moveTo; isTouchInsideVisibleView reads it reflectively
     * on nested panels.
     */
    public @ShowState
    int showState = ShowState.INIT;
    /**
     * DRAGGING is broadcast on every applied offset; SETTLING is broadcast when events go to the
     * child or a sheet animation ends.
     */
    public @Scrolltate
    int scrollState = Scrolltate.SCROLL_STATE_SETTLING;
    // animates the sheet when expanding/collapsing
    public ObjectAnimator sheetAnimator;
    /**
     * Used only by resetChildTranslation, which cancels it before starting a new one.
     */
    public ObjectAnimator translateYAnimator;
    /**
     * Multiplies deltaY when the finger moves down (negative delta), while dampingDown multiplies
     * upward movement; a value below 1 makes the sheet move less than the finger.
     */
    public float dampingUp = 1;
    public float dampingDown = 1;
    /**
     * Cached WebView content height in pixels (contentHeight times scale), shared by every WebView
     * inside the child; 0 makes the next scroll check recompute it.
     */
    public int webContentHeight;
    /**
     * Height that translations and positions are measured against; it stays 0 until init's posted
     * runnable, an ACTION_DOWN, or a setter provides it.
     */
    public int parentMeasuredHeight = 0;
    /**
     * True while events are forwarded into the child; cleared when the panel takes a drag over,
     * and restored when the child can scroll again or the finger lifts after a panel drag.
     */
    public boolean childDispatchEnabled = true;
    /**
     * True from an accepted ACTION_DOWN until UP or CANCEL, so the matching UP or CANCEL is still
     * handled when it lands outside the child.
     */
    public boolean touching = false;
    /**
     * Created in init and emptied in onDetachedFromWindow, so listeners have to be added again
     * after the view is reattached.
     */
    public List<INestChildScrollChange> scrollChangeListeners;
    /**
     * 是否由面板自身处理拖拽事件
     */
    public boolean parentDispatchEnabled = true;
    //是否需要获取targetView的 触摸事件
    public boolean needTouchUnderTargetView = true;

    /**
     * 记录AppBarLayout的偏移量
     */
    public class OnNestOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Raw verticalOffset reported by the AppBarLayout: 0 when fully expanded, negative as the
         * bar collapses.
         */
        int offsetY = 0;

        /**
         * Returns the collapsed distance as a positive number; the canScroll*Touched checks treat
         * a value strictly between 0 and the bar height as partly collapsed.
         */
        public int getOffsetY() {
            return Math.abs(offsetY);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            offsetY = verticalOffset;
        }
    }

    /**
     * {@code property} to be used with {@link android.animation.ObjectAnimator} when expand/collapsing the
     * {@link GOMultiStageBasePanel}.
     */
    public final Property<GOMultiStageBasePanel, Float> sheetTranslationProperty = new Property<GOMultiStageBasePanel, Float>(Float.class, "sheetTranslation") {

        // Reads the translation back out of currentY. Because of this, ObjectAnimator.ofFloat with
        // a single target value animates from wherever the sheet currently is.
        @Override
        public Float get(GOMultiStageBasePanel object) {
            return parentMeasuredHeight - getCurrentY(object);
        }

        // Each animation frame goes through applyTranslation, so it updates currentY and the child
        // translation and notifies listeners just like a drag frame.
        @Override
        public void set(GOMultiStageBasePanel object, Float value) {
            setCurrentY(object, value);
        }
    };
    /**
     * AppBarLayout offset trackers keyed by the bar's hashCode; registerOffsetListeners fills it
     * and the canScroll*Touched checks look bars up by the same key.
     */
    public Map<Integer, OnNestOffsetChangedListener> offsetListeners = new ArrayMap<>();

    /**
     * Optional receiver of event copies: dispatchOriginalTouchEvent sends unshifted copies, and
     * dispatchOffsetTouchEvent sends copies shifted into the child's coordinates.
     */
    public INestChildDispatchTouchEvent dispatchListener;
    // 唯一的子view
    public View childView;
    /**
     * When true, drags cap currentY at lockTopTranslateY, and the hand-back to the child snaps to
     * translation lockTopLimit instead of 0.
     */
    public boolean lockTopEnabled = false;
    /**
     * Drag ceiling for currentY, equal to parentMeasuredHeight minus lockTopLimit; with height
     * 2000 and limit 300 the sheet stops at currentY 1700, translation 300.
     */
    public int lockTopTranslateY = 0;
    /**
     * When true, drags keep currentY at or above bottomLimit, so at least bottomLimit pixels of
     * the child stay above the panel's bottom edge.
     */
    public boolean bottomLimitEnabled = false;
    public int bottomLimit = 0;
    /**
     * 锁定后不再响应拖拽平移
     */
    public boolean lockDispatchTouchEvent = false;

    /**
     * 嵌套滚动监听器
     */
    public interface INestChildScrollChange {
        /**
         * Called for every applied offset, including animation frames, with the child translation
         * and the vertical velocity (0 during animations).
         */
        void onNestChildScrollChange(float y, float velocityY);

        /**
         * Receives the tracker velocity in pixels per second on UP or CANCEL, or 0 when a gesture
         * is handed back to the child.
         */
        void onFingerUp(float velocityY);

        /**
         * Called when a panel drag is released, with the child's current translation and the
         * velocity truncated to int.
         */
        void onNestChildScrollRelease(float y, int velocityY);

        /**
         * Receives a Scrolltate value every time setScrollState runs, even when the state has not
         * changed.
         */
        void onNestScrollingState(int newState);

        /**
         * 左右滑动
         *
         * @param event        触摸事件
         * @param fDeltaScollX 水平偏移量
         * @param y            竖直偏移量
         */
        void onNestChildHorizationScroll(MotionEvent event, float fDeltaScollX, float y);
    }

    /**
     * 嵌套滚动子view下发事件监听器
     */
    public interface INestChildDispatchTouchEvent {
        /**
         * Receives a copy of each handled event, shifted by currentY minus parentMeasuredHeight
         * into the child's untranslated coordinates.
         */
        void dispatchWrapperTouchEvent(MotionEvent event);

        /**
         * Receives an unshifted copy of every event onTouchEvent sees, whichever branch handles
         * it.
         */
        void dispatchWrapperOrigineTouchEvent(MotionEvent event);
    }

    public GOMultiStageBasePanel(@NonNull Context context) {
        super(context);
        init();
    }

    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all constructors. The height is read through post because the measured height is
     * still 0 inside a constructor; in the same deferred step, lockTopTranslateY is derived if
     * lockTopLimit was already set.
     */
    private void init() {
        scrollChangeListeners = new ArrayList<>();
        touchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
        logDebug("init mtouchslop " + touchSlop);
        post(new Runnable() {
            @Override
            public void run() {
                parentMeasuredHeight = getMeasuredHeight();
                if (lockTopLimit != 0) {
                    lockTopTranslateY = parentMeasuredHeight - lockTopLimit;
                }
                logDebug("init height " + parentMeasuredHeight + "、 mLockTopTranslateY =" + lockTopTranslateY);
            }
        });
    }

    /**
     * Only the sheet animator counts here; while it runs, onInterceptTouchEvent and onTouchEvent
     * both decline events.
     */
    private boolean isAnimating() {
        return sheetAnimator != null && sheetAnimator.isRunning();
    }

    /**
     * Takes a translation, not a position: y = 500 in a 2000 px panel sets currentY to 1500 and
     * moves the child to translation 500, with velocity 0.
     */
    public final void applyTranslation(float y) {
        currentY = (parentMeasuredHeight) - y;
        applyOffset(y, 0);
    }

    public static void setCurrentY(GOMultiStageBasePanel panel, float y) {
        panel.applyTranslation(y);
    }

    /**
     * Inverse of applyTranslation, taking a position: y = 1499.3 in a 2000 px panel gives offset
     * 2000 - ceil(1499.3) = 500. It does nothing at all while lockDispatchTouchEvent is set, and
     * it reads velocity from the tracker, which must exist.
     */
    public final void settleToPosition(float y, float deltaY) {
        if (lockDispatchTouchEvent) return;
        currentY = y;
        int offset = (int) (parentMeasuredHeight - Math.ceil(y));
        velocityTracker.computeCurrentVelocity(1000);
        applyOffset(offset, velocityTracker.getYVelocity());
    }

    /**
     * Listeners are notified before the DRAGGING broadcast and before the child moves. Only EXTEND
     * is ever set here, so a sheet dragged downward keeps EXTEND until an animation callback or
     * setShowState changes it.
     */
    public final void applyOffset(float offset, float vy) {
        if (offset <= 0) {
            showState = ShowState.EXTEND;
        }
        // BOTTOM forbids moving above the top: the child is pinned at 0, listeners get 0, and the
        // scroll state is left unchanged.
        if (sheetDirection == SheetDirection.BOTTOM && offset < 0) {
            childView.setTranslationY(0);
            notifyScrollChange(0, vy);
            return;
        }
        // TOP forbids any downward translation, pinning the child at 0 the same way.
        if (sheetDirection == SheetDirection.TOP && offset > 0) {
            //设置位移offset ==0
            childView.setTranslationY(0);
            notifyScrollChange(0, vy);
            return;
        }
        notifyScrollChange(offset, vy);
        setScrollState(Scrolltate.SCROLL_STATE_DRAGGING);
        if (childView != null) {
            childView.setTranslationY(offset);
        }
        // Reaching the top rebases the gesture: baseY becomes the full height and
        // startTranslationY is folded into downY and cleared, so later deltas in the same gesture
        // are measured as if the sheet had started expanded.
        if (offset == 0) {
            //this to top 根据offset 还原baseY
            baseY = parentMeasuredHeight;
            downY -= startTranslationY;
            startTranslationY = 0;
        }
    }

    public final void notifyScrollChange(float y, float vy) {
        for (INestChildScrollChange listener : scrollChangeListeners) {
            listener.onNestChildScrollChange(y, vy);
        }
    }

    public final void notifyHorizontalScroll(MotionEvent event, float dx, float y) {
        for (INestChildScrollChange listener : scrollChangeListeners) {
            listener.onNestChildHorizationScroll(event, dx, y);
        }
    }

    // 抬起/取消时总是通知，移动时只在明显的横向滑动时通知
    public final void checkHorizontalScroll(MotionEvent event, float dx, float dy) {
        // On a move, the horizontal distance must beat eight touch slops and the vertical
        // distance; with a slop of 8 px, that means more than 64 px.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            if (Math.abs(dx) > touchSlop * 8.0F && Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 0.0F) {
                notifyHorizontalScroll(event, dx, dy);
            }
            return;
        }
        notifyHorizontalScroll(event, dx, dy);
    }

    /**
     * Reports the translation of getChildAt(0), so the panel needs its child when this runs.
     */
    public final void notifyScrollRelease(int vy) {
        for (INestChildScrollChange listener : scrollChangeListeners) {
            listener.onNestChildScrollRelease(getChildAt(0).getTranslationY(), vy);
        }
    }

    /**
     * Broadcasts unconditionally, so listeners must tolerate the same state repeating on every
     * drag frame.
     */
    public final void setScrollState(int state) {
        this.scrollState = state;
        for (INestChildScrollChange listener : scrollChangeListeners) {
            listener.onNestScrollingState(this.scrollState);
        }
    }

    public final void notifyFingerUp(float vy) {
        for (INestChildScrollChange listener : scrollChangeListeners) {
            listener.onFingerUp(vy);
        }
    }

    /**
     * Screen-relative y, independent of where the panel sits on screen.
     */
    public final float getRawYOf(@NonNull MotionEvent event) {
        return event.getRawY();
    }

    @Deprecated
    public final void moveChildByRawY(MotionEvent event) {
        float y = getRawYOf(event);
        childView.setTranslationY(y);
    }

    @Deprecated
    public void resetChildTranslation(MotionEvent event) {
        float y = getRawYOf(event);
        if (translateYAnimator != null && translateYAnimator.isRunning()) {
            translateYAnimator.cancel();
        }
        translateYAnimator = ObjectAnimator.ofFloat(childView, View.TRANSLATION_Y, childView.getTranslationY(), 0);
        translateYAnimator.setDuration(200);
        translateYAnimator.setInterpolator(PathInterpolatorCompat.create(0.4F, 0.0F, 0.2F, 1.0F));
        translateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        translateYAnimator.start();
    }

    /**
     * The tracker is only cleared on detach, so a reattached panel keeps the same instance.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void addView(View child) {
        if (this.getChildCount() >= 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        this.childView = child;
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (this.getChildCount() >= 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        this.childView = child;
        super.addView(child, params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearScrollListeners();
        velocityTracker.clear();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        childView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAnimating()) return false;
        if (parentDispatchEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * 判断fwview是否接受child布局的nestedscroll
     *
     * @param child
     * @param target
     * @param axes
     * @return
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts every nested scroll request on any axis.
        return true;
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }


    /**
     * Handled branch: forward a raw copy, snapshot state on DOWN, damp the delta, and wait for the
     * slop. Once dragging, either shift the event into the child or translate the sheet, switching
     * owners with synthetic CANCEL or DOWN events as shouldSwitchToChild changes. Everything else
     * goes to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAnimating()) return false;

        // MOVE is accepted anywhere so a drag that leaves the child keeps going; UP or CANCEL
        // outside the child is accepted only while touching.
        if (parentDispatchEnabled && getChildAt(0) != null && (isTouchInsideView(getChildAt(0), ev) || ev.getAction() == MotionEvent.ACTION_MOVE
                || (touching && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)))) {
            dispatchOriginalTouchEvent(ev);
            // DOWN snapshot: the height is re-read here, and baseY and currentY both start at the
            // current position, e.g. height 2000 and translation 600 give 1400.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                startTranslationY = childView.getTranslationY();
                parentMeasuredHeight = getMeasuredHeight();
                dragStarted = false;
                downY = ev.getY();
                downX = ev.getX();
                baseY = parentMeasuredHeight - startTranslationY;
                currentY = baseY;
                velocityTracker.clear();
                touching = true;
                // Refreshes the cached content height from a WebView under the finger, so the
                // scroll checks during this gesture use current content.
                updateWebContentHeight(getChildAt(0), ev);

            }
            // Every handled event feeds the tracker, so the velocity on UP covers the movement
            // since the last clear.
            velocityTracker.addMovement(ev);
            float vy = 0;
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                velocityTracker.computeCurrentVelocity(1000);
                vy = velocityTracker.getYVelocity();
                notifyFingerUp(vy);
            }
            // Requested on every handled event, so ancestors cannot take the gesture mid-drag;
            // released only when a panel drag ends.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Snap target used when control returns to the child: full height (translation 0), or
            // height minus lockTopLimit (translation lockTopLimit) when locked.
            int slideOffset = parentMeasuredHeight;
            if (lockTopEnabled) {
                slideOffset = parentMeasuredHeight - lockTopLimit;
            }
            // Positive when the finger has moved up since downY: down at 900 and now at 700 gives
            // deltaY 200, which raises y and lowers the translation.
            float deltaY = downY - ev.getY();
            float deltaX = downX - ev.getX();

            //拉力系数
            if (deltaY > 0) {
                deltaY *= dampingDown;
            } else if (deltaY < 0) {
                deltaY *= dampingUp;
            }
            //开始拖拽合法性
            if (!dragStarted) {
                // The slop is re-read from ViewConfiguration here. When the drag starts, the start
                // point moves to the current point and deltaY is zeroed, so the sheet does not
                // jump by the slop distance.
                if (Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(deltaY) > Math.abs(deltaX)) {
                    //只有y轴移动距离大于touchSlop的时候才能拖拽
                    dragStarted = true;
                } else {
                    dragStarted = false;
                }
                if (dragStarted) {
                    downY = ev.getY();
                    downX = ev.getX();
                    deltaY = 0;
                }
            }
            //跟随手指移动
            float y = baseY + deltaY;
            // Dispatched before the child copies below, so the listener always sees the shift
            // computed from the previous frame's currentY.
            dispatchOffsetTouchEvent(ev);
            if (dragStarted) {
                // 子view不能再滚动时，由面板接管拖拽并取消子view的事件
                if (childDispatchEnabled && !shouldSwitchToChild(ev, deltaY) && deltaY != 0) {
                    // The child cannot scroll in this direction, so the panel takes over. Deltas
                    // restart from here, y holds at currentY so this frame does not move the
                    // sheet, and the child gets a CANCEL copy so it drops its own gesture.
                    downY = ev.getY();
                    velocityTracker.clear();
                    childDispatchEnabled = false;
                    y = currentY;
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    getChildAt(0).dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // 子view可以滚动时，把事件交还给子view
                if (!childDispatchEnabled && shouldSwitchToChild(ev, deltaY) && deltaY != 0) {
                    // The child can scroll again: the sheet snaps fully open (or to the lock) and
                    // forwarding resumes.
                    settleToPosition(slideOffset, 0);
                    childDispatchEnabled = true;
                    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                        // On a move, the child gets a synthetic DOWN so it starts a fresh gesture
                        // at this point, and listeners are told the panel drag ended with velocity
                        // 0.
                        MotionEvent downEvent = MotionEvent
                                .obtain(ev);
                        downEvent.setAction(MotionEvent.ACTION_DOWN);
                        getChildAt(0).dispatchTouchEvent(downEvent);
                        downEvent.recycle();
                        notifyFingerUp(0);
                        setScrollState(Scrolltate.SCROLL_STATE_SETTLING);
                    }
                }
                // Forwarding shifts ev itself by currentY minus height, i.e. minus the
                // translation: with translation 500, a touch at panel y 800 reaches the child as y
                // 300. A zero delta, such as the frame a drag starts on, falls to the panel path
                // instead.
                if (childDispatchEnabled && deltaY != 0) {
                    //传递
                    ev.offsetLocation(0, currentY - parentMeasuredHeight);
                    getChildAt(0).dispatchTouchEvent(ev);
                    setScrollState(Scrolltate.SCROLL_STATE_SETTLING);
                } else {
                    //不传递
                    if (lockTopEnabled) {
                        // The lock is recomputed from lockTopLimit on each frame; with height 2000
                        // and limit 300, y 1850 is capped to 1700.
                        lockTopTranslateY = parentMeasuredHeight - lockTopLimit;
                        y = y > lockTopTranslateY ? lockTopTranslateY : y;
                    }
                    // With bottomLimit 200, y 150 is raised to 200, keeping 200 px of the child
                    // visible.
                    if (bottomLimitEnabled) {
                        y = y < bottomLimit ? bottomLimit : y;
                    }
                    settleToPosition(y, deltaY);
                    // A panel drag ends: forwarding is re-enabled for the next gesture, ancestors
                    // may intercept again, and listeners get the release velocity to settle the
                    // sheet themselves.
                    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        childDispatchEnabled = true;
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        if (Math.abs(vy) < minFlingVelocity) {
                            getHeight();
                        }
                        notifyScrollRelease((int) (vy));
                    }
                }

            } else {
                // Before the slop is passed, taps and small moves go to the child, shifted into
                // its coordinates.
                ev.offsetLocation(0, currentY - parentMeasuredHeight);
                getChildAt(0).dispatchTouchEvent(ev);
            }
        } else {
            // Unhandled events are still mirrored to the dispatch listener before FrameLayout's
            // default handling.
            dispatchOriginalTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
        // Every event in the handled branch is consumed, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Depth-first search for content under the touch that can scroll down (show content further
     * down). When flag is false, every child is searched and x and y only get translated; the real
     * hit test is isTouchInsideView on raw screen coordinates.
     */
    public boolean canScrollDownTouched(View v, MotionEvent event, float x, float y, boolean flag) {
        if (v instanceof WebView) {
            return canWebViewScrollDown(((WebView) v));
        }
        boolean canScroll = false;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; !canScroll && i < childCount; i++) {
                View child = group.getChildAt(i);
                // Child bounds in v's scrolled coordinates; x minus childLeft and y minus childTop
                // move the point into the child's own space.
                int childLeft = child.getLeft() - v.getScrollX();
                int childTop = child.getTop() - v.getScrollY();
                int childRight = child.getRight() - v.getScrollX();
                int childBottom = child.getBottom() - v.getScrollY();
                if (!flag || (x > childLeft && x < childRight && y > childTop && y < childBottom)) {
                    if (canScrollDownTouched(child, event, x - childLeft, y - childTop, flag)) {
                        return true;
                    }
                }
            }
        }
        // A partly collapsed AppBarLayout heading a CoordinatorLayout counts as scrollable in
        // either direction, but only if registerOffsetListeners tracked that bar.
        if (v instanceof CoordinatorLayout) {
            if (((CoordinatorLayout) v).getChildCount() > 0 && ((CoordinatorLayout) v).getChildAt(0) instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) ((CoordinatorLayout) v).getChildAt(0);
                int hashCode = appBarLayout.hashCode();
                OnNestOffsetChangedListener listener = offsetListeners.get(hashCode);
                if (listener != null) {
                    if (listener.getOffsetY() < appBarLayout.getMeasuredHeight() && listener.getOffsetY() > 0) {
                        canScroll = true;
                    }

                }
            }
        }
        // Falls back to v itself: the raw touch must lie inside v, and v must report it can scroll
        // down by at least one pixel.
        return canScroll || (isTouchInsideView(v, event) && v.canScrollVertically(1));// 数值1 表示检查给定视图是否可以向下滚动一个像素
    }

    /**
     * 触点处的视图或其子视图能否向左滚动
     */
    public final boolean canScrollLeftAt(View view, float x, float y) {
        // Descends only into children containing the point, translating it into each child's
        // space, and stops at the first one that can scroll left; otherwise it asks the view
        // itself.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childLeft = child.getLeft() - view.getScrollX();
                int childTop = child.getTop() - view.getScrollY();
                int childRight = child.getRight() - view.getScrollX();
                int childBottom = child.getBottom() - view.getScrollY();
                boolean isVisibleAt = x > childLeft && x < childRight && y > childTop && y < childBottom;
                if (isVisibleAt && canScrollLeftAt(child, x - childLeft, y - childTop)) {
                    return true;
                }
            }
        }
        return view.canScrollHorizontally(-1);
    }

    /**
     * 向左滑动,询问自己或者子view是否可以进行左滑
     *
     * @param view
     * @param x    滑动起始位置x
     * @param y    滑动其实位置y
     * @return
     */
    public final boolean canScrollRightAt(View view, float x, float y) {
        // Same search as canScrollLeftAt, but it asks for canScrollHorizontally(1), i.e. whether
        // content further right can be revealed.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childLeft = child.getLeft() - view.getScrollX();
                int childTop = child.getTop() - view.getScrollY();
                int childRight = child.getRight() - view.getScrollX();
                int childBottom = child.getBottom() - view.getScrollY();
                boolean isVisibleAt = x > childLeft && x < childRight && y > childTop && y < childBottom;
                if (isVisibleAt && canScrollRightAt(child, x - childLeft, y - childTop)) {
                    return true;
                }
            }
        }
        return view.canScrollHorizontally(1);

    }

    /**
     * Mirror of canScrollDownTouched, asking whether content above can be revealed (direction -1),
     * with the same AppBarLayout rule.
     */
    public boolean canScrollUpTouched(View v, MotionEvent event, float x, float y, boolean flag) {
        if (v instanceof WebView) {
            return canWebViewScrollUp(((WebView) v));
        }
        boolean canScroll = false;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; !canScroll && i < childCount; i++) {
                View child = group.getChildAt(i);
                int childLeft = child.getLeft() - v.getScrollX();
                int childTop = child.getTop() - v.getScrollY();
                int childRight = child.getRight() - v.getScrollX();
                int childBottom = child.getBottom() - v.getScrollY();
                if (!flag || (x > childLeft && x < childRight && y > childTop && y < childBottom)) {
                    if (canScrollUpTouched(child, event, x - childLeft, y - childTop, flag)) {
                        return true;
                    }
                }
            }
        }
        if (v instanceof CoordinatorLayout) {
            if (((CoordinatorLayout) v).getChildCount() > 0 && ((CoordinatorLayout) v).getChildAt(0) instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) ((CoordinatorLayout) v).getChildAt(0);
                int hashCode = appBarLayout.hashCode();
                OnNestOffsetChangedListener listener = offsetListeners.get(hashCode);
                if (listener != null) {
                    if (listener.getOffsetY() < appBarLayout.getMeasuredHeight() && listener.getOffsetY() > 0) {
                        canScroll = true;
                    }

                }
            }
        }
        canScroll = canScroll || (isTouchInsideView(v, event) && v.canScrollVertically(-1));// 表示检查给定视图是否可以向上滚动一个像素
        return canScroll;
    }

    /**
     * Keeps a 2 px margin: content 3000 and height 1000 leave a range of 2000, so scrollY 1997 can
     * still scroll and 1998 cannot. Content exactly as tall as the view never scrolls.
     */
    public final boolean canWebViewScrollDown(WebView webview) {
        //无法获取webViewContentPartner 内容实际所占高度，则由此利用contentHeight和Scale来简接计算。
        if (webContentHeight == 0) {
            webContentHeight = (int) (webview.getContentHeight() * webview.getScale());
        }
        return (webview.getScrollY() < (webContentHeight - webview.getHeight()) - 2 && (webContentHeight - webview.getHeight()) != 0);
    }

    /**
     * Also 2 px tolerant: scrollY must exceed 2, and content equal to the view height never
     * scrolls.
     */
    public final boolean canWebViewScrollUp(WebView webview) {
        //无法获取webViewContentPartner 内容实际所占高度，则由此利用contentHeight和Scale来简接计算。
        if (webContentHeight == 0) {
            webContentHeight = (int) (webview.getContentHeight() * webview.getScale());
        }
        return webview.getScrollY() > 2 && (webContentHeight - webview.getHeight()) != 0;
    }

    /**
     * Stops descending at the first WebView under the touch; a WebView outside the touch is still
     * a ViewGroup, so its children are searched too.
     */
    public final void updateWebContentHeight(View v, MotionEvent event) {
        if (v instanceof WebView && isTouchInsideView(v, event)) {
            WebView webView = (WebView) v;
            webContentHeight = (int) (webView.getContentHeight() * webView.getScale());
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = group.getChildAt(i);
                updateWebContentHeight(view, event);
            }

        }
    }

    /**
     * Called on detach; any listener removed here has to be re-added through addScrollListener.
     */
    public void clearScrollListeners() {
        scrollChangeListeners.clear();
    }

    /**
     * Walks the whole tree depth-first and attaches a fresh tracker to each AppBarLayout. Calling
     * it again adds another listener to the bar and replaces the map entry under the same
     * hashCode.
     */
    public final void registerOffsetListeners(View v) {
        logDebug("deepSearchView == " + v.getClass());
        if (v instanceof AppBarLayout) {
            OnNestOffsetChangedListener onNestOffsetChangedListener = new OnNestOffsetChangedListener();
            offsetListeners.put(v.hashCode(), onNestOffsetChangedListener);
            ((AppBarLayout) v).addOnOffsetChangedListener(onNestOffsetChangedListener);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View childView = ((ViewGroup) v).getChildAt(i);

                registerOffsetListeners(childView);
            }

        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen box, edges included. When
     * needTouchUnderTargetView is false it returns true for any point.
     */
    public final boolean isTouchInsideView(View view, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        final int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getMeasuredWidth();
        int top = location[1];
        int bottom = top + view.getMeasuredHeight();
        if (x < left || x > right || y < top || y > bottom) {
            if (needTouchUnderTargetView) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTouchInsideVisibleView(View view, MotionEvent event) {
        // Nested panels are matched by simple class name; a panel whose getShowState returns HIDE
        // never counts. If reflection fails, the trace is printed and the plain hit test decides.
        if (view.getClass().getSimpleName().equals(GOMultiStageBasePanel.class.getSimpleName())) {
            try {
                Method method = view.getClass().getDeclaredMethod("getShowState");
                method.setAccessible(true);
                Object stateObj = method.invoke(view);
                if (stateObj instanceof Integer && (Integer) stateObj == ShowState.HIDE) {
                    return false;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return isTouchInsideView(view, event);
        }
        // Any other view is a hit only if some visible panel below it is hit; a leaf that is not a
        // panel returns false.
        boolean ansShowVisible = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                if (isTouchInsideVisibleView(childView, event)) {
                    ansShowVisible = true;
                }
            }

        }
        return ansShowVisible;
    }

    /**
     * The copy is passed unshifted; no copy reaches anyone when no listener is set.
     */
    public final void dispatchOriginalTouchEvent(MotionEvent event) {
        MotionEvent obtain = MotionEvent.obtain(event);
        if (dispatchListener != null) {
            dispatchListener.dispatchWrapperOrigineTouchEvent(obtain);
        }
    }

    /**
     * The shift of currentY minus height equals minus the translation, the same shift onTouchEvent
     * applies to events it forwards to the child.
     */
    public final void dispatchOffsetTouchEvent(MotionEvent event) {
        MotionEvent obtain = MotionEvent.obtain(event);
        obtain.offsetLocation(0, currentY - parentMeasuredHeight);
        if (dispatchListener != null) {
            dispatchListener.dispatchWrapperTouchEvent(obtain);
        }
    }

    /**
     * The expand chain ends in animateSheetThenAfter with target translation lockTopLimit, and
     * marks EXTEND when done.
     */
    public void expand() {
        expandThen(null);
    }

    public void expandThen(Runnable runnable) {
        expandThenAfter(runnable, animDuration);
    }

    public void expandThenAfter(Runnable runnable, int duration) {
        // Target translation is lockTopLimit, or 0 when no lock is set, so the whole child shows.
        animateSheetThenAfter(lockTopLimit, new Runnable() {
            @Override
            public void run() {
                showState = ShowState.EXTEND;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, duration);
    }

    /**
     * hide
     */
    public void hide() {
        // The hide chain animates the translation to the panel's measured height, so the child
        // sits fully below the bottom, then marks HIDE.
        hideThen(null);
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getShowState() {
        return showState;
    }

    public int getLockTopLimit() {
        return lockTopLimit;
    }

    public float getMinFlingVelocity() {
        return minFlingVelocity;
    }


    /**
     * Same test isAnimating uses to block touches.
     */
    public boolean isSheetAnimating() {
        if (sheetAnimator == null) {
            return false;
        }
        return sheetAnimator.isRunning();
    }

    /**
     * 是否应把事件交给可滚动的子view
     *
     * @param ev
     */
    public final boolean shouldSwitchToChild(MotionEvent ev, float deltaY) {
        // Compares deltaY with startTranslationY: with startTranslationY 0, a finger moving up
        // (deltaY 20) asks whether content can scroll down. With startTranslationY 600 and deltaY
        // 100, the result 100 - 600 = -500 only tests upward scrollability.
        boolean wantsToMoveUp = deltaY - startTranslationY < 0;//手指向下滑动
        // flag is false, so the shifted y is only carried along and the raw-coordinate hit test
        // inside canScroll*Touched decides.
        boolean canScrollDown = canScrollDownTouched(getChildAt(0), ev, ev.getX(), ev.getY() + (currentY - getHeight()), false);
        boolean wantsToMoveDown = deltaY - startTranslationY > 0;
        boolean canScrollUp = canScrollUpTouched(getChildAt(0), ev, ev.getX(), ev.getY() + (currentY - getHeight()), false);
        if (wantsToMoveUp && canScrollUp
                || wantsToMoveDown && canScrollDown
        ) {
            return true;
        }
        return false;
    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }


    public void scrollToState(int showstate, int offset) {
        // PEEK and HIDE use offset as the target translation, EXTEND ignores it, and any other
        // state does nothing.
        switch (showstate) {
            case ShowState.PEEK:
                peek(offset);
                break;
            case ShowState.EXTEND:
                expand();
                break;
            case ShowState.HIDE:
                moveTo(offset);
                break;
        }
    }

    // 移动到目标peekHeight
    public void peek(int needHeight) {
        // needHeight is a translation: peek(1200) in a 2000 px panel leaves 800 px of the child
        // visible.
        peekThen(needHeight, null);
    }

    public void peekThen(int height, Runnable runnable) {
        peekThenAfter(height, runnable, animDuration);
    }

    public void peekThenAfter(int height, Runnable runnable, int duration) {
        animateSheetThenAfter(height, new Runnable() {
            @Override
            public void run() {
                showState = ShowState.PEEK;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, duration);
    }

    /**
     * animateSheetTo the given y coordinate.
     */
    public void animateSheetTo(int y) {
        animateSheetThen(y, null);
    }

    public void animateSheetThen(int y, Runnable runnable) {
        animateSheetThenAfter(y, runnable, animDuration);
    }

    /**
     * Animate the sheet to the given y coordinate.
     */
    public void animateSheetThenAfter(int y, final Runnable runnable, int duration) {
        // A request made while the sheet animator runs is dropped entirely, so its runnable never
        // executes.
        if (sheetAnimator != null && sheetAnimator.isRunning()) {
            return;
        }
        // A single value means the start comes from sheetTranslationProperty.get, i.e. the current
        // translation.
        sheetAnimator = ObjectAnimator.ofFloat(this, sheetTranslationProperty, y);
        sheetAnimator.setDuration(duration);
        sheetAnimator.setInterpolator(new DecelerateInterpolator(1));
        sheetAnimator.addListener(new CancelDetectionAnimationListener() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // A canceled animator stays in sheetAnimator but no longer runs, so it blocks
                // neither new animations nor touches. The runnable and the SETTLING broadcast
                // still run after a cancel.
                if (!canceled) {
                    sheetAnimator = null;
                }
                if (runnable != null) {
                    runnable.run();
                }
                setScrollState(Scrolltate.SCROLL_STATE_SETTLING);
            }
        });
        sheetAnimator.start();
    }

    /**
     * 动画结束情况辅助类
     */
    public static class CancelDetectionAnimationListener extends AnimatorListenerAdapter {
        /**
         * Set by onAnimationCancel, which the animator framework calls before onAnimationEnd, so
         * the end callback can tell a cancel from a normal finish.
         */
        protected boolean canceled;

        private CancelDetectionAnimationListener() {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }
    }

    public void addScrollListener(INestChildScrollChange scrollChange) {
        // Duplicates are rejected by equals, so a listener registered twice is still notified
        // once.
        if (!scrollChangeListeners.contains(scrollChange))
            scrollChangeListeners.add(scrollChange);
    }

    public void setDispatchListener(INestChildDispatchTouchEvent dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public void removeScrollListener(INestChildScrollChange scrollChange) {
        if (scrollChangeListeners.contains(scrollChange))
            scrollChangeListeners.remove(scrollChange);

    }

    public void setBottomLimit(boolean limit, int setMax) {
        // setMax is the minimum visible height in pixels (a currentY floor), applied only to panel
        // drags, not to animations.
        this.bottomLimitEnabled = limit;
        this.bottomLimit = setMax;
    }

    /**
     * Values are plain multipliers on the finger delta; 0.5 moves the sheet half as far as the
     * finger.
     */
    public void setDampingUp(float dampingY) {
        dampingUp = dampingY;
    }

    public void setDampingDown(float dampingDown) {
        this.dampingDown = dampingDown;
    }


    /**
     * 拉起限制大于这个值，不能进行拖动
     * 并且直接锁住回到height - limit位置
     */
    public void setLockTopLimit(boolean limit, int setMax) {
        // lockTopTranslateY is derived later via post, once parentMeasuredHeight is likely set; a
        // limit of 0 leaves the previous value.
        this.lockTopEnabled = limit;
        this.lockTopLimit = setMax;
        if (lockTopLimit != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    lockTopTranslateY = parentMeasuredHeight - lockTopLimit;
                }
            });
        }
    }

    /**
     * 拉起限制锁点
     */
    public void setNormalLockTopLimti(int setMax) {
        // Always enables the lock. If the sheet already sits higher than the requested lock, the
        // lock moves up to the current position instead of pulling the sheet down.
        this.lockTopEnabled = true;
        this.lockTopLimit = setMax;
        if (lockTopLimit != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    lockTopTranslateY = parentMeasuredHeight - lockTopLimit;
                    // With height 2000 and setMax 500, the lock is 1500; if currentY is 1800,
                    // lockTopLimit becomes 200 and lockTopTranslateY 1800.
                    if (lockTopTranslateY < getCurrentY(GOMultiStageBasePanel.this)) {
                        lockTopLimit = (int) (parentMeasuredHeight - getCurrentY(GOMultiStageBasePanel.this));
                        lockTopTranslateY = (int) (getCurrentY(GOMultiStageBasePanel.this));
                    }
                }
            });
        }
    }

    public void setLockTopTranslate(boolean lock, int setMax) {
        // Sets the ceiling directly, but onTouchEvent recomputes it from lockTopLimit on each
        // locked panel drag frame.
        this.lockTopEnabled = lock;
        this.lockTopTranslateY = setMax;
    }

    public void setLockDispatchTouchEvent(boolean dispatchTouchEvent) {
        // While set, settleToPosition returns early: drags stop moving the child, but events are
        // still consumed and forwarded.
        this.lockDispatchTouchEvent = dispatchTouchEvent;
    }

    public void setNeedTouchUnderTargetView(boolean touchUnderTargetView) {
        // When false, isTouchInsideView accepts any point, so touches outside the child are also
        // handled and the scroll checks ignore position.
        this.needTouchUnderTargetView = touchUnderTargetView;
    }

    public void setParentDispatchTouchEvent(boolean dispatchTouchEvent) {
        // When false, events are not intercepted, and onTouchEvent sends whatever reaches it to
        // FrameLayout after mirroring it.
        this.parentDispatchEnabled = dispatchTouchEvent;
    }

    public void setSheetDirection(int direction) {
        this.sheetDirection = direction;
    }

    //设置需要父view在init里给定的高度
    public void setTouchParentViewOriginMeasureHeight(int height) {
        // Replaced by getMeasuredHeight on the next accepted ACTION_DOWN.
        this.parentMeasuredHeight = height;
    }

    public void hideThen(Runnable runnable) {
        hideThenAfter(runnable, animDuration);
    }

    public void hideThenAfter(Runnable runnable, int duration) {
        // The target is the measured height, so the child ends entirely below the panel.
        animateSheetThenAfter(getMeasuredHeight(), new Runnable() {
            @Override
            public void run() {
                showState = ShowState.HIDE;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, duration);
    }

    public void moveTo(int y) {
        // Marks HIDE whatever y is, so moving to a visible position still reports HIDE.
        animateSheetThenAfter(y, new Runnable() {
            @Override
            public void run() {
                showState = ShowState.HIDE;
            }
        }, animDuration);
    }

    public void moveToThen(int y, Runnable runnable) {
        moveToThenAfter(y, runnable, animDuration);
    }

    public void moveToThenAfter(int y, Runnable runnable, int duration) {
        animateSheetThenAfter(y, new Runnable() {
            @Override
            public void run() {
                showState = ShowState.HIDE;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, duration);
    }

    /**
     * Static accessors that let other classes read or write panel state; setters return the value
     * they stored.
     */
    public static float getCurrentY(GOMultiStageBasePanel panel) {
        return panel.currentY;
    }

    public static int setParentMeasuredHeight(GOMultiStageBasePanel panel, int height) {
       return panel.parentMeasuredHeight = height;
    }

    public static int getParentMeasuredHeight(GOMultiStageBasePanel panel) {
        return panel.parentMeasuredHeight ;
    }

    public static int setLockTopTranslateY(GOMultiStageBasePanel panel, int lockTopTranslateY) {
        return panel.lockTopTranslateY = lockTopTranslateY;
    }

    public static int getLockTopTranslateY(GOMultiStageBasePanel panel) {
        return panel.lockTopTranslateY;
    }

    public static int setShowState(GOMultiStageBasePanel panel, int showState) {
        return  panel.showState = showState;
    }

    public static void setScrollState(GOMultiStageBasePanel panel, int showState) {
          panel.setScrollState(showState);
    }

    public static void logPanelMessage(GOMultiStageBasePanel panel, String message) {
         panel.logDebug(message);
    }

    /**
     * Replacing the animator changes what isAnimating sees, and so whether touches are blocked.
     */
    public static ObjectAnimator setSheetAnimator(GOMultiStageBasePanel panel, ObjectAnimator animator) {
        return  panel.sheetAnimator = animator;
    }

    public final void logDebug(String msg) {
        // Logs at error level.
        logger.error("-panel---" + msg);
    }

    /**
     * Source-retention int constants; values are stored and compared as plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scrolltate {
        int SCROLL_STATE_DRAGGING = 0;
        int SCROLL_STATE_SETTLING = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowState {
        /**
         * EXTEND means the child sits at translation lockTopLimit or higher, HIDE is reported
         * after any hide or moveTo, and INIT holds until the first state change.
         */
        int EXTEND = 2;
        int HIDE = 0;
        int INIT = 3;
        int PEEK = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SheetDirection {
        /**
         * Values for sheetDirection, read only by applyOffset.
         */
        int ALL = 0;
        int BOTTOM = 2;
        int TOP = 1;
    }

}
