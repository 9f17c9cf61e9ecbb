/*
 * Holds one static flag shared process-wide, false until enable() sets it true.
 */
package app.state;

public class StartupFlag {

    public static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
