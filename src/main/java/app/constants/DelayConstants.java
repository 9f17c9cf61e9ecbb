/*
 * Two millisecond timing constants, a delay and an interval, each set to 1000.
 */
package app.constants;

public interface DelayConstants {
    int DELAY_MS = 1000;

    int INTERVAL_MS = 1000;
}
