/*
 * Single-method generic supplier: get returns a value of type T.
 */
package app.annotations2;

public interface ValueSupplier<T> {
    T get();
}
