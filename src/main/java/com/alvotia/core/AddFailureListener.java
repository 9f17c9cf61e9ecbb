/*
 * Failure listener paired with AddAfterSuccessListener on the removal task from addGeofences2; it
 * posts a NotifyFailureTask through postWhenActive, and that task reports a LocationError to the
 * callback through notifyResult with false.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collection;

public class AddFailureListener implements OnFailureListener {
  public final GeofenceManager manager;
  public final Collection requests;
  public final TaggedEventHandler callback;

  public AddFailureListener(
      GeofenceManager manager,
      Collection requests,
      TaggedEventHandler ref) {
    this.manager = manager;
    this.requests = requests;
    this.callback = ref;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    this.manager.postWhenActive(new NotifyFailureTask(this, e));
  }
}
