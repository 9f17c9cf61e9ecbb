/*
 * Forwards each broadcast to the shared ActionReceiver with the PendingResult from goAsync, so the
 * handler can finish the broadcast after onReceive returns; broadcasts are dropped while
 * EnabledState reports disabled.
 */
package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public class AlvotiaCommonReceiver extends BroadcastReceiver {
    private static final String TAG = LogTags.tagFor(AlvotiaCommonReceiver.class);

    /**
     * Fetched on the first enabled broadcast and reused after that.
     */
    private ActionReceiver receiverHandler;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!EnabledState.isEnabled()) {
            return;
        }
        if (receiverHandler == null) {
            receiverHandler = ActionReceiver.getInstance();
        }
        receiverHandler.onReceive(context, intent, goAsync());
    }
}
