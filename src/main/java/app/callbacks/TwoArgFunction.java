/*
 * Declares a callback that takes two values and returns a result.
 */
package app.callbacks;

public interface TwoArgFunction<T, P, Response> {
    Response apply(T value, P value2);
}
