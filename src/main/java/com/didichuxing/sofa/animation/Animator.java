package com.didichuxing.sofa.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画封装。由若干步组成，步与步顺序播放，每一步里的各个目标同时播放；
 * {@link AnimatorBuilder#start()}调用{@link #prepare()}后，调用{@link #start()}开始播放。
 */
public abstract class Animator implements AnimatorPlayer {

    public static final String TAG = "Animator";

    /**
     * 一步：同时播放的目标，以及这一步结束后执行的任务
     */
    public static class Step {
        public final List<PropertyAnimatorHolder> holders = new ArrayList<>();
        public final List<WeakViewRunnable> runnables = new ArrayList<>();
    }

    public final List<Step> steps = new ArrayList<>();
    public AnimatorEventListener listener;
    public android.animation.Animator animator;
    // 组合动画的各个部分；为null时播放自己的步骤
    public Animator[] parts;
    public boolean sequentially;

    public void setHolder(PropertyAnimatorHolder holder) {
        steps.clear();
        addStep(holder);
    }

    public void addHolder(PropertyAnimatorHolder holder) {
        if (steps.isEmpty()) {
            addStep(holder);
        } else {
            currentStep().holders.add(holder);
        }
    }

    public void switchHolder(PropertyAnimatorHolder holder) {
        addStep(holder);
    }

    public void replaceHolder(PropertyAnimatorHolder holder) {
        if (steps.isEmpty()) {
            addStep(holder);
            return;
        }
        List<PropertyAnimatorHolder> holders = currentStep().holders;
        if (holders.isEmpty()) {
            holders.add(holder);
        } else {
            holders.set(holders.size() - 1, holder);
        }
    }

    public void then(WeakViewRunnable runnable) {
        if (steps.isEmpty()) {
            steps.add(new Step());
        }
        currentStep().runnables.add(runnable);
    }

    public void setListener(AnimatorEventListener listener) {
        this.listener = listener;
    }

    public AnimatorEventListener getListener() {
        return listener;
    }

    public final Step currentStep() {
        return steps.get(steps.size() - 1);
    }

    public final void addStep(PropertyAnimatorHolder holder) {
        Step step = new Step();
        step.holders.add(holder);
        steps.add(step);
    }

    /**
     * 生成系统动画，之后可以{@link #start()}。
     */
    public void prepare() {
        animator = parts != null ? createCompositeAnimator() : createAnimator();
    }

    public android.animation.Animator createAnimator() {
        List<android.animation.Animator> stepAnimators = new ArrayList<>();
        for (Step step : steps) {
            List<android.animation.Animator> together = new ArrayList<>();
            for (PropertyAnimatorHolder holder : step.holders) {
                android.animation.Animator a = createHolderAnimator(holder);
                if (a != null) {
                    together.add(a);
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(together);
            final List<WeakViewRunnable> runnables = step.runnables;
            if (!runnables.isEmpty()) {
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        for (WeakViewRunnable runnable : runnables) {
                            if (runnable.getRunnable() != null) {
                                runnable.getRunnable().run();
                            }
                        }
                    }
                });
            }
            stepAnimators.add(set);
        }
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(stepAnimators);
        all.addListener(new ViewlessAnimatorListener(this, listener));
        return all;
    }

    public android.animation.Animator createHolderAnimator(PropertyAnimatorHolder holder) {
        View view = holder.getView();
        if (view == null) {
            AnimatorLog.logWarning(TAG, "target view is gone");
            return null;
        }
        List<PropertyValues> values = holder.getValueHolders();
        PropertyValuesHolder[] pvhs = new PropertyValuesHolder[values.size()];
        for (int i = 0; i < pvhs.length; i++) {
            pvhs[i] = values.get(i).toHolder();
            if (holder.getEvaluator() != null) {
                pvhs[i].setEvaluator(holder.getEvaluator());
            }
        }
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(view, pvhs);
        a.setDuration(holder.getDuration());
        a.setInterpolator(holder.getInterpolator());
        a.setRepeatCount(holder.getRepeatCount());
        a.setRepeatMode(holder.getRepeatMode() == 2 ? android.animation.ValueAnimator.RESTART
                : android.animation.ValueAnimator.REVERSE);
        a.setStartDelay(holder.getStartDelay());
        a.addListener(new PropertyAnimatorListener(this, holder, holder.getListener()));
        return a;
    }

    public void start() {
        if (animator == null) {
            prepare();
        }
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void end() {
        if (animator != null) {
            animator.end();
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public Animator playSequentially(Animator... animators) {
        return compose(true, animators);
    }

    @Override
    public Animator playTogether(Animator... animators) {
        return compose(false, animators);
    }

    public abstract Animator newComposite();

    public final Animator compose(boolean sequentially, Animator... animators) {
        Animator composite = newComposite();
        composite.parts = animators;
        composite.sequentially = sequentially;
        return composite;
    }

    public android.animation.Animator createCompositeAnimator() {
        List<android.animation.Animator> list = new ArrayList<>();
        for (Animator part : parts) {
            if (part.animator == null) {
                part.prepare();
            }
            list.add(part.animator);
        }
        AnimatorSet set = new AnimatorSet();
        if (sequentially) {
            set.playSequentially(list);
        } else {
            set.playTogether(list);
        }
        set.addListener(new ViewlessAnimatorListener(this, listener));
        return set;
    }
}
