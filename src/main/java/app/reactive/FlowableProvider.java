package app.reactive;

import io.reactivex.Flowable;

/**
 * Indicates that an instance of type is backed by a {@link j} which can
 * be consumed from.
 *
 * @param <T> the element type
 */
public interface FlowableProvider<T> {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    Flowable<T> getFlowable();
}
