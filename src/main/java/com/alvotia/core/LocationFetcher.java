package com.alvotia.core;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public class LocationFetcher {
  private static final String TAG = LogTags.tagFor(LocationFetcher.class);
  private final Object locationClient;

  public LocationFetcher(Context context) {
    AppContextHolder.init(context);
    locationClient = LocationServices.getFusedLocationProviderClient(context);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
    try {
      final Method method = locationClient.getClass().getMethod("getCurrentLocation", int.class, CancellationToken.class);
      return (Task<Location>) method.invoke(locationClient, priority, cancellationToken);
    } catch (Throwable e) {
      return null;
    }
  }
}
