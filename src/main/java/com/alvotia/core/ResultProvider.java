/*
 * Supplies a NamedCount value to callers through a single getter.
 */
package com.alvotia.core;

public interface ResultProvider {
    NamedCount getNamedCount();
}
