/*
 * Event carrying a theme value string, with factories for "light" and "off".
 */
package ui.theme;

import app.event.handler.DoctorEvent;

public final class ThemeOption implements DoctorEvent {
    /**
     * Public and mutable, so it can change after creation.
     */
    public String value;

    public static ThemeOption createLight() {
        return new ThemeOption("light");
    }

    public static ThemeOption createOff() {
        return new ThemeOption("off");
    }

    public ThemeOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
