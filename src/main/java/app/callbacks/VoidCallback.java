/*
 * Declares a callback that takes no values and returns nothing.
 */
package app.callbacks;

public interface VoidCallback {
    void call();
}
