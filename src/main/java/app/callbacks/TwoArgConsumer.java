/*
 * Declares a callback that takes two values and returns nothing.
 */
package app.callbacks;

public interface TwoArgConsumer<T, K> {
    void accept(T a, K b);
}
