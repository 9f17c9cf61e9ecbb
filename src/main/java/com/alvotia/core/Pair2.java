/*
 * Pair of two values, fixed at construction because no setters exist, and compared by the equality
 * of both members.
 */
package com.alvotia.core;

import java.io.Serializable;

public class Pair2<F, S> implements Serializable {

    private F first;
    private S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Pair2)) {
            return false;
        }

        Pair2<F, S> newOther = (Pair2) other;
        return newOther.first.equals(this.first) &&
                newOther.second.equals(this.second);
    }

    public int hashCode() {
        // Sums both hashes, so equal pairs hash alike; a pair and its swapped counterpart also
        // collide.
        return first.hashCode() + second.hashCode();
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
