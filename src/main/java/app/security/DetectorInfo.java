/*
 * Plain mutable key/value pair with both fields public.
 */
package app.security;

public final class DetectorInfo {

    public String key;

    public String value;

}
