package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alvotia.AlvotiaListener;
import com.alvotia.Result;

import java.util.concurrent.TimeUnit;

/**
 * Delivers the installation id to the listener on the main thread, delayed by at most DELAY_MILLIS
 * after the given start time.
 */

public class LocationDelayedCallback implements ValueCallback2 {
    public final AlvotiaListener<String> listener;
    public static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2l);

    public LocationDelayedCallback(AlvotiaListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(@Nullable Long sessionStartTime) {
        StateStore clockSource = ServiceLocator4.getStateStore();
        RemoteConfig remoteConfig = ServiceLocator4.getRemoteConfig();
        long timeFromSessionStart = 0l;

        if (sessionStartTime != null) {
            timeFromSessionStart = clockSource.getLastTime() - sessionStartTime;
            long remoteTimeout = remoteConfig.getLong(DecodedStrings.text229, DELAY_MILLIS);
            // using max here to grant that the delay is not going to be less than 0.
            timeFromSessionStart = Math.max(0, (Math.min(DELAY_MILLIS, remoteTimeout - timeFromSessionStart)));
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Result<String> result = new Result<>(true, InstallationIdCache.getInstance().getId());

                listener.onResult(result);
            }
        }, timeFromSessionStart);
    }
}
