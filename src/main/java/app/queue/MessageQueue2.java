/*
 * Keeps a FIFO linked list of nodes, with every method synchronized on the queue. enqueue appends
 * at the tail and wakes waiters. waitAndDequeue waits up to the given milliseconds only when the
 * queue is empty, then takes the head, returning null if the queue is still empty.
 */
package app.queue;

/**
 * A synchronized linked queue of {@link MessageNode}s.
 */
public class MessageQueue2 {

    public MessageNode head;
    public MessageNode tail;

    public synchronized void enqueue(MessageNode node) {
        if (node == null) throw new NullPointerException("null cannot be enqueued");
        if (tail != null) {
            tail.next = node;
            tail = node;
        } else {
            if (head != null) throw new IllegalStateException("Head present, but no tail");
            tail = node;
            head = node;
        }
        notifyAll();
    }

    public synchronized MessageNode dequeue() {
        MessageNode node = head;
        if (node != null) {
            head = node.next;
            // Clearing tail when the last node leaves lets the next enqueue take the empty-queue
            // branch instead of linking onto a removed node.
            if (head == null) {
                tail = null;
            }
        }
        return node;
    }

    public synchronized MessageNode waitAndDequeue(int sleepTime) throws InterruptedException {
        if (head == null) wait(sleepTime);
        return dequeue();
    }

}
