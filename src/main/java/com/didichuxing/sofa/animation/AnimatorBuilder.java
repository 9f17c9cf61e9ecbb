/*
 * Fluent builder that collects property animations for one or more views and hands them to an
 * Animator wrapper. It always works on one current PropertyAnimatorHolder. Each target-view method
 * makes a new holder through createHolder, passes it to the animator, and then makes it current.
 * Property, listener and then calls write to that current holder. Subclasses must assign animator
 * in their constructors, and a target view must be set before any property call, because holder
 * starts as null. start prepares the animator and returns it for playing or combining.
 */
package com.didichuxing.sofa.animation;

import android.animation.TypeEvaluator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

/**
 * 动画构建器。
 * <p>
 * {@see ViewAnimatorBuilder 以View属性为基础的构建器实现}
 * {@see NoOpAnimatorBuilder 无操作的构建器实现}
 */
public abstract class AnimatorBuilder implements
        ShortcutOps<AnimatorBuilder>, EvaluatorShortcuts<AnimatorBuilder>, AnimatorPlayer {

    // 属性记录器
    public PropertyAnimatorHolder holder;
    // 动画封装
    public Animator animator;

    /**
     * 设置动画时长，毫秒。
     *
     * @param duration 动画时长
     */
    public abstract AnimatorBuilder setDuration(int duration);

    /**
     * 给动画设置一个类型估值器。
     *
     * @param evaluator 估值器
     */
    public abstract AnimatorBuilder setEvaluator(TypeEvaluator evaluator);

    /**
     * 为动画设置一个变化类型插值器。
     *
     * @param interpolator 插值器
     */
    public abstract AnimatorBuilder setInterpolator(Interpolator interpolator);

    /**
     * 超出回弹插值器。
     */
    public abstract AnimatorBuilder overshoot();

    /**
     * 设置重复次数。
     *
     * @param repeatCount 重复次数
     */
    public abstract AnimatorBuilder setRepeatCount(int repeatCount);

    /**
     * 无限重复。
     */
    public abstract AnimatorBuilder repeatInfinite();

    /**
     * 每次重复都反转。
     */
    public abstract AnimatorBuilder repeatReverse();

    /**
     * 每次重复都重来。
     */
    public abstract AnimatorBuilder repeatRestart();

    /**
     * 开始之前的延迟时长。
     *
     * @param startDelay 延迟时长
     */
    public abstract AnimatorBuilder setStartDelay(long startDelay);

    /**
     * 弹跳估值器。
     */
    public abstract AnimatorBuilder bounceEvaluator();

    /**
     * 弹性估值器。
     */
    public abstract AnimatorBuilder elasticEvaluator();

    /**
     * 加速运动插值器。
     */
    public abstract AnimatorBuilder accelerate();

    /**
     * 加速减速运动插值器。
     */
    public abstract AnimatorBuilder accelerateDecelerate();

    /**
     * 预见运动插值器。
     */
    public abstract AnimatorBuilder anticipate();

    /**
     * 回弹超出运动插值器。
     */
    public abstract AnimatorBuilder anticipateOvershoot();

    /**
     * 弹跳运动插值器。
     */
    public abstract AnimatorBuilder bounceInterpolator();

    /**
     * 减速运动插值器。
     */
    public abstract AnimatorBuilder decelerate();

    /**
     * Each preset passes this builder to CommonAnimationHelper and returns whatever that returns,
     * so subclasses inherit all ten presets without overriding them.
     */
    @Override
    public AnimatorBuilder fadeIn() {
        return CommonAnimationHelper.fadeIn(this);
    }

    @Override
    public AnimatorBuilder fadeOut() {
        return CommonAnimationHelper.fadeOut(this);
    }

    @Override
    public AnimatorBuilder zoomIn() {
        return CommonAnimationHelper.zoomIn(this);
    }

    @Override
    public AnimatorBuilder zoomOut() {
        return CommonAnimationHelper.zoomOut(this);
    }

    @Override
    public AnimatorBuilder rotateIn() {
        return CommonAnimationHelper.rotateIn(this);
    }

    @Override
    public AnimatorBuilder rotateOut() {
        return CommonAnimationHelper.rotateOut(this);
    }

    @Override
    public AnimatorBuilder slideIn() {
        return CommonAnimationHelper.slideIn(this);
    }

    @Override
    public AnimatorBuilder slideOut() {
        return CommonAnimationHelper.slideOut(this);
    }

    @Override
    public AnimatorBuilder flipIn() {
        return CommonAnimationHelper.flipIn(this);
    }

    @Override
    public AnimatorBuilder flipOut() {
        return CommonAnimationHelper.flipOut(this);
    }

    /**
     * All four target-view methods get their holders here, so a subclass can override this one
     * method to supply its own holder type.
     */
    public PropertyAnimatorHolder createHolder(View view) {
        return new PropertyAnimatorHolder(view);
    }

    /**
     * 获取处理的View。
     * 该值可能为null，这种情况通常发生在View被回收之后。
     * 使用者需要处理null值情况。
     *
     * @return 处理的View
     */
    @Nullable
    public View getView() {
        // Throws NullPointerException if no target view was ever set, since holder is then null; a
        // view that was set but later collected yields null instead.
        return holder.getView();
    }

    /**
     * 设置要操作的目标View。
     *
     * @param view target view
     */
    public AnimatorBuilder setTargetView(View view) {
        // The new holder starts with default settings, so duration, interpolator and other
        // settings chosen earlier stay on the previous holder. The animator receives the holder
        // before it becomes current, so if that call throws, the builder keeps its old holder.
        PropertyAnimatorHolder h = createHolder(view);
        animator.setHolder(h);
        this.holder = h;
        return this;
    }

    /**
     * 为View设置一个动画属性及其变化情况。
     *
     * @param name   属性名称
     * @param values 变化值，变化从第0个到最后一个
     */
    public AnimatorBuilder addProperty(String name, float... values) {
        // Values are recorded in order as one entry on the current holder; calling again with the
        // same name adds a second entry rather than replacing the first.
        holder.addProperty(name, values);
        return this;
    }

    /**
     * 改变View的旋转属性。
     *
     * @param values 旋转角度
     */
    public AnimatorBuilder rotation(float... values) {
        holder.rotation(values);
        return this;
    }

    /**
     * 缩放View。
     * 水平和垂直方向同时缩放。
     *
     * @param values 缩放比例
     */
    public AnimatorBuilder scale(float... values) {
        // Records two entries, scaleX then scaleY, both given the same values array; for example
        // scale(1f, 2f) grows width and height together from 1 to 2.
        holder.scaleX(values);
        holder.scaleY(values);
        return this;
    }

    /**
     * 水平缩放。
     *
     * @param values 缩放比例
     */
    public AnimatorBuilder scaleX(float... values) {
        holder.scaleX(values);
        return this;
    }

    /**
     * 垂直缩放。
     *
     * @param values 缩放比例
     */
    public AnimatorBuilder scaleY(float... values) {
        holder.scaleY(values);
        return this;
    }

    /**
     * 在x轴移动一个距离。
     *
     * @param values 移动距离
     */
    public AnimatorBuilder translationX(float... values) {
        holder.translationX(values);
        return this;
    }

    /**
     * 在y轴移动一个距离。
     *
     * @param values 移动距离
     */
    public AnimatorBuilder translationY(float... values) {
        holder.translationY(values);
        return this;
    }

    /**
     * 添加一个与当前目标View关联的任务。
     *
     * @param runnable 回调处理
     */
    public AnimatorBuilder then(Runnable runnable) {
        // The view is read now from the current holder and held only weakly by WeakViewRunnable,
        // so the task does not keep the view alive; if the view was already collected, null is
        // wrapped.
        animator.then(new WeakViewRunnable(holder.getView(), runnable));
        return this;
    }

    /**
     * 切换到另一个目标View。
     *
     * @param view 另一个处理的View
     */
    public AnimatorBuilder switchTargetView(View view) {
        // addTargetView, replaceTargetView and this method take the same three steps as
        // setTargetView and differ only in which animator method receives the new holder.
        PropertyAnimatorHolder h = createHolder(view);
        animator.switchHolder(h);
        this.holder = h;
        return this;
    }

    /**
     * 设置一个动画事件监听器。
     *
     * @param listener 动画监听器
     */
    public AnimatorBuilder setListener(AnimatorEventListener listener) {
        // Sets the listener on the current holder only, unlike startWithListener, which gives it
        // to the animator itself.
        holder.setListener(listener);
        return this;
    }

    /**
     * 重新改变一个View的x值。
     *
     * @param values x值变化
     */
    public AnimatorBuilder xValues(float... values) {
        holder.xValues(values);
        return this;
    }

    /**
     * 重新改变一个View的y值。
     *
     * @param values y值变化
     */
    public AnimatorBuilder yValues(float... values) {
        holder.yValues(values);
        return this;
    }

    /**
     * 添加另一个目标View。
     *
     * @param view 另一个View
     */
    public AnimatorBuilder addTargetView(View view) {
        PropertyAnimatorHolder h = createHolder(view);
        animator.addHolder(h);
        this.holder = h;
        return this;
    }

    /**
     * 改变透明度。
     *
     * @param values 透明度变化值，从第0个到倒数第1个
     */
    public AnimatorBuilder alpha(float... values) {
        holder.alpha(values);
        return this;
    }

    /**
     * 替换正在处理的View对象。
     *
     * @param view 新的View
     */
    public AnimatorBuilder replaceTargetView(View view) {
        PropertyAnimatorHolder h = createHolder(view);
        animator.replaceHolder(h);
        this.holder = h;
        return this;
    }

    /**
     * 执行动画变化。
     *
     * @return 可播放的动画
     */
    public Animator start() {
        // Returns the same animator object held in the field, so it can be combined through
        // playSequentially or playTogether.
        animator.prepare();
        return animator;
    }

    /**
     * 设置动画事件监听器后执行动画。
     *
     * @param listener 动画事件监听器
     */
    public Animator startWithListener(AnimatorEventListener listener) {
        // The listener is handed to the animator before prepare runs.
        animator.setListener(listener);
        return start();
    }

    /**
     * 顺序播放。
     *
     * @param animator 一个或多个播放器
     * @return 组合后的动画
     */
    @Override
    public Animator playSequentially(Animator... animator) {
        // The parameter named animator shadows the field, so this.animator is needed to reach the
        // builder's own animator, which does the combining.
        return this.animator.playSequentially(animator);
    }

    /**
     * 一块播放。
     *
     * @param animator 一个或多个播放器
     * @return 组合后的动画
     */
    @Override
    public Animator playTogether(Animator... animator) {
        return this.animator.playTogether(animator);
    }

}
