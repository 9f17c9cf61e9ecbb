package app.callbacks;

/**
 * Consumer of one value; GuardedConsumer wraps it behind a condition.
 */
public interface OneArgConsumer<T> {
    void call(T value);
}
