package com.didichuxing.sofa.animation;

import android.view.View;

/**
 * 无操作模式的动画：不改变任何属性，开始时立即回调开始与结束，并执行后续任务。
 */
public class FakeAnimator extends Animator {

    @Override
    public void prepare() {
    }

    @Override
    public void start() {
        if (parts != null) {
            for (Animator part : parts) {
                part.start();
            }
        }
        View view = null;
        if (!steps.isEmpty() && !steps.get(0).holders.isEmpty()) {
            view = steps.get(0).holders.get(0).getView();
        }
        if (listener != null) {
            listener.onAnimationStart(this, view);
        }
        for (Step step : steps) {
            for (WeakViewRunnable runnable : step.runnables) {
                if (runnable.getRunnable() != null) {
                    runnable.getRunnable().run();
                }
            }
        }
        if (listener != null) {
            listener.onAnimationEnd(this, view);
        }
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public Animator newComposite() {
        return new FakeAnimator();
    }
}
