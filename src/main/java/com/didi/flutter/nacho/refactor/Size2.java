/*
 * Mutable pair of integer width and height, compared by value.
 */
package com.didi.flutter.nacho.refactor;

import androidx.annotation.Nullable;

public class Size2 {

    public int width;
    public int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Only width is checked, so width 10 with height 0 counts as valid.
     */
    public static boolean isValid(Size2 size2) {
        return size2 != null && size2.width > 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (null == obj) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // Requires the exact class, so a subclass instance never equals a Size2.
        if (obj.getClass() != getClass()) {
            return false;
        }

        final Size2 other = (Size2) obj;
        return other.width == this.width && other.height == this.height;
    }

    @Override
    public int hashCode() {
        // For example, 2x3 hashes to 31*2+3 = 65, and equal sizes always hash the same, as equals
        // requires.
        return 31 * width + height;
    }

}
