package com.didichuxing.sofa.animation;

import android.view.View;

/**
 * Android属性动画工具。
 * 创建视图属性动画和值动画构建器。
 * <p>
 * 默认会启用{@link ViewAnimatorBuilder}，如果想使用{@link NoOpAnimatorBuilder}操作，那么请调用：
 * {@link #enableFakeMode()}。
 * <p>
 * 当{@link #enableFakeMode()}调用时，系统会创建{@link NoOpAnimatorBuilder}，其动画为{@link FakeAnimator}类型。
 */
public class AnimatorFactory {

    private static final int REAL_MODE = 1;
    private static final int FAKE_MODE = 2;

    /**
     * A global setting read only when a builder is created, so changing it leaves existing
     * builders as they were.
     */
    public static int mode = REAL_MODE;

    /**
     * 通过模式，获取动画属性建构器。
     *
     * @return 动画建构器
     */
    public static AnimatorBuilder createBuilder() {
        switch (mode) {
            case REAL_MODE:
                return new ViewAnimatorBuilder();
            case FAKE_MODE:
                return new NoOpAnimatorBuilder();
        }
        // Any value other than the two known modes falls back to a real builder.
        return new ViewAnimatorBuilder();
    }

    /**
     * 实例化一个值动画建构器。
     *
     * @return 值动画建构器
     */
    public static ValueAnimatorPlayer newValueBuilder() {
        return new ValueAnimatorPlayer();
    }

    /**
     * 默认模式为{@link #REAL_MODE}，即值{@value #REAL_MODE}，你可以调用{@link #enableFakeMode()}
     * 或者{@link #disableFakeMode()}开启或者关闭无操作模式。
     * 开启状态值为：{@value #FAKE_MODE}，关闭为：{@value #REAL_MODE}。
     *
     * @see #enableFakeMode()
     * @see #disableFakeMode()
     */
    public static void enableFakeMode() {
        mode = FAKE_MODE;
    }

    /**
     * 关闭无操作模式，恢复为正常模式。
     *
     * @see #enableFakeMode()
     */
    public static void disableFakeMode() {
        mode = REAL_MODE;
    }

    /**
     * 构建一个与视图相关的动画构建器{@link AnimatorBuilder}，通过该构建器可以设置属性动画相关的内容。
     *
     * @param view 目标View
     * @return 同{@code view}相关的属性动画构建器
     */
    public static AnimatorBuilder builderFor(View view) {
        AnimatorBuilder builder = createBuilder();
        // Setting the target right away creates the holder that every other builder call needs.
        builder.setTargetView(view);
        return builder;
    }

    /**
     * 将数组里所有动画按顺序播放。
     *
     * @param animators 所有待处理的动画
     * @return 动画播放器
     */
    public static Animator playSequentially(Animator... animators) {
        if (animators == null || animators.length == 0) {
            throw new IllegalArgumentException("No animator to play!");
        }

        // Only the first animator's type picks the player, and the others are assumed to match.
        if (animators[0] instanceof ValueAnimator) {
            return newValueBuilder().playSequentially(animators);
        }

        return createBuilder().playSequentially(animators);
    }

    /**
     * 将数组里所有动画同时播放。
     *
     * @param animators 所有待处理的动画
     * @return 动画播放器
     */
    public static Animator playTogether(Animator... animators) {
        if (animators == null || animators.length == 0) {
            throw new IllegalArgumentException("No animator to play!");
        }

        // Only the first element decides between a value player and a view builder.
        if (animators[0] instanceof ValueAnimator) {
            return newValueBuilder().playTogether(animators);
        }

        return createBuilder().playTogether(animators);
    }

    /**
     * 属性动画值构建器。
     *
     * @see ValueAnimatorPlayer
     */
    public static ValueAnimatorPlayer valueBuilder() {
        // Returns a new player on each call, the same as newValueBuilder.
        return newValueBuilder();
    }
}
