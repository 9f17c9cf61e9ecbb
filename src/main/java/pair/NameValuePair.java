/*
 * Read-only interface exposing a name string and a value string.
 */
package pair;

public interface NameValuePair {
    public abstract String getName();

    public abstract String getValue();
}
