package app.reactive;

import io.reactivex.MaybeSource;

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
    MaybeSource<T> source();
}
