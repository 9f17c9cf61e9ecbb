package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

/**
 * The second entry point also takes AlvotiaOptions.
 */
public interface ModuleInitializer {
    void initialize(Context context);
    void initializeWithOptions(Context context, AlvotiaOptions options);
}
