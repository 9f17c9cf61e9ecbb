package reactive;

/**
 * An RxJava consumer under the name this code uses.
 */
public interface Consumer2<T> extends io.reactivex.functions.Consumer<T> {
}
