/*
 * Animates a floating panel so it slides up on push. The frame view starts one slide distance
 * below its resting place and moves to zero, while the floating view's background fades in as the
 * frame rises. Every frame goes through applyProgress, which clamps the offset and maps it to an
 * alpha. createSlideAnimator runs the reverse, from the frame's current offset down to the slide
 * distance, and is built separately from the push. bindViews must run before any update, because
 * both view fields start null and are looked up by id in the view passed in.
 */
package com.didi.rfusion.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.changehandler.AnimatorChangeHandler;
import com.didi.rfusion.R;

import java.util.ArrayList;

/**
 * 快上快下动画效果
 */
public class RFFloatingChangeHandler extends AnimatorChangeHandler {


    public static final String TAG = "RFFloatingChangeHandler";

    public View floatingView;
    public View frameView;

    public final static int MAX_ALPHA = 0xFF;

    public RFFloatingChangeHandler() {
    }

    /**
     * Read fresh on each call, so it follows layout changes during the animation. For example, a
     * floating view 1000 high with the frame's top at 400 gives a distance of 600.
     */
    private int getSlideDistance() {
        return floatingView.getHeight() - frameView.getTop();
    }

    private void bindViews(View to) {
        floatingView = to.findViewById(R.id.rf_fl_floating);
        frameView = to.findViewById(R.id.rf_rrl_frame);
    }

    public RFFloatingChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull ViewGroup container, @Nullable View from,
                                   @Nullable View to, boolean isPush,
                                   boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<>();

        // On pop, or when there is no incoming view, the list stays empty and the set finishes
        // with no visible change.
        if (isPush && to != null) {
            bindViews(to);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(getSlideDistance(), 0f);
            valueAnimator.addUpdateListener(anim -> onEnterAnimationUpdate(anim));
            (animatorList).add(valueAnimator);
        }

        animatorSet.playTogether(animatorList);

        return animatorSet;
    }

    @Override
    public void resetFromView(@NonNull View from) {
    }


    /**
     * 上下移动浮层动画
     */
    public Animator createSlideAnimator(View from) {
        bindViews(from);
        // Starts from the frame's current translation, so an exit that begins part way down
        // continues from where the frame is.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(frameView.getTranslationY(), getSlideDistance());
        valueAnimator.addUpdateListener(anim -> onExitAnimationUpdate(anim));
        return valueAnimator;
    }


    public final void onEnterAnimationUpdate(ValueAnimator animation) {
        // 动画回调，动画的每一帧都会走这个回调
        float translationY = (float) animation.getAnimatedValue();
        applyProgress(translationY);
    }

    public final void onExitAnimationUpdate(ValueAnimator animation) {
        // 动画回调，动画的每一帧都会走这个回调
        float translationY = (float) animation.getAnimatedValue();
        applyProgress(translationY);
    }

    private void applyProgress(float value) {
        // The offset is clamped to the range 0 to distance. For example, with distance 600 and
        // value 150, alpha is 1 - 150/600 = 0.75, and the background alpha becomes (int)(0.75 *
        // 255) = 191.
        float translationY = Math.min(Math.max(value, 0), getSlideDistance());
        float alpha = 1 - translationY / getSlideDistance();
        // 浮层框体纵向位移
        frameView.setTranslationY(translationY);
        // 进度设置到浮层背景透明度
        floatingView.getBackground().setAlpha((int) (alpha * MAX_ALPHA));
    }

}
