/*
 * Shows a new-order banner on a phone screen that slides down from above the status bar and slides
 * back up when closed or swiped upward. show() runs the appear animation. The close button and an
 * upward drag run the disappear animation, and when it ends the view is hidden and onCancel is
 * called. The view-order and accept buttons report to onTouch, which subclasses implement along
 * with onCancel. dismiss() hides the banner at once and cancels whichever animator is running.
 */
package com.garmetro.didi.global.merchant.common.widget.ntf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.common.util.StatusBarHelper;
import com.didichuxing.sofa.animation.Animator;
import com.didichuxing.sofa.animation.AnimatorEventListener;
import com.didichuxing.sofa.animation.AnimatorFactory;
import com.garmetro.didi.global.merchant.R;

import logging.Logger2;

/**
 * NewOrderTipViewApp
 * 新订单横幅（手机屏幕）
 */
public abstract class NewOrderTipViewApp extends FrameLayout implements OrderTipView {

    /**
     * Length in milliseconds of both the slide-in and slide-out animations.
     */
    private static final int ANIMATION_DURATION = 600;

    private Animator mAppearAnimator;

    private Animator mDisappearAnimator;

    private Logger2 mLogger;

    private float mDownY;

    /**
     * Upward drag distance in pixels needed to close the banner. A value of -1 means it has not
     * yet been read from ViewConfiguration; onInterceptTouchEvent fills it in lazily.
     */
    private float mTouchSlop = -1;

    private View.OnClickListener mOnClickListener;

    public NewOrderTipViewApp(@NonNull Context context) {
        this(context, null);
    }

    public NewOrderTipViewApp(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewOrderTipViewApp(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLogger = Logger2.getLogger("NewOrderTipViewApp");
        init(context);
    }

    private void doAppear() {
        AnimatorEventListener animatorEventListener = new AnimatorEventListener() {
            @Override
            public void onAnimationEnd(Animator animation, View view) {
            }

            @Override
            public void onAnimationStart(Animator animation, View view) {
                NewOrderTipViewApp.this.setVisibility(View.VISIBLE);
            }
        };
        // Starts the banner just above the screen. With a height of 200 px and a 72 px status bar,
        // it slides from -272 to 0 over 600 ms.
        int startY = -(getHeight() + StatusBarHelper.getStatusBarHeight(getContext()));
        int endY = 0;
        mAppearAnimator = AnimatorFactory.builderFor(this).translationY(startY, endY).setDuration(ANIMATION_DURATION)
                .setListener(animatorEventListener).start();
        mAppearAnimator.start();
    }

    private void doDisappear() {
        AnimatorEventListener animatorEventListener = new AnimatorEventListener() {
            @Override
            public void onAnimationEnd(Animator animation, View view) {
                // The banner is hidden before onCancel runs, so it is already gone when the
                // subclass reacts to the close.
                NewOrderTipViewApp.this.setVisibility(View.GONE);
                onCancel(NewOrderTipViewApp.this);
            }

            @Override
            public void onAnimationStart(Animator animation, View view) {
                NewOrderTipViewApp.this.setVisibility(View.VISIBLE);
            }
        };
        int startY = 0;
        int endY = -(getHeight() + StatusBarHelper.getStatusBarHeight(getContext()));
        mDisappearAnimator = AnimatorFactory.builderFor(this).translationY(startY, endY).setDuration(ANIMATION_DURATION)
                .setListener(animatorEventListener).start();
        mDisappearAnimator.start();
    }

    private void init(Context context) {
        inflate(context, R.layout.merchant_layout_new_order_notification_tip_app, this);
        findViewById(R.id.merchant_custom_rtv_view_order).setOnClickListener(v -> {
            // The view-order button passes action 1; the accept button below passes 0.
            onTouch(NewOrderTipViewApp.this, 1);
            mLogger.log("NewOrderTipViewApp view");
        });
        findViewById(R.id.merchant_custom_rfiv_close).setOnClickListener(v -> {
            // Closing animates out instead of hiding at once, and onCancel runs only when the
            // slide-out ends.
            doDisappear();
            mLogger.log("NewOrderTipViewApp close");
        });
        findViewById(R.id.merchant_custom_rtv_accept_order).setOnClickListener(v -> {
            onTouch(NewOrderTipViewApp.this, 0);
            mLogger.log("NewOrderTipViewApp accept");
        });
    }

    /**
     * 隐藏新订单tip提示
     */
    @Override
    public void dismiss() {
        // Hides at once without the slide-out, so onCancel is not called on this path.
        setVisibility(View.GONE);
        if (null != mAppearAnimator && mAppearAnimator.isRunning()) {
            mAppearAnimator.cancel();
        }
        if (null != mDisappearAnimator && mDisappearAnimator.isRunning()) {
            mDisappearAnimator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running slide when the view leaves its window.
        dismiss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reads the system touch slop once and triples it, so a drag must clearly exceed a tap's
        // jitter. Returning false leaves events to the child buttons.
        if (mTouchSlop < 0) {
            final ViewConfiguration configuration = ViewConfiguration.get(getContext());
            mTouchSlop = configuration.getScaledTouchSlop() * 3;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point that later moves are measured from.
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY() - mDownY;
                //向上滑动
                if (moveY < 0 && Math.abs(moveY) > mTouchSlop
                        && (null == mDisappearAnimator || !mDisappearAnimator.isRunning())) {
                    mLogger.log("NewOrderTipViewApp slip");
                    doDisappear();
                    return false;
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the MOVE events that follow.
        return true;
    }

    /**
     * 显示新订单提示
     */
    @Override
    public void show() {
        doAppear();
    }
}
