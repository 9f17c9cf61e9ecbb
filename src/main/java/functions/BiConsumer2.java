package functions;

/**
 * An RxJava two-argument consumer under the name this code uses.
 */
public interface BiConsumer2<T, U> extends io.reactivex.functions.BiConsumer<T, U> {
}
