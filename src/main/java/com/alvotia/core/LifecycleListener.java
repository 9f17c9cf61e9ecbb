/*
 * Receives start and stop calls, each given a non-null Android Context.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LifecycleListener {

    void start(@NonNull Context appContextContext);

    void stop(@NonNull Context appContextContext);

}
