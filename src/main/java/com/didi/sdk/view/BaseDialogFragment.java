/*
 * Routes every show and dismiss through a main-thread handler. Each request first drops any
 * request of this fragment still queued, so only the latest takes effect: a dismiss issued before
 * a queued show has run cancels that show.
 */
package com.didi.sdk.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 通过主线程Handler执行show/dismiss，show时先关闭同tag下已存在的其他DialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dismiss() {
        // Both dismiss paths share the queued dismissal, whose exceptions are swallowed.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void show(final @NonNull FragmentManager manager, final String tag) {
        if (manager == null) {
            throw new IllegalArgumentException("manager is null");
        }
        // A null or empty tag becomes "__didi_dialog", so untagged dialogs replace one another.
        final String finalTag = TextUtils.isEmpty(tag) ? "__didi_dialog" : tag;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (manager.isDestroyed()) {
                    return;
                }
                Fragment theFragment = manager.findFragmentByTag(finalTag);
                // Already added under this tag, so nothing is done.
                if (theFragment == BaseDialogFragment.this) {
                    return;
                }
                // Another DialogFragment under the same tag is closed before this one is added; a
                // non-dialog fragment there is left in place.
                if (theFragment != null && theFragment instanceof DialogFragment) {
                    ((DialogFragment) theFragment).dismissAllowingStateLoss();
                }

                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(BaseDialogFragment.this, finalTag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }
}
