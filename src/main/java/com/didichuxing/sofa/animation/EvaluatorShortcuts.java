package com.didichuxing.sofa.animation;

/**
 * 估值器快捷操作定义。
 *
 * @param <T> 快捷操作原型
 */
public interface EvaluatorShortcuts<T> {

    /**
     * 弹跳估值器。
     */
    T bounceEvaluator();

    /**
     * 弹性估值器。
     */
    T elasticEvaluator();

}
