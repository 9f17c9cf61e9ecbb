/*
 * Failure listener for each addGeofences batch from registerBatch; it posts a RemoveFailureTask,
 * which drops the callback's pending count and reports a single failure for the whole request.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collection;

public class RemoveFailureListener implements OnFailureListener {
  public final GeofenceManager manager;
  public final TaggedEventHandler callback;
  public final Collection requests;

  public RemoveFailureListener(
      GeofenceManager manager,
      TaggedEventHandler callback,
      Collection requests) {
    this.manager = manager;
    this.callback = callback;
    this.requests = requests;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    this.manager.postWhenActive(new RemoveFailureTask(this));
  }
}
