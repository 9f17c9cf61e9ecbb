package app.reactive;

import io.reactivex.w_2;

/**
 * Indicates that an instance of type is backed by a {@link w_2} which can
 * be consumed from.
 *
 */
public interface MaybeProvider<T> {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    w_2<T> source();
}
