/*
 * Supplies the running processes as RequestSettings and the ActivityManager memory info; either
 * result may be null.
 */
package com.alvotia.core;

import android.app.ActivityManager;

import androidx.annotation.Nullable;

import java.util.List;

public interface RuntimeInfoProvider {
    @Nullable
    List<RequestSettings> getProcesses();

    @Nullable
    ActivityManager.MemoryInfo getMemoryInfo();
}
