package app.reactive;

import io.reactivex.Observable;

/**
 * Indicates that an instance of type is backed by an {@link Observable} which can
 * be consumed from.
 *
 * @param <T> the element type
 */
public interface ObservableProvider<T> {

    /**
     * Returns an Observable to consume.
     *
     * @return an Observable
     */
    Observable<T> getObservable();
}
