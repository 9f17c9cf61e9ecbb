/*
 * Declares a callback that takes four values and returns nothing.
 */
package app.callbacks;

public interface FourArgConsumer<T, K, M, Q> {
    void accept(T a, K b, M c, Q d);
}
