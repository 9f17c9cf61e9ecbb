package com.alvotia.core;

import android.content.Context;

public interface Callbacks {
    interface ContextCallback<T> extends Marker4 {
        T execute(Context context, Thread.UncaughtExceptionHandler exceptionHandler);
    }

    interface SimpleCallback<T> extends Marker4 {
        T execute();
    }
}
