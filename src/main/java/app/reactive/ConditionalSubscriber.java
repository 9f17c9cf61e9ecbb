package app.reactive;

import io.reactivex.FlowableSubscriber;

/**
 * Accepts values through {@link #tryOnNext(Object)}, which reports
 * whether the value has been successfully processed or not.
 *
 * @param <T> the value type
 */
public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {

    /**
     * Try consuming the value and return true if successful.
     *
     * @param t the value to process
     * @return if the value has been successfully processed
     */
    boolean tryOnNext(T t);
}
