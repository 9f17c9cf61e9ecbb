/*
 * Dialog fragment whose show and dismiss never act at once; both are posted to the main thread and
 * both tolerate state loss. A dismiss first clears everything this fragment has queued, so a show
 * that has not run yet is dropped. Exceptions thrown inside the posted work are only printed.
 */
package com.didi.global.globaluikit.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class LEGOBaseDialogFragment extends DialogFragment {
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dismiss() {
        // Routes dismiss through the state-loss variant, so either call takes the same queued
        // path.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // 取消尚未执行的显示或关闭操作
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LEGOBaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show(final FragmentManager manager, String tag) {
        // An empty or null tag falls back to a fixed default, so untagged dialogs share one slot
        // and replace each other.
        final String finalTag = TextUtils.isEmpty(tag) ? "__didi_dialog" : tag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (manager == null || manager.isDestroyed()) {
                    return;
                }

                Fragment existing = manager.findFragmentByTag(finalTag);
                // This fragment is already added under the tag, so a second show does nothing.
                if (existing == LEGOBaseDialogFragment.this) {
                    return;
                }

                // A different dialog that holds the tag is dismissed before this one is added.
                if (existing instanceof DialogFragment) {
                    ((DialogFragment) existing).dismissAllowingStateLoss();
                }

                FragmentTransaction transaction = manager.beginTransaction();
                try {
                    transaction.add(LEGOBaseDialogFragment.this, finalTag);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
