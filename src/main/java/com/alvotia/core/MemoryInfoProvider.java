package com.alvotia.core;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

public class MemoryInfoProvider implements LongProvider {
    private static final String TAG = LogTags.tagFor(MemoryInfoProvider.class);

    private final RuntimeInfoProvider memoryProbe;


    public MemoryInfoProvider(Context context, RuntimeInfoProvider memoryProbe) {
        AppContextHolder.init(context);
        this.memoryProbe = memoryProbe;
    }

    @Nullable
    private ActivityManager.MemoryInfo readMemoryInfo() {
        try {
            return memoryProbe.getMemoryInfo();
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    @Nullable
    public Long getTimestamp() {
        Long result = null;

        try {
            ActivityManager.MemoryInfo info = this.readMemoryInfo();

            if (info != null) {
                result = info.totalMem;
            }
        } catch (Exception ignore) { }

        return result;
    }
}
