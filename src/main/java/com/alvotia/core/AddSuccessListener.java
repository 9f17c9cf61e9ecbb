/*
 * Success listener for each addGeofences task that GeofenceManager.registerBatch starts, one per
 * trigger group; it posts a DecrementTask, which counts down the callback's pending batches and
 * reports once all have succeeded.
 */
package com.alvotia.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collection;

public class AddSuccessListener implements OnSuccessListener<Void> {
  public final GeofenceManager manager;
  public final TaggedEventHandler callback;
  public final Collection requests;

  public AddSuccessListener(GeofenceManager manager, TaggedEventHandler callback, Collection requests) {
    this.manager = manager;
    this.callback = callback;
    this.requests = requests;
  }

  @Override
  public void onSuccess(Void unused) {
    this.manager.postWhenActive(new DecrementTask(this));
  }
}
