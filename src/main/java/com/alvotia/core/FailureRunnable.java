/*
 * Runs on the dispatcher's thread after a failed send. A UrlRequestException also fails every item
 * still queued; then sendNext either continues the chain or ends it.
 */
package com.alvotia.core;

public class FailureRunnable implements Runnable {
    public final SendCallback sendCallback;
    public final SdkException error;

    public FailureRunnable(SendCallback $sendCallback, SdkException $error) {
        sendCallback = $sendCallback;
        error = $error;
    }

    @Override
    public void run() {
        if (error instanceof UrlRequestException) {
            sendCallback.client.failAll(sendCallback.queue, error);
        }
        // After failAll the queue is empty, so in that case this call only clears the sending
        // flag.
        sendCallback.client.sendNext(sendCallback.queue, sendCallback.name, sendCallback.sendAll);
    }
}
