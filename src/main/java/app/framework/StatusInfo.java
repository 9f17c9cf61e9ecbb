/*
 * Contract for reporting a numeric status code together with a message.
 */
package app.framework;

public interface StatusInfo {
    int getStatusCode();

    String getMessage();
}
