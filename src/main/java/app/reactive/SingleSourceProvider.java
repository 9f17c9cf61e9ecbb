package app.reactive;

import io.reactivex.SingleSource;

/**
 * Indicates that an instance of type is backed by a {@link d0_2} which can
 * be consumed from.
 *
 * @param <T> the element type
 */
public interface SingleSourceProvider<T> {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    SingleSource<T> source();
}
