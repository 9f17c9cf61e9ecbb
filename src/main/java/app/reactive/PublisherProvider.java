package app.reactive;

import org.reactivestreams.Publisher;

/**
 * Indicates that an instance of type is backed by a {@link Publisher} which can
 * be consumed from.
 *
 */
public interface PublisherProvider<T> {

    /**
     * Returns a Publisher to consume.
     *
     * @return a Publisher
     */
    Publisher<T> source();
}
