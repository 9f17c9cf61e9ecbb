/*
 * Declares a one-argument callback that returns a result.
 */
package app.callbacks;

public interface ResultFunction<T, Response> {
    Response call(T observable);
}
