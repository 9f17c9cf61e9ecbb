package com.didichuxing.sofa.animation;

/**
 * 视图属性动画，由{@link ViewAnimatorBuilder}构建。
 */
public class ViewAnimator extends Animator {

    @Override
    public Animator newComposite() {
        return new ViewAnimator();
    }
}
