package com.didi.app.nova.skeleton.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.internal.page.InternalPageInstrument;

/**
 * A dialog shown over the pages of an instrument, in the instrument's dialog container or else in
 * the activity's content view.
 */
public abstract class Dialog {

    public ViewGroup container;
    public View view;
    public String tag;
    public boolean showing;
    public boolean cancelable = true;

    public void show(@NonNull PageInstrument instrument, @Nullable String tag) {
        if (showing) {
            return;
        }
        ViewGroup target = instrument.getDialogContainer();
        if (target == null && instrument instanceof InternalPageInstrument) {
            Activity activity = ((InternalPageInstrument) instrument).activity;
            target = activity.findViewById(android.R.id.content);
        }
        if (target == null) {
            return;
        }
        this.container = target;
        this.tag = tag;
        showing = true;
        view = makeView(LayoutInflater.from(target.getContext()), target);
        view.setTag(tag);
        // The dialog takes every touch on its shade, so nothing under it is reached; a tap outside its card (the
        // view's children) closes it where it is cancelable.
        view.setOnTouchListener((shade, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && isCancelable() && !onCard(shade, event)) {
                dismiss();
            }
            return true;
        });
        onCreate();
        target.addView(view);
        target.setVisibility(View.VISIBLE);
        if (target instanceof DialogFrameLayout) {
            ((DialogFrameLayout) target).dialogs.add(this);
            ((DialogFrameLayout) target).onDialogChanged(this, null, true);
        }
        onStart();
        onShow();
        TransformAnimation enter = getShowAnimation();
        if (enter != null) {
            enter.createAnimator(view).start();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        onDismissStart();
        if (container instanceof DialogFrameLayout) {
            ((DialogFrameLayout) container).dialogs.remove(this);
            ((DialogFrameLayout) container).onDialogChanged(null, this, false);
        }
        final View leaving = view;
        TransformAnimation exit = getDismissAnimation();
        if (exit == null) {
            removeView(leaving);
            return;
        }
        Animator animator = exit.createAnimator(leaving);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (leaving == view) {
                    removeView(leaving);
                } else if (leaving != null && leaving.getParent() instanceof ViewGroup) {
                    ((ViewGroup) leaving.getParent()).removeView(leaving);
                }
            }
        });
        animator.start();
    }

    private static boolean onCard(View shade, MotionEvent event) {
        if (!(shade instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) shade;
        for (int i = 0; i < group.getChildCount(); i++) {
            View card = group.getChildAt(i);
            if (card.getVisibility() == View.VISIBLE && event.getX() >= card.getLeft() && event.getX() < card.getRight()
                    && event.getY() >= card.getTop() && event.getY() < card.getBottom()) {
                return true;
            }
        }
        return false;
    }

    public void close() {
        dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTouchCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Nullable
    public View getView() {
        return view;
    }

    /**
     * Makes the dialog's view.
     */
    @NonNull
    public View makeView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return onCreateView(inflater, container);
    }

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        throw new IllegalStateException(getClass().getName() + " makes no view");
    }

    /**
     * The animation that brings the view in; none by default.
     */
    @Nullable
    public TransformAnimation getShowAnimation() {
        return getEnterAnimation();
    }

    @Nullable
    public TransformAnimation getEnterAnimation() {
        return null;
    }

    /**
     * The animation that takes the view out; none by default.
     */
    @Nullable
    public TransformAnimation getDismissAnimation() {
        return getExitAnimation();
    }

    @Nullable
    public TransformAnimation getExitAnimation() {
        return null;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onShow() {
    }

    public void onDestroy() {
    }

    /**
     * Called when the dismiss starts, before the view leaves.
     */
    public void onDismissStart() {
    }

    /**
     * Called once the view has left the container.
     */
    public void onViewRemoved() {
    }

    /**
     * Called last, when the dismiss is over.
     */
    public void onDismissed() {
    }

    public void removeView(View leaving) {
        if (container != null && leaving != null) {
            container.removeView(leaving);
        }
        view = null;
        onViewRemoved();
        onDestroy();
        onDismissed();
    }
}
