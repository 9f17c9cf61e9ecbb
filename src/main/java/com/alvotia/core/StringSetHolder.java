/*
 * Holds a set of strings by reference as a Describable and returns the same set it was given.
 */
package com.alvotia.core;

import java.util.Set;

public class StringSetHolder implements Describable {
    private Set<String> values;

    public StringSetHolder(Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return values;
    }
}
