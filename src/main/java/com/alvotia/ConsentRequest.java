package com.alvotia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.core.ConsentStore;
import com.alvotia.core.ServiceLocator4;

/**
 * Asks the user for consent to the option's types; the answer is stored and reported to the listener.
 */
public class ConsentRequest {

    public void show(@NonNull final ConsentDialogOptions options, @Nullable final ConsentListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(options.context)
                        .setTitle(options.title)
                        .setMessage(options.message)
                        .setCancelable(false)
                        .setPositiveButton(options.acceptText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(options, listener, true);
                            }
                        })
                        .setNegativeButton(options.denyText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(options, listener, false);
                            }
                        })
                        .show();
            }
        });
    }

    private void answer(ConsentDialogOptions options, @Nullable ConsentListener listener, boolean allowed) {
        ConsentStore consentStore = ServiceLocator4.getConsentStore();
        if (allowed) {
            consentStore.grantExplicit(options.consentTypes);
        } else {
            consentStore.denySdks(options.consentTypes);
        }
        if (listener != null) {
            listener.onConsentResult(new ConsentResult(consentStore.getConsentStates(options.consentTypes)));
        }
    }
}
