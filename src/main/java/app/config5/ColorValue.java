/*
 * Holds one color as a string and turns it into an Android color int on demand. Equality and hash
 * code compare only the raw string, so "#FF0000" and "#ff0000" are different values.
 */
package app.config5;

import android.graphics.Color;

import androidx.annotation.VisibleForTesting;

import java.util.Objects;

/**
 * 单色配置值
 */
public class ColorValue implements ConfigValue<ColorValue> {
    public String value;

    public ColorValue(String value) {
        this.value = value;
    }

    @VisibleForTesting
    public String getValue() {
        return value;
    }

    public int toColorInt() {
        // Parsing runs on every call, so an unparsable string throws IllegalArgumentException here
        // rather than at construction.
        return Color.parseColor(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ColorValue that = (ColorValue) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
