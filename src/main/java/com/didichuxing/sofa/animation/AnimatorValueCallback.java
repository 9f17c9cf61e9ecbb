package com.didichuxing.sofa.animation;

/**
 * 动画值回调。
 */
public interface AnimatorValueCallback {

    /**
     * 获取动画值。
     *
     * @param animator  执行动画的动画对象
     * @param animValue 动画执行过程产生的动画值
     */
    void onAnimationValue(Animator animator, Object animValue);
}
