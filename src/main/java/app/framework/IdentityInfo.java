/*
 * Contract pairing a name with an identifier, both returned as strings.
 */
package app.framework;

public interface IdentityInfo {
    String getName();

    String getId();
}
