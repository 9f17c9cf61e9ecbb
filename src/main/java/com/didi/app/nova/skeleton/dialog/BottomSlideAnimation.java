package com.didi.app.nova.skeleton.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Slides a dialog's view up from the bottom edge the first time, and back down the next.
 */
public class BottomSlideAnimation implements TransformAnimation {

    private static final Map<View, Boolean> SHOWN = new WeakHashMap<>();

    @NonNull
    @Override
    public Animator createAnimator(@NonNull View view) {
        float distance = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        if (SHOWN.remove(view) == null) {
            SHOWN.put(view, Boolean.TRUE);
            return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0f);
        }
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), distance);
    }
}
