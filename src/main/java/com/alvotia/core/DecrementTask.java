/*
 * Counts down the callback's pending add batches in the shared requestCounts map after one batch
 * succeeds, and reports success once none remain.
 */
package com.alvotia.core;

public class DecrementTask implements Runnable {
  public final AddSuccessListener listener;

  public DecrementTask(AddSuccessListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // A missing entry means a failed batch already removed it and sent the failure report.
    if (this.listener.manager.requestCounts.containsKey(this.listener.callback)) {
      int current =
              (this.listener.manager.requestCounts.get(this.listener.callback)) - 1;

      // Example: two trigger groups stored 2; the second success reaches 0, drops the entry and
      // sends a single type-1 report covering all requests.
      if (current == 0) {
        this.listener.manager.requestCounts.remove(this.listener.callback);
        this.listener.manager.notifyRemoval(this.listener.requests, this.listener.callback, true);
      } else {
        this.listener.manager.requestCounts.put(this.listener.callback, current);
      }
    }
  }
}
