package com.didichuxing.sofa.animation;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 动画事件监听。
 */
public interface AnimatorEventListener {

    /**
     * 动画开始执行。
     *
     * @param animator 记录的动画对象
     * @param target   动画执行的view，该值可能为null，这种情况通常发生在View被回收之后。调用方需要处理null值情况
     */
    void onAnimationStart(Animator animator, @Nullable View target);

    /**
     * 动画结束。
     *
     * @param animator 记录的动画对象
     * @param target   动画执行的view，该值可能为null，这种情况通常发生在View被回收之后。调用方需要处理null值情况
     */
    void onAnimationEnd(Animator animator, @Nullable View target);
}
