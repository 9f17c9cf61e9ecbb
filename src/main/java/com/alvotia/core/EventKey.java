/*
 * Pairs an integer type with an active flag as a value key: two keys are equal only when both
 * parts match, and the hash combines both. The TYPE_ constants name seven type values, though the
 * constructor accepts any int.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventKey {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {
    }

    private final int type;
    private final boolean active;

    public EventKey(int type, boolean active) {
        this.type = type;
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        EventKey eventKey = (EventKey) o;
        return !(active != eventKey.active || type != eventKey.type);
    }

    @Override
    public int hashCode() {
        // Type times 961 plus 1 when active; e.g. type 3 active gives 2884 and inactive 2883, so
        // the flag alone changes the hash.
        return 961 * type + (active ? 1 : 0);
    }

    public int getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }
}
