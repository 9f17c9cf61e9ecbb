/*
 * Posted by AddAfterSuccessListener; it reports the removal request's success through
 * notifyResult, which sends a type-2 ItemBatch2.
 */
package com.alvotia.core;

public class NotifySuccessTask implements Runnable {
  public final AddAfterSuccessListener listener;

  public NotifySuccessTask(AddAfterSuccessListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.manager.notifyResult(
              this.listener.requests, this.listener.callback, true);
  }
}
