/*
 * Classifies a TypedCode result as 2 when its status reaches the configured minimum and its type
 * is 0 or 1, and as 0 otherwise, including for a null result.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AgeGate {
    private final int minimum;

    private final static Set<Integer> allowedTypes;

    static {
        List<Integer> permitted = Arrays.asList(0, 1);

        allowedTypes = Collections.unmodifiableSet(new HashSet<>(permitted));
    }

    public AgeGate(final int minimum) {
        this.minimum = minimum;
    }

    public int check(@Nullable TypedCode result) {
        if (result == null) return 0;

        int status = result.getStatus();
        int type = result.getType();

        // Both tests must pass: with minimum 18, status 20 with type 1 gives 2, while status 20
        // with type 2 gives 0.
        if (status >= minimum && allowedTypes.contains(type)) {
            return 2;
        }

        return 0;
    }
}
