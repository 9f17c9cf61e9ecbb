/*
 * Parses a gradient spec made of three colon-separated parts and keeps the second and third as the
 * start and end colors. Equality and hash code use both colors.
 */
package app.config5;

import androidx.annotation.VisibleForTesting;

import java.util.Objects;

import rui.config.RConfigEngine;

public class GradientValue implements ConfigValue<GradientValue> {
    /**
     * gradient规则: gradient: start_color : end_color
     */
    public static final int PART_COUNT = 3;
    public String fromColor, toColor;

    public GradientValue(String value) throws RConfigEngine.ConfigParseException {
        // For example, "gradient:#000000:#ffffff" gives three parts, and parts[0] is never
        // checked. split drops trailing empty strings, so "gradient:#000000:" gives two parts and
        // is rejected.
        String[] parts = value.split(":");
        if (parts.length != PART_COUNT) {
            throw new RConfigEngine.ConfigParseException("gradient syntax error: " + value);
        }
        fromColor = parts[1];
        toColor = parts[2];
    }

    @VisibleForTesting
    public String getEnd() {
        return toColor;
    }

    @VisibleForTesting
    public String getStart() {
        return fromColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GradientValue that = (GradientValue) o;
        return fromColor.equals(that.fromColor) &&
                toColor.equals(that.toColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromColor, toColor);
    }
}
