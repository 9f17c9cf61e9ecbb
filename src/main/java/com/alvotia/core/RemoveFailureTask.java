/*
 * Handles a failed add batch on the posted path.
 */
package com.alvotia.core;

public class RemoveFailureTask implements Runnable {
  public final RemoveFailureListener listener;

  public RemoveFailureTask(RemoveFailureListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Only the first failure finds the entry, so several failed batches for one callback send one
    // failure report.
    if (this.listener.manager.requestCounts.remove(this.listener.callback) != null) {
      this.listener.manager.notifyRemoval(
                this.listener.requests, this.listener.callback, false);
    }
  }
}
