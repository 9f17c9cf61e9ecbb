/*
 * Posted by AddFailureListener; it reports the removal request's failure to the callback through
 * notifyResult with false, and the stored exception is not part of the report.
 */
package com.alvotia.core;

public class NotifyFailureTask implements Runnable {
  public final AddFailureListener listener;
  public final Exception exception;

  public NotifyFailureTask(AddFailureListener manager, Exception exception) {
    this.listener = manager;
    this.exception = exception;
  }

  @Override
  public void run() {
    this.listener.manager.notifyResult(
              this.listener.requests, this.listener.callback, false);
  }
}
