/*
 * Relays content change callbacks to one optional listener, which a later call can replace.
 */
package com.didi.beatles.im;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.didi.beatles.im.utils.IMLog;

public class TimeFormatObserver extends ContentObserver {
    private TimeFormatChangeListener mListener;

    public TimeFormatObserver() {
        // The main-looper handler makes onChange, and so the listener, run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Changes that arrive before a listener is set, or after it is cleared with null, are
        // dropped.
        if (mListener != null) {
            IMLog.d("TimeFormatObserver", "[onChange]");
            mListener.onTimeFormatChanged();
        }
    }

    public void setTimeFormatChangeListener(TimeFormatChangeListener listener) {
        mListener = listener;
    }

    public interface TimeFormatChangeListener {
        void onTimeFormatChanged();
    }
}
