/*
 * Returns epoch microseconds anchored at class load and advanced by nanoTime, so readings do not
 * follow later system-clock changes.
 */
package util;

public class MonotonicClock {
    static public long startMillis;
    static public long startNanos;

    static {
        startMillis = System.currentTimeMillis();
        startNanos = System.nanoTime();
    }

    static public long nowMicros() {
        long diff = (System.nanoTime() - startNanos) / 1000;
        long result = startMillis * 1000 + diff;
        return result;
    }
}
