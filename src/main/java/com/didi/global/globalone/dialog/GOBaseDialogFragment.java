/*
 * A DialogFragment whose show and dismiss calls are posted to the main looper instead of running
 * immediately. The posted work runs with the fragment transaction wrapped so its exceptions are
 * only printed. One handler is shared by show and dismiss, so a dismiss clears any show still
 * waiting to run. show adds the fragment under a tag, first dismissing whatever other dialog
 * already holds that tag.
 */
package com.didi.global.globalone.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * wraps original DialogFragment.
 *
 */
public abstract class GOBaseDialogFragment extends DialogFragment {

    /**
     * Bound to the main looper, so the posted transactions run on the UI thread whatever thread
     * calls them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Calling this method will attempt to commit its transaction
     */

    @Override
    public void dismiss() {
        // A plain dismiss always takes the state-loss path, so it does not throw after
        // onSaveInstanceState.
        dismissAllowingStateLoss();
    }

    /**
     * Calling this method will attempt to commit its transaction
     */

    @Override
    public void dismissAllowingStateLoss() {
        // Clears every pending callback, including a show not yet run. For example, calling show
        // and then dismiss in the same frame adds nothing.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    GOBaseDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calling this method will attempt to commit its transaction
     */

    @Override
    public void show(final FragmentManager manager, final String tag) {
        final String finalTag;
        // An empty or null tag falls back to "__didi_dialog", so untagged dialogs replace one
        // another.
        finalTag = TextUtils.isEmpty(tag) ? "__didi_dialog" : tag;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (manager == null) {
                    return;
                }
                if (manager.isDestroyed()) {
                    return;
                }

                Fragment prevDialog = manager.findFragmentByTag(finalTag);
                // If this instance is already added under the tag, nothing happens, which avoids
                // committing the same fragment twice.
                if (prevDialog == GOBaseDialogFragment.this) { // may be the same instance, avoid double commit.
                    return;
                }

                // Any other dialog holding the tag is dismissed before this one is added, so only
                // one dialog per tag stays up.
                if (prevDialog instanceof DialogFragment) {
                    ((DialogFragment) prevDialog).dismissAllowingStateLoss();
                }

                FragmentTransaction transaction = manager.beginTransaction();
                try {
                    transaction.add(GOBaseDialogFragment.this, finalTag);
                    // The commit runs synchronously with state loss allowed. A failure is printed
                    // and the dialog is simply not shown.
                    transaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
