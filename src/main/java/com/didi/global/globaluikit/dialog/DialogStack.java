/*
 * Process-wide stack of open dialogs that keeps only the top one visible. push fades the current
 * top to alpha 0 before adding the new dialog. pop removes the top and restores full alpha on the
 * one beneath, so calls must pair up in show and close order. The deque is created lazily on the
 * first push.
 */
package com.didi.global.globaluikit.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayDeque;

public class DialogStack {

    public ArrayDeque<DialogFragment> fragmentStack;

    public static final DialogStack INSTANCE = new DialogStack();

    public static DialogStack getInstance() {
        return INSTANCE;
    }

    /**
     * The argument goes into a deque of DialogFragment, so each DialogContent is one. ArrayDeque
     * rejects null, so push(null) throws. A top that has no dialog or window yet is pushed over
     * without being hidden.
     */
    public void push(DialogContent content) {
        if (fragmentStack == null) {
            fragmentStack = new ArrayDeque<>();
        }
        if(fragmentStack.size() > 0){
            DialogFragment fragment = fragmentStack.peek();
            if (fragment != null) {
                Dialog dialog = fragment.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    Window window = dialog.getWindow();

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 0f;
                    window.setAttributes(lp);
                }
            }
        }

        fragmentStack.push(content);
    }

    public void dismissAll(){
        if(fragmentStack == null || fragmentStack.size() <= 0){
            return;
        }
        // Dismisses every entry but leaves it in the deque; only pop removes entries.
        for (DialogFragment iterator : fragmentStack) {
            iterator.dismiss();
        }
    }

    public void pop() {
        if (fragmentStack == null || fragmentStack.size() == 0) {
            return;
        }
        // Removes the head, which is the latest push, since ArrayDeque push, pop and peek all work
        // at the front.
        fragmentStack.pop();
        if(fragmentStack.size() <= 0){
            return;
        }
        DialogFragment fragment = fragmentStack.peek();
        if (fragment != null) {
            Dialog dialog = fragment.getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        }
    }
}
