package app.reactive;

import io.reactivex.Single;

/**
 * Indicates that an instance of type is backed by a {@link q_2} which can
 * be consumed from.
 *
 * @param <T> the element type
 */
public interface SingleProvider<T> {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    Single<T> getSingle();
}
