package com.alvotia.core;

import android.content.Context;

public interface ContextualListener {
    void onReport(Context context, SignalReport report);
}
