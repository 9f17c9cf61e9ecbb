package com.didi.app.nova.skeleton.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The container that dialogs are shown in; told each time a dialog comes in or leaves.
 */
public class DialogFrameLayout extends FrameLayout {

    /**
     * The dialogs up in this container, the top one last.
     */
    final List<Dialog> dialogs = new ArrayList<>();

    public DialogFrameLayout(@NonNull Context context) {
        super(context);
    }

    public DialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While a dialog is up, a touch beside it (on the shade) reaches nothing under the container; a tap there
     * closes the top dialog where it is cancelable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dialogs.isEmpty()
                && dialogs.get(dialogs.size() - 1).isCancelable()) {
            dialogs.get(dialogs.size() - 1).dismiss();
        }
        return getChildCount() > 0 || super.onTouchEvent(event);
    }

    /**
     * A dialog came in (pushAnimate true, appearDialog set) or left (false, disappearDialog set).
     */
    public void onDialogChanged(@Nullable Dialog appearDialog, @Nullable Dialog disappearDialog, boolean pushAnimate) {
    }
}
