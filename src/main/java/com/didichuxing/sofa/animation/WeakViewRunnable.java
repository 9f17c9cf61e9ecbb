/*
 * Pairs a Runnable with a weakly held view so the task does not keep the view alive, while callers
 * can still ask whether the view is gone.
 */
package com.didichuxing.sofa.animation;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 弱引用View的处理Runnable。
 * 这是一个辅助类，可以知道自己处理的View是否已经被回收
 */
public class WeakViewRunnable {

    public WeakReference<View> viewRef;
    public Runnable runnable;

    public WeakViewRunnable(View view, Runnable runnable) {
        // A null view stores a null reference, so getView returns null both for a view never given
        // and for one already collected.
        this.viewRef = view == null ? null : new WeakReference<>(view);
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    @Nullable
    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
