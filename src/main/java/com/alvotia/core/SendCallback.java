/*
 * The completion listener for one dispatcher send. It first notifies the sent items' callbacks,
 * skipping nulls, on whatever thread the uploader calls back from: onFinished on success,
 * onResult(error) on failure. It then posts SuccessRunnable or FailureRunnable to the dispatcher's
 * taskHandler, so queue handling resumes on that thread. The fields are public so those runnables
 * can read client, queue, name and sendAll.
 */
package com.alvotia.core;

import java.util.List;
import java.util.Queue;

public class SendCallback implements ResultListener6<byte[]> {
    public final List callbacks;
    public final String name;
    public final boolean sendAll;
    public final EventDispatcher2 client;
    public final Queue queue;

    public SendCallback(EventDispatcher2 client, List callbacks, String name, Queue queue, boolean sendAll) {
        this.client = client;
        this.callbacks = callbacks;
        this.name = name;
        this.queue = queue;
        this.sendAll = sendAll;
    }

    @Override
    public void onError(SdkException error) {
        for (Callback2 cb : (List<Callback2>) callbacks) {
            if (cb != null) {
                cb.onResult(error);
            }
        }
        client.taskHandler.post(new FailureRunnable(this, error));
    }

    @Override
    public void onSuccess(byte[] response) {
        for (Callback2 cb : (List<Callback2>) callbacks) {
            if (cb != null) {
                cb.onFinished();
            }
        }
        client.taskHandler.post(new SuccessRunnable(this));
    }
}
