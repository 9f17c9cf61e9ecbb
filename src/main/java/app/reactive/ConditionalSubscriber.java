package app.reactive;

import io.reactivex.o_2;

/**
 * Accepts values through {@link #tryOnNext(Object)}, which reports
 * whether the value has been successfully processed or not.
 *
 * @param <T> the value type
 */
public interface ConditionalSubscriber<T> extends o_2<T> {

    /**
     * Try consuming the value and return true if successful.
     *
     * @param t the value to process
     * @return if the value has been successfully processed
     */
    boolean tryOnNext(T t);
}
