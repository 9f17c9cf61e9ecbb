/*
 * Drives two frame-counting animations that feed numbered frames of a traffic-light bubble to a
 * listener: an endless arrow loop and a one-shot light sequence. Each start method builds a linear
 * ValueAnimator and routes every tick through a FrameChecker. The listener's updateBubble
 * therefore runs only when the integer frame changes, right after a frame tag is written into the
 * label's textAnima. The two animator fields are the shared state: starting the arrow cancels the
 * light, starting the light cancels both, and the cancel helpers clear a field only while its
 * animator runs.
 */
package com.didi.map.alpha.maps.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HwDLog;
import com.didi.map.base.TextLableOnRoute;

public class TrafficLightAnimImplV2 implements ITrafficLightAnimation {
    public static final String TAG = "TrafficLightAnimImplV2";
    public ValueAnimator arrowAnimator;
    public ValueAnimator lightAnimator;

    /**
     * Keeps the last frame index so that the many animator ticks rounding to the same integer are
     * reported once; it starts at -1, so the first frame of 1 or more always counts as a change.
     */
    public static class FrameChecker {
        private int mLastIndex;

        private FrameChecker() {
            this.mLastIndex = -1;
        }

        /**
         * Records the index only when it differs, e.g. after 2 the inputs 3, 3, 4 give true,
         * false, true.
         */
        public boolean isChange(int index) {
            boolean changed = index != this.mLastIndex;
            if (changed) {
                this.mLastIndex = index;
            }
            return changed;
        }
    }

    @Override
    public void startArrowAnim(Context context, @NonNull final TextLableOnRoute textLableOnRoute, @NonNull final ITrafficLightAnimListener iTrafficLightAnimListener) {
        // A running arrow loop is left alone and this call only logs; a running light animation is
        // cancelled either way.
        cancelLightAnim();
        if (this.arrowAnimator == null || !this.arrowAnimator.isRunning()) {
            final FrameChecker frameChecker = new FrameChecker();
            // Frames 1 to 14 every 680 ms before scaling, repeating forever (-1 is INFINITE, 1 is
            // RESTART). The end listener therefore fires only after a cancel, which Android's
            // animator follows with an end callback.
            this.arrowAnimator = ValueAnimator.ofInt(1, 14);
            this.arrowAnimator.setDuration(getScaledDuration(context, 680L));
            this.arrowAnimator.setRepeatCount(-1);
            this.arrowAnimator.setRepeatMode(1);
            this.arrowAnimator.setInterpolator(new LinearInterpolator());
            this.arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    TrafficLightAnimImplV2.this.onArrowAnimUpdate(iTrafficLightAnimListener, frameChecker, textLableOnRoute, valueAnimator);
                }
            });
            this.arrowAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    iTrafficLightAnimListener.onAnimationEnd();
                }
            });
            this.arrowAnimator.start();
            return;
        }
        HwDLog.d(TAG, "arrowAnim  is running return");
    }

    @Override
    public void startLightAnim(Context context, @NonNull final TextLableOnRoute textLableOnRoute, @NonNull final ITrafficLightAnimListener iTrafficLightAnimListener) {
        boolean z;
        // Unlike the arrow path, a light animation in progress is replaced rather than kept.
        stop();
        if (textLableOnRoute.light == 1) {
            z = true;
        } else {
            z = false;
        }
        // Frame offsetting applies only to light 1 with label "01", "02" or "03".
        final boolean offsetFrames = z && ("03".equals(textLableOnRoute.lable) || "02".equals(textLableOnRoute.lable) || "01".equals(textLableOnRoute.lable));
        // Light 1 plays frames 1 to 12 once; any other value plays 1 up to 6 and back to 1 within
        // the same 960 ms.
        if (z) {
            this.lightAnimator = ValueAnimator.ofInt(new int[]{1, 12});
        } else {
            this.lightAnimator = ValueAnimator.ofInt(new int[]{1, 6, 1});
        }
        final FrameChecker frameChecker = new FrameChecker();
        this.lightAnimator.setInterpolator(new LinearInterpolator());
        this.lightAnimator.setDuration(getScaledDuration(context, 960));
        this.lightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                TrafficLightAnimImplV2.onLightAnimUpdate(frameChecker, textLableOnRoute, offsetFrames, iTrafficLightAnimListener, valueAnimator);
            }
        });
        this.lightAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                iTrafficLightAnimListener.onAnimationEnd();
            }
        });
        this.lightAnimator.start();
    }

    @Override
    public boolean isAnimating() {
        // Light animators that finished on their own stay in the field but are not running, so
        // they count as idle here.
        return (this.arrowAnimator != null && this.arrowAnimator.isRunning()) || (this.lightAnimator != null && this.lightAnimator.isRunning());
    }

    @Override
    public void stop() {
        cancelLightAnim();
        cancelArrowAnim();
    }

    // Compensates for the system animator duration scale.
    public final long getScaledDuration(Context context, long duration) {
        try {
            // A scale of 2.0 turns 960 into 480 ms, keeping the on-screen speed; if reading the
            // setting throws, the unscaled duration is used.
            return (long) (((float) duration) / Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f));
        } catch (Throwable th) {
            return duration;
        }
    }

    /**
     * Unlike the arrow update, this one does not check whether the listener is still valid.
     */
    public static void onLightAnimUpdate(FrameChecker frameChecker, TextLableOnRoute textLableOnRoute, boolean offsetFrames, ITrafficLightAnimListener iTrafficLightAnimListener, ValueAnimator valueAnimator) {
        Integer frame = (Integer) valueAnimator.getAnimatedValue();
        if (frameChecker.isChange(frame.intValue())) {
            // The tag carries the raw frame, e.g. "7lt", even when the number passed to
            // updateBubble is offset.
            textLableOnRoute.textAnima = frame + "lt";
            if (offsetFrames) {
                // With offsetFrames set, frames 1..12 are reported as 21..32.
                iTrafficLightAnimListener.updateBubble(textLableOnRoute, frame.intValue() + 20);
            } else {
                iTrafficLightAnimListener.updateBubble(textLableOnRoute, frame);
            }
        }
    }

    public final void onArrowAnimUpdate(ITrafficLightAnimListener iTrafficLightAnimListener, FrameChecker frameChecker, TextLableOnRoute textLableOnRoute, ValueAnimator valueAnimator) {
        // The validity check runs on every tick, and it is the only way the endless arrow loop
        // stops without an outside cancel.
        if (iTrafficLightAnimListener.isInValid()) {
            cancelArrowAnim();
            return;
        }
        Integer frame = (Integer) valueAnimator.getAnimatedValue();
        if (frameChecker.isChange(frame.intValue())) {
            // Frame 5 gives the tag "5aw".
            textLableOnRoute.textAnima = frame + "aw";
            iTrafficLightAnimListener.updateBubble(textLableOnRoute, frame);
        }
    }

    public final void cancelArrowAnim() {
        // The field is nulled only when the animator was running; a null or idle field is left as
        // is.
        if (this.arrowAnimator != null && this.arrowAnimator.isRunning()) {
            this.arrowAnimator.cancel();
            this.arrowAnimator = null;
        }
    }

    public final void cancelLightAnim() {
        if (this.lightAnimator != null && this.lightAnimator.isRunning()) {
            this.lightAnimator.cancel();
            this.lightAnimator = null;
        }
    }
}
