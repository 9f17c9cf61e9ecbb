package app.reactive;

import reactive.annotations.Nullable2;

/**
 * A {@link SimpleQueue} whose {@link #poll()} throws no checked exception.
 *
 * @param <T> the value type that appears in the queue.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    /**
     * Narrows SimpleQueue.poll so callers need not catch Exception. It still returns null when
     * empty.
     */
    @Nullable2
    @Override
    T poll();
}
