/*
 * Success listener for the removal task that GeofenceManager.addGeofences2 starts; it keeps the
 * requests and callback and posts a NotifySuccessTask through postWhenActive, which then reports a
 * type-2 ItemBatch2 success.
 */
package com.alvotia.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collection;

public class AddAfterSuccessListener implements OnSuccessListener<Void> {
  public final GeofenceManager manager;
  public final Collection requests;
  public final TaggedEventHandler callback;

  public AddAfterSuccessListener(
      GeofenceManager manager,
      Collection requests,
      TaggedEventHandler callback) {
    this.manager = manager;
    this.requests = requests;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Void unused) {
    this.manager.postWhenActive(new NotifySuccessTask(this));
  }
}
