/*
 * Each handler owns its own QueueWorker: post queues a message there, and the worker later calls
 * dispatch, which forwards to onHandle for subclasses to override.
 */
package app.queue;

public abstract class MessageHandler {

    public final QueueWorker dispatcher;

    public MessageHandler() {
        dispatcher = new QueueWorker();
    }

    public void dispatch(Message2 message) {
        onHandle(message);
    }

    public void post(Message2 message) {
        dispatcher.enqueue(message);
    }

    // Subclasses handle dispatched messages here.
    public void onHandle(Message2 message) {

    }

    public final Message2 obtainMessage() {
        return Message2.obtainFor(this);
    }
}
