package app.reactive;

import io.reactivex.ObservableSource;

/**
 * Indicates that an instance of type is backed by a {@link m0} which can
 * be consumed from.
 *
 * @param <T> the element type
 */
public interface ObservableSourceProvider<T> {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    ObservableSource<T> source();
}
