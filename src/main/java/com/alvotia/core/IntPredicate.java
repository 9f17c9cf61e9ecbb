/*
 * Accepts or rejects an int; implementations may fail with IOException.
 */
package com.alvotia.core;

import java.io.IOException;

public interface IntPredicate {
    boolean isAccepted(int value) throws IOException;
}
