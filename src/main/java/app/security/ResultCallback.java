/*
 * Single-method callback that receives the finished response of type TResponse.
 */
package app.security;

public interface ResultCallback<TResponse> {
    void onComplete(TResponse response);
}
