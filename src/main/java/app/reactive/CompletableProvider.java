package app.reactive;

/**
 * Indicates that an instance of type is backed by a {@link io.reactivex.g} which can
 * be consumed from.
 */
public interface CompletableProvider {

    /**
     * Returns the source to consume.
     *
     * @return the source
     */
    io.reactivex.CompletableSource source();
}
