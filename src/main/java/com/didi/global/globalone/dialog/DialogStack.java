/*
 * Singleton stack of open dialog panels that keeps only the topmost one visible. push makes the
 * current top window fully transparent before adding the new panel. pop removes the top and makes
 * the one beneath it opaque again. The deque is shared through the static instance.
 */
package com.didi.global.globalone.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayDeque;

public class DialogStack {

    /**
     * Created lazily on the first push, so it is null until then.
     */
    public ArrayDeque<DialogFragment> dialogStack;

    public static final DialogStack instance = new DialogStack();

    public static DialogStack getInstance() {
        return instance;
    }

    public void push(DialogPanelFragment fragment) {
        if (dialogStack == null) {
            dialogStack = new ArrayDeque<>();
        }
        // Hides the previous top by setting its window alpha to 0, rather than dismissing it, so
        // it can be shown again by pop.
        if (dialogStack.size() > 0) {
            DialogFragment topFragment = dialogStack.peek();
            if (topFragment != null) {
                Dialog dialog = topFragment.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 0f;
                        window.setAttributes(lp);
                    }
                }
            }
        }
        dialogStack.push(fragment);
    }

    /**
     * Dismisses every stacked fragment but leaves the entries in the deque. Only pop removes them.
     */
    public void dismissAll() {
        if (dialogStack != null && dialogStack.size() > 0) {
            for (DialogFragment fragment : dialogStack) {
                fragment.dismiss();
            }
        }
    }

    public void pop() {
        if (dialogStack == null || dialogStack.size() == 0) {
            return;
        }
        // The top entry is removed without being dismissed. Restoring alpha to 1 then brings back
        // the panel underneath.
        dialogStack.pop();
        if (dialogStack.size() > 0) {
            DialogFragment topFragment = dialogStack.peek();
            if (topFragment != null) {
                Dialog dialog = topFragment.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                    }
                }
            }
        }
    }
}
