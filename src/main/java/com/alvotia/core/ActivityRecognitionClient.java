package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public class ActivityRecognitionClient {
    private static final String TAG = LogTags.tagFor(ActivityRecognitionClient.class);
    private final Object client;

    public ActivityRecognitionClient(Context context) {
        AppContextHolder.init(context);
        client = ActivityRecognition.getClient(context);
    }

    @Nullable
    public Task<Void> startActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        try {
            Method method = client.getClass()
                    .getMethod("requestActivityUpdates", long.class, PendingIntent.class);
            Object result = method.invoke(client, detectionIntervalMillis, callbackIntent);

            return (Task<Void>) result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Nullable
    public Task<Void> stopActivityUpdates(PendingIntent pendingIntent) {
        try {
            Method method = client.getClass()
                    .getMethod("removeActivityUpdates", PendingIntent.class);
            Object result = method.invoke(client, pendingIntent);

            return (Task<Void>) result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Nullable
    public Task<Void> stopActivityTransitionUpdates(PendingIntent pendingIntent) {
        try {
            Method method = client.getClass()
                    .getMethod("removeActivityTransitionUpdates", PendingIntent.class);
            Object result = method.invoke(client, pendingIntent);

            return (Task<Void>) result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Nullable
    public Task<Void> startActivityTransitionUpdates(
            ActivityTransitionRequest request,
            PendingIntent callbackIntent
    ) {
        try {
            Method method = client.getClass()
                    .getMethod(
                            "requestActivityTransitionUpdates",
                            ActivityTransitionRequest.class,
                            PendingIntent.class
                    );
            Object result = method.invoke(client, request, callbackIntent);

            return (Task<Void>) result;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
