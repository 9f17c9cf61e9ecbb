/*
 * Integer mode constants with the values 1, 2 and 5.
 */
package app.constants;

/**
 * Mode constants.
 */
public interface ModeFlags {
    int MODE_FIRST = 1;

    int MODE_SECOND = 2;

    int MODE_FIFTH = 5;
}
