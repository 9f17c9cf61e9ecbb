package com.didi.app.nova.skeleton.dialog;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Makes the animator that brings a dialog's view in or takes it out.
 */
public interface TransformAnimation {

    @NonNull
    Animator createAnimator(@NonNull View view);
}
