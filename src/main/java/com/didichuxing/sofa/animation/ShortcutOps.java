/*
 * Ten no-argument preset animations returning T so calls can chain; AnimatorBuilder binds T to
 * itself and delegates each preset to CommonAnimationHelper.
 */
package com.didichuxing.sofa.animation;

/**
 * 常用动画的快捷操作定义。
 *
 * @param <T> 系列操作的原型
 */
public interface ShortcutOps<T> {

    public T slideIn();

    public T flipOut();

    public T fadeIn();

    public T fadeOut();

    public T flipIn();

    public T rotateIn();

    public T rotateOut();

    public T zoomIn();

    public T slideOut();

    public T zoomOut();
}
