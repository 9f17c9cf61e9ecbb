/*
 * Drains one MessageQueue2 on a thread borrowed from the shared executor, dispatching each message
 * to its target handler in queue order. enqueue submits the worker only when running is false, and
 * sets it true under the worker lock first. The loop waits up to 2500 ms for work. When that
 * yields nothing, it dequeues again under the same lock before clearing running, so a racing
 * enqueue is either picked up here or restarts the worker.
 */
package app.queue;

import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

/**
 * Processes queued messages on a thread of the shared executor.
 */
public class QueueWorker implements Runnable {
    public final ExecutorService executor;
    public final MessageQueue2 queue;
    public volatile boolean running;

    public QueueWorker() {
        executor = ExecutorHolder.getInstance().getExecutor();
        queue = new MessageQueue2();
    }

    public void enqueue(Message2 message) {
        MessageNode node = MessageNode.obtain(message);
        synchronized (this) {
            queue.enqueue(node);
            if (!running) {
                running = true;
                executor.execute(this);
            }
        }
    }

    @Override
    public void run() {
        MessageNode node;
        boolean idle = false;

        try {
            while (true) {
                node = queue.waitAndDequeue(2500);
                if (node == null) {
                    synchronized (this) {
                        node = queue.dequeue();
                        if (node == null) {
                            running = false;
                            idle = true;
                            return;
                        }
                    }
                }
                Message2 message = node.message;
                message.target.dispatch(message);
            }
        } catch (InterruptedException e) {
            Level.WARNING.getName();
            "".concat(String.valueOf(Thread.currentThread().getName())).concat(" was interruppted");
        } finally {
            if (!idle) {
                running = false;
            }
        }
    }
}
