/*
 * Holds one process-wide LEGOUIConfig in a static field; setConfig replaces it, and readers see
 * null until it is first set.
 */
package ui.factory;

import com.didi.global.globaluikit.config.LEGOUIConfig;

public class LegoConfigHolder {

    public static LEGOUIConfig config;

    public static void setConfig(LEGOUIConfig config) {
        LegoConfigHolder.config = config;
    }

}
