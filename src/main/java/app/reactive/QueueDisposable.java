package app.reactive;

/**
 * A {@link QueueFuseable} that is also an {@link io.reactivex.disposables.b_2}.
 *
 * @param <T> the element type
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {

}
