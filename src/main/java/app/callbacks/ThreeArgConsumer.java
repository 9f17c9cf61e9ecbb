/*
 * Declares a callback that takes three values and returns nothing.
 */
package app.callbacks;

public interface ThreeArgConsumer<T, K, M> {
    void accept(T a, K b, M c);
}
