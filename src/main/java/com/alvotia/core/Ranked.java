package com.alvotia.core;

import java.util.Comparator;

/**
 * Implemented by any object that has a priority and should be compared to other objects.
 * <p>
 * <b>Note:</b> If you override {@link #compare(Ranked, Ranked)} or {@link #equals(Object)}, these
 * overrides <b>must</b> be consistent with each other using the same rules that apply
 * for other {@link Comparable} instances.
 */
public interface Ranked extends Comparable<Ranked>, Comparator<Ranked> {

    /**
     * Returns the timestamp of the object.
     *
     * @return the timestamp of the object
     */
    long getTimestamp();

    /**
     * Returns the name of the object.
     *
     * @return the name of the object
     */
    String getName();

    long getPriority();

}
