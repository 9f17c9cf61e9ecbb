package com.alvotia.core;

import android.content.BroadcastReceiver;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class BroadcastFinisher {
    @Nullable
    private final BroadcastReceiver.PendingResult pendingResult;
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public BroadcastFinisher(@Nullable BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }


    /**
     * Can be called several times to explicitly flush up any {@link BroadcastReceiver.PendingResult}.
     * Only the first call performs the {@link BroadcastReceiver.PendingResult#finish()} action.
     */
    public void finish() {
        if (finished.compareAndSet(false, true)) {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }

}
