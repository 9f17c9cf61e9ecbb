package com.didichuxing.sofa.animation;

/**
 * 动画构建器的顺序和一块播放。
 */
public interface AnimatorPlayer {

    /**
     * 进行顺序播放。
     *
     * @param animators 播放器
     * @return 组合后的动画
     */
    Animator playSequentially(Animator... animators);

    /**
     * 一块播放。
     *
     * @param animators 一个或多个播放器
     * @return 组合后的动画
     */
    Animator playTogether(Animator... animators);

}
