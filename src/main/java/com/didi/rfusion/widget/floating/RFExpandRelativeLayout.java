/*
 * A RelativeLayout that offers each touch event to an optional OnGestureListener before its own
 * handling, so another component can take over dispatch, interception and touch processing. In
 * each of the three hooks, a true result from the listener consumes the event and skips the
 * RelativeLayout behaviour; a false result or no listener falls through to super.
 * Disallow-intercept requests go to the listener and are still passed on as usual. Setting a
 * listener also attaches a do-nothing click listener, which makes the layout clickable.
 */
package com.didi.rfusion.widget.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * 传送装置
 **/
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RFExpandRelativeLayout extends RelativeLayout {
    /**
     * 手势回调
     **/
    public interface OnGestureListener {
        /**
         * dispatch-event
         *
         * @param event
         * @return
         */
        boolean dispatchTouchEvent(MotionEvent event);

        /**
         * 拦截事件
         *
         * @param event
         * @return 是否消费事件
         */
        boolean onInterceptTouchEvent(MotionEvent event);

        /**
         * 协同滑动
         *
         * @param event
         * @return 是否消费事件
         */
        boolean onTouchEvent(MotionEvent event);

        /**
         * 通知拦截器释放
         *
         * @param disallowIntercept
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /**
     * While this is null, every event takes the default RelativeLayout path.
     */
    public OnGestureListener gestureListener;


    public RFExpandRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public RFExpandRelativeLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }


    public RFExpandRelativeLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing; it serves only as a click-listener target, so the view becomes clickable
     * without reacting to clicks.
     */
    public static void absorbClick(View v) {
        // 吸收事件处理
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A true result here consumes the event before the interception step or any child sees it.
        if (gestureListener != null && gestureListener.dispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureListener != null
                && gestureListener.onInterceptTouchEvent(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener != null
                && gestureListener.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The listener is told first, but super always runs as well, so the request still reaches
        // this layout's parents.
        if (gestureListener != null) {
            gestureListener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 设置手势监听
     *
     * @param gestureListener
     */
    public void setGestureListener(OnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
        // Installing a click listener makes the view clickable. super.onTouchEvent then claims
        // ACTION_DOWN, so the layout keeps getting the rest of the gesture even where no child
        // takes it, and absorbClick swallows the click. This happens even when the listener passed
        // in is null.
        setOnClickListener(RFExpandRelativeLayout::absorbClick);
    }
}
