package app.reactive;

import reactive.annotations.NonNull2;
import reactive.annotations.Nullable2;

/**
 * A simplified queue interface.
 *
 * @param <T> the element type
 */
public interface SimpleQueue<T> {

    /**
     * Enqueue a single element.
     *
     * @param value the element to offer, not null
     * @return true if successful
     */
    boolean offer(@NonNull2 T value);

    /**
     * Enqueue two elements.
     *
     * @param value1 the first element, not null
     * @param value2 the second element, not null
     * @return true if successful
     */
    boolean offer(@NonNull2 T value1, @NonNull2 T value2);

    /**
     * Dequeue an element if any.
     *
     * @return the dequeued element or null if the queue is empty
     * @throws Exception on error
     */
    @Nullable2
    T poll() throws Exception;

    /**
     * Returns true if the queue is empty.
     *
     * @return true if the queue is empty
     */
    boolean isEmpty();

    /**
     * Removes all enqueued elements of this queue.
     */
    void clear();
}
