package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.util.List;

public class GeofenceClient {

    private static final String LOG_TAG = LogTags.tagFor(GeofenceClient.class);

    private final Object client;

    public GeofenceClient(Context context) {
        AppContextHolder.init(context);
        client = LocationServices.getGeofencingClient(context);
    }

    @Nullable
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        try {
            Method method = client.getClass().getMethod("removeGeofences", PendingIntent.class);
            return (Task<Void>) method.invoke(client, pendingIntent);
        } catch (Throwable e) {
            // Any failure is reported as null.
            return null;
        }
    }

    @Nullable
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        try {
            Method method =
                    client.getClass()
                            .getMethod(
                                    "addGeofences", GeofencingRequest.class, PendingIntent.class);
            return (Task<Void>) method.invoke(client, request, pendingIntent);
        } catch (Throwable e) {
            // Any failure is reported as null.
            return null;
        }
    }

    @Nullable
    public Task<Void> removeGeofencesById(List<String> paramIDs) {
        try {
            Method method = client.getClass().getMethod("removeGeofences", List.class);
            return (Task<Void>) method.invoke(client, paramIDs);
        } catch (Throwable e) {
            // Any failure is reported as null.
            return null;
        }
    }
}
