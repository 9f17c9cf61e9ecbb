package com.didi.app.nova.skeleton.image;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;

import app.log.model.LogRecord;

/**
 * Entry of image loading: gives the request builder of a context or scope, and logs how each load
 * went.
 */
public final class ImageLoadReporter {

    public static final String TAG = "ImageLoad";

    public static Context appContext;

    private ImageLoadReporter() {
    }

    public static void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    public static ImageRequestBuilder with(@NonNull Context context) {
        return new ImageRequestBuilder(context);
    }

    /**
     * The builder of the scope's activity; the application's when the scope has none.
     */
    public static ImageRequestBuilder with(@NonNull ScopeContext scopeContext) {
        Activity activity = scopeContext.getActivity();
        return new ImageRequestBuilder(activity != null ? activity : appContext);
    }

    public static ImageRequestBuilder getManager(@NonNull Context context) {
        return with(context);
    }

    public static ImageRequestBuilder getManager(@NonNull ScopeContext scopeContext) {
        return with(scopeContext);
    }

    public static void report(@NonNull LogRecord record) {
        Log.d(TAG, record.type + " " + record.detail + " " + record.duration + "ms fromMemory=" + record.success);
    }
}
