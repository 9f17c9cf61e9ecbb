/*
 * Contract for a string name paired with a string value.
 */
package app.framework;

public interface NamedValue {
    String getName();

    String getValue();
}
