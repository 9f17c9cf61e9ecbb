package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the double as its raw IEEE-754 bits in an AtomicLong, so every operation is a lock-free
 * long operation and values are compared bit for bit, not with ==.
 */
public class AtomicDouble extends Number implements Serializable {
    private static final long serialVersionUID = 1L;
    private final AtomicLong value;

    /**
     * Creates a new {@code AtomicDouble} with the given initial value.
     *
     * @param initialValue the initial value
     */
    public AtomicDouble(double initialValue) {
        // Raw bits keep each NaN payload as it is, so a compare-and-set that expects one NaN fails
        // against a NaN stored with other bits.
        value = new AtomicLong( Double.doubleToRawLongBits(initialValue) );
    }

    /**
     * Creates a new {@code AtomicDouble} with initial value {@code 0.0}.
     */
    public AtomicDouble() {
        this(0.0);
    }

    /**
     * Atomically sets the value to the given updated value if the current
     * value equals the expected value. That is,
     * {@code compareAndSet} returns {@code true} if and only if the current
     * value changed. Values are compared by their raw bits, so {@code -0.0}
     * is not equivalent to {@code 0.0}.
     *
     * @param expect the expected value
     * @param update the new value
     */
    public final boolean compareAndSet(double expect, double update) {
        // A NaN stored from the same bits does match here, even though NaN == NaN is false for
        // doubles.
        return value.compareAndSet(Double.doubleToRawLongBits(expect),
                Double.doubleToRawLongBits(update));
    }

    /**
     * Gets the current value.
     *
     * @return the current value
     */
    public final double get() {
        return Double.longBitsToDouble(value.get());
    }

    /**
     * Atomically adds the given value to the current value.
     *
     * @param delta the value to add
     * @return the previous value
     */
    public final double getAndAdd(double delta) {
        // This is a retry loop. If another thread changes the value between the read and the
        // compare-and-set, the sum is recomputed from the new value, so no addition is lost. Under
        // contention the loop may spin several times.
        while (true) {
            long current = value.get();
            double currentValue = Double.longBitsToDouble(current);
            // The expected value is the long that was read, not the double, so a stored NaN still
            // matches itself and the loop ends.
            if (value.compareAndSet(current, Double.doubleToRawLongBits(currentValue + delta))) {
                return currentValue;
            }
        }
    }

    /**
     * Atomically sets to the given value and returns the old value.
     *
     * @param newValue the new value
     * @return the previous value
     */
    public final double getAndSet(double newValue) {
        return Double.longBitsToDouble(value.getAndSet(Double.doubleToRawLongBits(newValue)));
    }

    /**
     * @return the current value
     * @see Number#doubleValue()
     */
    @Override
    public double doubleValue() {
        return get();
    }

    /**
     * Sets to the given value.
     *
     * @param newValue the new value
     */
    public final void set(double newValue) {
        value.set(Double.doubleToRawLongBits(newValue));
    }

    /**
     * Atomically sets the value to the given updated value if the current
     * value has the same raw bits as the expected value.
     *
     * @param expect the expected value
     * @param update the new value
     * @see AtomicLong#weakCompareAndSet
     */
    public final boolean weakCompareAndSet(double expect, double update) {
        // This may fail even when the bits match, so callers must retry in a loop.
        return value.weakCompareAndSet(Double.doubleToRawLongBits(expect),
                Double.doubleToRawLongBits(update));
    }

    /**
     * @return the current value
     * @see Number#floatValue()
     */
    @Override
    public float floatValue() {
        return (float) get();
    }

    /**
     * @return the current value
     * @see Number#intValue()
     */
    @Override
    public int intValue() {
        // Java cast rules apply: the fraction is cut toward zero (-2.7 becomes -2), NaN becomes 0,
        // and values outside the int range clamp to MIN_VALUE or MAX_VALUE.
        return (int) get();
    }

    /**
     * @return the current value
     * @see Number#longValue()
     */
    @Override
    public long longValue() {
        return (long) get();
    }

    /**
     * Returns the String representation of the current value.
     */
    @Override
    public String toString() {
        return Double.toString(get());
    }
}
