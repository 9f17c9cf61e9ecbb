/*
 * Contract for any object that reports a string identifier.
 */
package app.framework;

public interface Identifiable {
    String getId();
}
