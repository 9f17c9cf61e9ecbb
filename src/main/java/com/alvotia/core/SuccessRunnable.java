/*
 * Posted after a successful send. It calls sendNext on the same queue, so the next item goes out
 * or the sending flag is cleared.
 */
package com.alvotia.core;

public class SuccessRunnable implements Runnable {
    public final SendCallback sendCallback;

    public SuccessRunnable(SendCallback $sendCallback) {
        sendCallback = $sendCallback;
    }

    @Override
    public void run() {
        sendCallback.client.sendNext(sendCallback.queue, sendCallback.name, sendCallback.sendAll);
    }
}
