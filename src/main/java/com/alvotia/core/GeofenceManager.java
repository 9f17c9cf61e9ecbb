/*
 * Registers and removes Play services geofences in response to CollectionResult events on the
 * event bus, and reports each outcome back to the event's TaggedEventHandler as an ItemBatch2 or a
 * LocationError. register creates the GeofenceClient on the posted path and subscribes; an event
 * with count 1 is validated, grouped by initial trigger and added in batches, while count 2
 * removes geofences by request id or all at once. Listener and task classes call back into
 * notifyResult, notifyRemoval and the shared requestCounts map through postWhenActive. A GEOFENCES
 * preference flag records that a remove-all was already issued.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alvotia.core.LocalStorage.PrefsBucket;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceManager extends ModuleLifecycle {
  private static final String TAG = LogTags.tagFor(GeofenceManager.class);
  /**
   * One PendingIntent is used both for adding batches and for removing all geofences, so a
   * remove-all covers what was added with it.
   */
  private final PendingIntent pendingIntent;
  private final TaggedEventHandler<CollectionResult> eventCallback;
  /**
   * Per callback, the number of add batches still awaiting a result; DecrementTask and
   * RemoveFailureTask read and change it.
   */
  final Map<TaggedEventHandler<ItemBatch2>, Integer> requestCounts;
  @VisibleForTesting public RemoteConfig settings;

  private GeofenceClient client;
  private boolean backgroundAllowed;

  public GeofenceManager(Context ctx, EventBus2 bus, RemoteConfig conf) {
    super(bus);

    AppContextHolder.init(ctx);

    this.settings = conf;
    this.pendingIntent =
        LocationIntentFactory.createGeofencePendingIntent(AppContextHolder.getAppContext());

    this.eventCallback =
        new TaggedEventHandler<>(
            new BaseTask<CollectionResult>(this) {
              @Override
              public void handleEvent(CollectionResult result) {
                // Until register runs with features enabled this is false, and every event is
                // dropped without a reply.
                if (GeofenceManager.this.backgroundAllowed) {
                  // Count 1 adds geofences and reports ItemBatch2 type 1; count 2 removes them and
                  // reports type 2; any other count is ignored.
                  switch (result.getCount()) {
                    case 1:
                      GeofenceManager.this.removeGeofences(result.getItems(), result.getErrors());
                      break;
                    case 2:
                      GeofenceManager.this.dispatchRequest(result.getItems(), result.getErrors());
                      break;
                  }
                }
              }
            });

    this.requestCounts = new HashMap<>();
  }

  private Geofence buildGeofence(final SignalData data) {
    final Geofence.Builder builder =
        new Geofence.Builder().setRequestId(data.getSessionId());

    if (data.getBatteryLevel() != null) {
      builder.setTransitionTypes(data.getBatteryLevel());
    }

    // A region is set only when latitude, longitude and the accuracy used as radius are all
    // present.
    if (data.getLatitude() != null && data.getLongitude() != null && data.getAccuracy() != null) {
      builder.setCircularRegion(
          data.getLatitude(), data.getLongitude(), data.getAccuracy().floatValue());
    }

    if (data.getSignalStrength() != null) {
      builder.setLoiteringDelay(data.getSignalStrength());
    }

    if (data.getTimestamp() != null) {
      // The timestamp is treated as an absolute elapsed-realtime deadline: a timestamp of 100000
      // at elapsedRealtime 40000 gives an expiration of 60000 ms.
      builder.setExpirationDuration(data.getTimestamp() - SystemClock.elapsedRealtime());
    }

    if (data.getErrorCode() != null) {
      builder.setNotificationResponsiveness(data.getErrorCode());
    }

    return builder.build();
  }

  /**
   * Returns BackgroundWakeup.isWakeupEnabled for the stored options and the remote settings.
   */
  private boolean hasLocationPermission() {
    return BackgroundWakeup.isWakeupEnabled(
        OptionsManager.getInstance(AppContextHolder.getAppContext()).getOptions(), this.settings);
  }

  /**
   * Returns the bucket that holds the GEOFENCES flag; on IllegalArgumentException the same lookup
   * is tried once more, and a second failure propagates.
   */
  private PrefsBucket buildClient() {
    try {
      return LocalStorage.getInstance(AppContextHolder.getAppContext())
          .getBucket(PrefKeys.GEOFENCES.bucket());
    } catch (IllegalArgumentException e) {
      return LocalStorage.getInstance(AppContextHolder.getAppContext())
          .getBucket(PrefKeys.GEOFENCES.bucket());
    }
  }

  @Override
  public void onStart() {}

  @Override
  public void onStop() {
    this.eventBus.unsubscribe(CollectionResult.class, this.eventCallback);
    this.unregister();
  }

  @Override
  public void register() {
    super.register();
    this.eventBus.removeChannel(this.getModuleName());
    // This is recomputed on each register, so a change in enabled features applies from the next
    // registration.
    this.backgroundAllowed =
        VisibilityChecker.isEnabledWithFeatures(AppContextHolder.getAppContext());

    if (this.backgroundAllowed) {
      // The client is created only inside this posted task; until that runs, requests find a null
      // client and get a service-unavailable error.
      this.postWhenActive(
          new Runnable() {
            @Override
            public void run() {
              GeofenceManager.this.client =
                  new GeofenceClient(AppContextHolder.getAppContext());

              // Without wakeup enabled, every geofence on the shared intent is removed, guarded by
              // the GEOFENCES flag.
              if (!GeofenceManager.this.hasLocationPermission()) {
                GeofenceManager.this.removeAllGeofences(null);
              } else {
                final PrefsBucket prefs = GeofenceManager.this.buildClient();

                // With wakeup enabled the flag is cleared, so a later removeAllGeofences issues a
                // fresh remove-all.
                if (prefs.getBoolean(PrefKeys.GEOFENCES.key(), false)) {
                  prefs.putBoolean(PrefKeys.GEOFENCES.key(), false);
                }
              }
            }
          });
    }

    this.eventBus.subscribe(CollectionResult.class, this.eventCallback);
  }

  @Override
  public void onAbort() {
    // Passing no callback means the outcome of this removal is not reported.
    this.removeAllGeofences(null);
  }

  /**
   * A null collection removes every geofence registered with the shared PendingIntent; otherwise
   * only the request ids taken from the data are removed.
   */
  private void addGeofences2(
      @Nullable final Collection<SignalData> data, final TaggedEventHandler<ItemBatch2> rx) {
    Task<Void> task =
        data != null
            ? this.client.removeGeofencesById(GeofenceUtils.extractRequestIds(data))
            : this.client.removeGeofences(this.pendingIntent);

    if (task != null) {
      task
          .addOnSuccessListener(new AddAfterSuccessListener(this, data, rx))
          .addOnFailureListener(new AddFailureListener(this, data, rx));
    } else {
      notifyResult(data, rx, false);
    }
  }

  @VisibleForTesting
  private void dispatchRequest(
      Collection<SignalData> data, TaggedEventHandler<ItemBatch2> callback) {
    LocationError error;

    if (VisibilityChecker.isEnabledWithServices(AppContextHolder.getAppContext())
        && this.client != null) {
      // A non-null empty collection is an error, and a null callback drops it silently; a null
      // collection still proceeds and means remove all.
      if (data != null && data.isEmpty()) {
        if (callback == null) {
          return;
        }

        error = LocationError.forSystemService(9);
      } else {
        addGeofences2(data, callback);
        return;
      }
    } else {
      if (callback == null) {
        return;
      }

      error = LocationError.forServiceUnavailable(9);
    }

    sendMessageTo(error, Collections.singletonList(callback));
  }

  public static GeofencingEvent parseEvent(Intent intent) {
    return GeofencingEvent.fromIntent(intent);
  }

  /**
   * Example: items with wifi counts 1, 1 and 4 form two groups, so requestCounts holds 2 and two
   * addGeofences calls follow.
   */
  private void notifyCounted(Collection<SignalData> data, TaggedEventHandler<ItemBatch2> callback) {
    SparseArray<List<Geofence>> counts = new SparseArray<>();
    for (SignalData datum : data) {
      MapUtils.putToSparseList(counts, datum.getWifiCount(), buildGeofence(datum));
    }

    // The count is stored before any batch starts, and a second request with the same callback
    // replaces an earlier pending count.
    this.requestCounts.put(callback, counts.size());

    for (int i = 0; i < counts.size(); i++) {
      int key = counts.keyAt(i);
      registerBatch(data, counts.get(key), key, callback);
    }
  }

  void notifyResult(
      Collection<SignalData> data, TaggedEventHandler<ItemBatch2> callback, boolean success) {
    if (callback != null) {
      if (success) {
        sendMessageTo(new ItemBatch2(2, data), Collections.singletonList(callback));
      } else {
        sendMessageTo(LocationError.forExternalApi(), Collections.singletonList(callback));
      }
    }
  }

  @VisibleForTesting
  public void removeAllGeofences(TaggedEventHandler<ItemBatch2> callback) {
    PrefsBucket prefs = buildClient();

    // While the flag is true, later calls do nothing and their callback is never answered until
    // register clears the flag.
    if (!prefs.getBoolean(PrefKeys.GEOFENCES.key(), false)) {
      dispatchRequest(null, callback);
      // The flag is set right after dispatching, before the asynchronous removal completes and
      // whatever its outcome.
      prefs.putBoolean(PrefKeys.GEOFENCES.key(), true);
    }
  }

  private void removeGeofences(Collection<SignalData> data, TaggedEventHandler<ItemBatch2> ref) {
    LocationError error;
    if (hasLocationPermission()
        && VisibilityChecker.isEnabledWithServices(AppContextHolder.getAppContext())
        && this.client != null) {
      if (allValid(data)) {
        notifyCounted(data, ref);
        return;
      }

      // An empty batch, or one with a null or invalid item, gets a system-policy error and nothing
      // is registered.
      error = LocationError.forSystemPolicy(9);
    } else {
      error = LocationError.forServiceUnavailable(9);
    }

    sendMessageTo(error, Collections.singletonList(ref));
  }

  void notifyRemoval(
      Collection<SignalData> data, TaggedEventHandler<ItemBatch2> ref, boolean success) {
    if (ref != null) {
      if (success) {
        sendMessageTo(new ItemBatch2(1, data), Collections.singletonList(ref));
      } else {
        sendMessageTo(LocationError.forExternalApi(), Collections.singletonList(ref));
      }
    }
  }

  private void registerBatch(
      Collection<SignalData> data,
      List<Geofence> geofences,
      int key,
      TaggedEventHandler<ItemBatch2> ref) {
    // The key from notifyCounted becomes this batch's initial trigger.
    GeofencingRequest request =
        new GeofencingRequest.Builder().addGeofences(geofences).setInitialTrigger(key).build();

    Task<Void> task = client.addGeofences(request, this.pendingIntent);

    if (task != null) {
      task
          .addOnSuccessListener(new AddSuccessListener(this, ref, data))
          .addOnFailureListener(new RemoveFailureListener(this, ref, data));
    } else {
      // Removing the count first makes later callbacks for other batches find no entry, so this
      // one failure is the only report.
      this.requestCounts.remove(ref);
      notifyRemoval(data, ref, false);
    }
  }

  /**
   * Returns true only for a non-empty collection in which every element is non-null and passes
   * GeofenceUtils.isValidGeofence.
   */
  private boolean allValid(@NonNull Collection<SignalData> data) {
    for (SignalData datum : data) {
      if (datum != null
          && GeofenceUtils.isValidGeofence(AppContextHolder.getAppContext(), datum)) {
        continue;
      }

      return false;
    }

    return !data.isEmpty();
  }
}
