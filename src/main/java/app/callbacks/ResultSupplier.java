/*
 * Declares a no-argument callback returning a result; typed Boolean, it serves as every guard
 * condition here.
 */
package app.callbacks;

public interface ResultSupplier<Response> {
    Response call();
}
