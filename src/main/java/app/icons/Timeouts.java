/*
 * Holds one shared int timeout value; as a constant expression it is inlined into callers at
 * compile time.
 */
package app.icons;

public class Timeouts {
    public static final int DEFAULT_TIMEOUT = 1000;
}
